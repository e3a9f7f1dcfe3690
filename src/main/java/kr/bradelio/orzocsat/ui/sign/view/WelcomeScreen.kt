/*
 * Shows a welcome screen with a looping Lottie animation over a background color that follows the
 * animation's frame, and a lower panel of account buttons or a network retry prompt.
 * NewWelcomeScreen wraps the caller's sign-in and sign-up callbacks so that each tap first sends
 * an analytics event through the view model, then hands everything to NewContent. NewContent sizes
 * the lower panel by orientation and screen width, and picks OnlineComponent or OfflineComponent
 * from the view model's network value. AnimationContent loops the animation forever and eases the
 * background between five colors.
 */
package kr.bradelio.orzocsat.ui.sign.view

import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeViewModel

/**
 * Background colors chosen by frame range in AnimationContent; index 0 is also used for a null
 * composition and for frames outside every range, so the list must keep at least five entries.
 */
val colorList = listOf(
    Color(0xFF0280B6),
    Color(0xFF022855),
    Color(0xFFD9D3CD),
    Color(0xFF067294),
    Color(0xFFE2D0FF),
)

/**
 * The view model is passed down explicitly, so analytics, network state and retry all use one
 * instance rather than NewContent resolving its own through its hiltViewModel default.
 */
@Composable
fun NewWelcomeScreen(
    onSignInButtonClick: () -> Unit,
    onSignUpButtonClick: () -> Unit,
    viewModel: WelcomeViewModel = orzoHiltViewModel(),
) {
    // Calls sendWelcomeGroup when the current lifecycle owner reports ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE, lifecycleOwner = LocalLifecycleOwner.current) {
        viewModel.sendWelcomeGroup()
    }

    // Each wrapped callback sends its analytics event before the caller's callback runs.
    NewContent(
        modifier = Modifier.fillMaxSize(),
        onSignInButtonClick = {
            viewModel.sendAnalyticsEvent(WelcomeEvent.TapSignIn)
            onSignInButtonClick()
        },
        onSignUpButtonClick = {
            viewModel.sendAnalyticsEvent(WelcomeEvent.TapSignUp)
            onSignUpButtonClick()
        },
        viewModel = viewModel,
    )
}

@Composable
fun NewContent(
    modifier: Modifier = Modifier,
    onSignInButtonClick: () -> Unit,
    onSignUpButtonClick: () -> Unit,
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Landscape gets a 240dp panel; portrait and any other orientation value get 320dp.
    val componentHeight = when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> 240.dp
        else -> 320.dp
    }

    // 738dp is 674dp plus 32dp padding on both sides, so the two branches meet: at 738dp the
    // padded width is 738 - 64 = 674dp, and wider screens, such as 900dp, stay capped at 674dp and
    // are centered by the Box's TopCenter alignment.
    val contentModifier = when {
        screenWidth > 738.dp -> Modifier.width(674.dp)
        else -> Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }

    // The animation takes all height left after the fixed-height panel.
    Column(modifier = modifier) {
        AnimationContent(
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(Color.White)
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(componentHeight),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = contentModifier,
            ) {
                Spacer(Modifier.height(40.dp))
                // Read on every composition; true shows the account buttons, false shows the retry
                // prompt wired to onNetworkRetryClick.
                if (viewModel.network.value) {
                    OnlineComponent(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        onSignInButtonClick,
                        onSignUpButtonClick,
                    )
                } else {
                    OfflineComponent(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        viewModel::onNetworkRetryClick,
                    )
                }
            }
        }
    }
}

@Composable
fun AnimationContent(modifier: Modifier = Modifier) {
    // The composition is null until the raw resource has been loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.welcome))
    val progress = rememberLottieAnimatable()

    // Keyed on the composition, so the effect restarts once loading replaces null with the loaded
    // composition, and the animation then loops without end.
    LaunchedEffect(composition) {
        progress.animate(
            composition,
            iterations = LottieConstants.IterateForever,
        )
    }

    // Background color follows the current animation frame
    val frame = composition?.getFrameForProgress(progress.value)
    // Ranges are closed and the first matching branch wins, so a boundary frame takes the earlier
    // color: frame 60 gives colorList[0], frame 90 gives colorList[1], and frame 300 falls through
    // to else and colorList[0].
    val color = when (frame) {
        null -> colorList[0]
        in 0f..60f -> colorList[0]
        in 60f..117f -> colorList[1]
        in 117f..177f -> colorList[2]
        in 177f..237f -> colorList[3]
        in 237f..297f -> colorList[4]
        else -> colorList[0]
    }

    // Smooths the sudden color change at each range boundary; a damping ratio above 1 is
    // overdamped, so the color settles without overshooting.
    val progressColor = animateColorAsState(
        targetValue = color,
        animationSpec = spring(
            dampingRatio = 1.8f,
            stiffness = 1000f
        ),
        label = ""
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Color layer behind the animation; the background is applied before statusBarsPadding, so
        // the color also covers the status bar inset.
        Box(
            Modifier
                .fillMaxSize()
                .background(color = progressColor.value)
                .statusBarsPadding()
        )
        // Drawn from the same animatable used to derive the frame, so the shown frame and the
        // background color stay in step.
        LottieAnimation(
            composition = composition,
            progress = progress.progress,
            modifier = Modifier
                .width(182.dp)
                .height(56.dp)
                .align(Alignment.Center)
        )
    }
}

/**
 * Stacks the create-account button above the sign-in button; create account calls
 * onSignUpButtonClick and the second calls onSignInButtonClick.
 */
@Composable
fun OnlineComponent(
    modifier: Modifier = Modifier,
    onSignInButtonClick: () -> Unit,
    onSignUpButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shared by both buttons so they span the full content width.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

        //ORZO - Text Button : Create New Account
        OZTextButton(
            modifier = buttonModifier,
            text = stringResource(R.string.welcome_create_new_account),
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.Primary,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
            onClick = onSignUpButtonClick,
        )

        Spacer(Modifier.height(24.dp))

        //ORZO - Text Button : Already has account
        OZTextButton(
            modifier = buttonModifier,
            text = stringResource(R.string.welcome_already_has_account),
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
            onClick = onSignInButtonClick,
        )
    }
}

/**
 * Shown while the network value is false: a retry button with a centered message below it.
 */
@Composable
fun OfflineComponent(
    modifier: Modifier = Modifier,
    onNetworkRetryClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shared by the retry button and the message so both span the content width.
        val buttonModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

        //ORZO - Text Button : Network Retry
        OZTextButton(
            modifier = buttonModifier,
            text = stringResource(R.string.welcome_network_retry),
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
            onClick = onNetworkRetryClick,
        )

        Spacer(Modifier.height(12.dp))

        // Centered under the retry button, using the same width modifier.
        Text(
            text = stringResource(R.string.welcome_network_need),
            modifier = buttonModifier,
            textAlign = TextAlign.Center,
            style = OZTypography.BODY_300,
        )
    }
}
