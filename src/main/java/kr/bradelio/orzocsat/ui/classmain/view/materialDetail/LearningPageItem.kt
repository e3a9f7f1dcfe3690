/*
 * Renders the learning page as one lazy-list item. The class captures a material, the user's
 * copies of it, two Int counts and two callbacks. Its composable invoke passes these to
 * ClassMaterialLearningPage with a full-size modifier inset 57dp on both sides.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterial

private class LearningPageItem(
    private val material: ClassMaterial,
    private val userMaterials: List<UserClassMaterial>,
    private val fullElapsedSeconds: Int,
    private val applyCountToAdd: Int,
    private val onCreateUserClassMaterialDialogShow: () -> Unit,
    private val navigateToLSViewer: (UserClassMaterial) -> Unit
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        // This is the same 57dp start and end inset that PagerTapRowItem uses for its row.
        val classMaterialLearningPage = Modifier.Companion
            .fillMaxSize()
            .padding(
                start = 57.dp,
                end = 57.dp
            )
        val classMaterial = material
        // The arguments are positional. fullElapsedSeconds and applyCountToAdd are both Int, so
        // swapping them would still compile and mix the two values up.
        ClassMaterialLearningPage(
            classMaterialLearningPage,
            classMaterial,
            userMaterials,
            fullElapsedSeconds,
            applyCountToAdd,
            onCreateUserClassMaterialDialogShow,
            navigateToLSViewer
        )
    }
}
