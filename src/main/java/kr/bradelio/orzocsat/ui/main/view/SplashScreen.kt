/*
 * Shows a white full-screen splash with a looping Lottie animation and asks MainViewModel to
 * dismiss it after a fixed timer. The timer and the animation run independently, so the dismissal
 * does not wait for the animation to finish.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel

@Composable
fun SplashScreen(viewModel: MainViewModel) {
    // 스플래시 Timer
    LaunchedEffect(Unit) {
        // Waits 2100 ms, about 2.1 seconds. If the splash leaves composition sooner, the coroutine
        // is cancelled and dismissSplash is not called.
        delay(2100)
        viewModel.dismissSplash()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The composition value stays null until the raw resource has loaded, and both the
        // animation state and the drawing read it.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.splash)
        )

        // With Int.MAX_VALUE iterations the animation keeps repeating for as long as the splash is
        // shown.
        val animationState = animateLottieCompositionAsState(
            composition = composition.value,
            restartOnPlay = true,
            iterations = Int.MAX_VALUE
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Sized 152dp wide with a 1:1 ratio, giving a 152×152 dp square centered in the
            // screen.
            LottieAnimation(
                composition = composition.value,
                progress = animationState.value,
                modifier = Modifier
                    .width(152.dp)
                    .aspectRatio(1f)
            )
        }
    }
}
