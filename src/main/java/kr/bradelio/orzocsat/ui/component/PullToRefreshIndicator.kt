/*
 * Shows a pull-to-refresh header as a full-width box whose height animates toward a target picked
 * from the refresh state, with a centered circular progress indicator inside. While pulling, the
 * height tracks the pull progress. At the threshold it opens to maxHeight, while refreshing it
 * settles at refreshHeight, and in Default it collapses to zero and draws no content.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshIndicator(
    modifier: Modifier = Modifier,
    pullRefreshState: PullRefreshState,
    indicatorState: RefreshIndicatorState,
    maxHeight: Int,
    refreshHeight: Int,
    indicatorSize: Dp,
    strokeWidth: Dp
) {
    val targetHeight = when(indicatorState) {
        RefreshIndicatorState.Default -> 0.dp
        // Progress is scaled by 100 and capped at maxHeight, then used as dp. For example,
        // progress 0.25 gives 25.dp, and progress 0.6 with maxHeight 40 gives 60, which is capped
        // to 40.dp.
        RefreshIndicatorState.PullingDown -> (pullRefreshState.progress * 100).roundToInt()
            .coerceAtMost(maxHeight).dp
        RefreshIndicatorState.ReachedThreshold -> maxHeight.dp
        RefreshIndicatorState.Refreshing -> refreshHeight.dp
    }

    // Each state change or pull step animates toward the new target instead of jumping, so the
    // header slides open and closed.
    val animatedHeight by animateDpAsState(
        targetValue = targetHeight, label = ""
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .height(animatedHeight),
        contentAlignment = Alignment.Center,
    ) {
        RefreshIndicatorContent(
            indicatorState = indicatorState,
            indicatorSize = indicatorSize,
            strokeWidth = strokeWidth
        )
    }
}

@Composable
fun RefreshIndicatorContent(
    indicatorState: RefreshIndicatorState,
    indicatorSize: Dp,
    strokeWidth: Dp,
) {
    // Returning early in Default matches the zero height set above, so nothing is drawn while the
    // header is collapsed.
    if(indicatorState == RefreshIndicatorState.Default) return

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A null progress selects the indeterminate spinner while refreshing. Every other visible
        // state shows a fixed 80% arc that does not follow the pull distance.
        val progress = when(indicatorState) {
            RefreshIndicatorState.Refreshing -> null
            else -> 0.8f
        }

        progress?.let {
            CircularProgressIndicator(
                progress = it,
                modifier = Modifier.size(indicatorSize),
                color = colorResource(id = R.color.gray_40),
                strokeWidth = strokeWidth
            )
        } ?: run {
            CircularProgressIndicator(
                modifier = Modifier.size(indicatorSize),
                color = colorResource(id = R.color.gray_40),
                strokeWidth = strokeWidth
            )
        }
    }
}
