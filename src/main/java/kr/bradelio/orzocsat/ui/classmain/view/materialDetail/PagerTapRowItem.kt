/*
 * Renders the tab row as one lazy-list item. Invoke takes the learning sheet format from the
 * material's contents and the question count from the user's question state. It passes both, with
 * the current tab and the change callback, to ClassMaterialPagerTapRow. The row fills the width
 * and takes its content's height, with padding of 57dp at the sides, 26dp above and 20dp below.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.ui.classmain.viewmodel.PagerTap
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserQuestionState

private class PagerTapRowItem(
    private val material: ClassMaterial,
    private val userQuestionState: UserQuestionState,
    private val pagerTap: PagerTap,
    private val onPagerTapChange: (PagerTap) -> Unit
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        val classMaterialPagerTapRow = Modifier.Companion
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = 57.dp,
                top = 26.dp,
                end = 57.dp,
                bottom = 20.dp
            )
        val classMaterial = material
        val currentTap = pagerTap
        // This is read again on every invoke from the captured material, so the row shows the
        // format of the material this item was built with.
        val classMaterialLearningSheetFormat = classMaterial.contents.classMaterialLearningSheetFormat
        // The count comes from the UserQuestionState snapshot given at construction, not from a
        // live State, so a new count needs a new item instance.
        val questionCount = userQuestionState.questionCount
        val onTapChange = onPagerTapChange
        ClassMaterialPagerTapRow(
            classMaterialPagerTapRow,
            currentTap,
            questionCount,
            classMaterialLearningSheetFormat,
            onTapChange
        )
    }
}
