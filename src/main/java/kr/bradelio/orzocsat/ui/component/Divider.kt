/*
 * Draws a Material Divider that is 1.dp thick and gray_30. The caller's modifier is passed through
 * to set its size and spacing.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

@Composable
fun ORZODivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(R.color.gray_30),
        thickness = 1.dp,
    )
}
