/*
 * Draws a collapsible top bar for the viewer that slides in and out vertically with isExpanded.
 * Inside, a back button and the caller's left actions sit on the left, the title in the middle,
 * and the caller's right actions on the right. The two side rows take equal weight so the title
 * stays centered however many actions each side holds.
 */
package kr.bradelio.orzocsat.viewer.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

@Composable
fun ViewerTopBar(
    isExpanded: Boolean,
    onBack: () -> Unit,
    contentPadding: Dp = 12.dp,
    title: @Composable () -> Unit,
    rightActions: @Composable RowScope.() -> Unit = {},
    leftActions: @Composable RowScope.() -> Unit = {}
) {
    // Read here in the composable scope because the onClick lambda below cannot read composition
    // locals itself.
    val focusManager = LocalFocusManager.current
    // While isExpanded is false the bar shrinks away and leaves the layout, so content below moves
    // up into its space.
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp),
            backgroundColor = colorResource(R.color.gray_90),
            contentColor = colorResource(R.color.gray_100),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = contentPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Row measures the unweighted title first, then splits the leftover width evenly
                // between this row and the right one.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drop any focused input before leaving the viewer
                    IconButton(onClick = {
                        focusManager.clearFocus()
                        onBack()
                    }) {
                        // With a null description, accessibility services give this icon no spoken
                        // label.
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                    leftActions()
                }
                title()
                // End arrangement pushes the right actions against the trailing padding edge.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    rightActions()
                }
            }
        }
    }
}
