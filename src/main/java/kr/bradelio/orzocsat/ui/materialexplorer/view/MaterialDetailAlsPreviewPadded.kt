/*
 * Shows the same ALS preview heading text, colour and style as the spacer variant, but keeps its
 * bottom gap inside the text element, so it emits a single child.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
internal fun MaterialDetailAlsPreviewPadded() {
  // Padding applied after wrapContentSize adds 16 dp below the wrapped text and counts toward this
  // element's own size.
  Text(
    text = stringResource(R.string.material_detail_als_preview),
    modifier = Modifier
      .wrapContentSize()
      .padding(bottom = 16.dp),
    color = colorResource(R.color.orzo_blue_60),
    style = ORZOTypography.HEADLINE_500,
  )
}
