/*
 * Renders the material explorer's search placeholder text in gray 80 with BODY_400 style; with no
 * modifier, its size and placement come from the caller's layout.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
internal fun MaterialExplorerSearchPlaceholder() {
  Text(
    text = stringResource(R.string.material_explorer_search_placeholder),
    color = colorResource(R.color.gray_80),
    style = ORZOTypography.BODY_400,
  )
}
