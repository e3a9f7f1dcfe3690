/*
 * Renders the material's header as one lazy-list item. Invoke builds a full-width box, 164dp tall
 * and filled with the orzo_blue_20 color, and passes it with the captured material to
 * ClassMaterialDetailHeader.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ClassMaterial

private class MaterialHeaderItem(
    private val material: ClassMaterial
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        val headerColor = R.color.orzo_blue_20
        // colorResource resolves the color id during composition, which is why the modifier is
        // built inside the composable invoke.
        val modifier = Modifier.Companion
            .fillMaxWidth()
            .height(164.dp)
            .background(colorResource(headerColor))
        val classMaterial = material
        ClassMaterialDetailHeader(
            modifier,
            classMaterial
        )
    }
}
