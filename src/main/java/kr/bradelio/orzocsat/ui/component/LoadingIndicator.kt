/*
 * Two centred loading indicators. One is a looping 80dp animation that fills whatever space it is
 * given; the other is a Material circular indicator in a box that takes only the size the modifier
 * sets.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.bradelio.orzocsat.R

/**
 * The looping R.raw.orzo_loading animation, centred in all the space the modifier leaves it.
 */
@Composable
fun ORZOLoadingIndicator(modifier: Modifier = Modifier) {
    // The composition loads asynchronously and is null until it is ready, and LottieAnimation
    // draws nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.orzo_loading))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // fillMaxSize is chained after the caller's modifier, so any size the caller set still bounds
    // the box, and the animation centres within it.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(80.dp)
        )
    }
}

/**
 * A plain circular indicator of the given size, centred in the area the modifier gives.
 */
@Composable
fun ORZOSimpleLoadingIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
) {
    // Nothing fills here: with a bare modifier the box wraps the indicator, for example 40dp by
    // 40dp at the default size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(size),
            color = colorResource(R.color.primary),
            strokeWidth = 3.dp
        )
    }
}
