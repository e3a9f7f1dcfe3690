/*
 * Shows the ALS preview heading for the material detail screen as a text line and a spacer,
 * emitted as two separate children so the calling layout positions both.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
internal fun MaterialDetailAlsPreview() {
  Text(
    text = stringResource(R.string.material_detail_als_preview),
    modifier = Modifier.wrapContentSize(),
    color = colorResource(R.color.orzo_blue_60),
    style = ORZOTypography.HEADLINE_500,
  )
  // Adds 24 dp of height only, so it leaves a gap only when the caller stacks its children
  // vertically, such as in a Column.
  Spacer(modifier = Modifier.height(24.dp))
}
