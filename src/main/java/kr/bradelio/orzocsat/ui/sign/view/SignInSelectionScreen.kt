/*
 * Renders a sign-in method selection screen. A blue area holds two centered texts, and a bottom
 * section holds a phone button and an email button. SignInSelectionScreen reads its flags from the
 * Hilt-provided view model and sizes the bottom section by orientation and screen width. Each
 * button logs an analytics event through the view model, then calls the caller's navigation
 * lambda. SignInButton overlays a "recently signed in" badge on the right end of an outlined text
 * button when its flag is true.
 */
package kr.bradelio.orzocsat.ui.sign.view

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.sign.WelcomeEvent
import kr.bradelio.orzocsat.ui.sign.viewmodels.SignInSelectionViewModel

@Composable
fun SignInSelectionScreen(
    onBack: () -> Unit,
    navigateToSignInWithEmailScreen: () -> Unit,
    navigateToSignInWithPhoneScreen: () -> Unit,
    viewModel: SignInSelectionViewModel = hiltViewModel()
) {
    // The two recent-sign-in flags are read through state.value when the buttons below are
    // composed.
    val state = viewModel.signInSelectionState
    // Despite its name, this holds the current Configuration, which supplies orientation and
    // screenWidthDp.
    val context = LocalConfiguration.current

    // 하단 부분 크기할당
    val bottomSectionHeight = when (context.orientation) {
        // Landscape gets a 240dp bottom section. Every other orientation value falls to the else
        // branch and gets 320dp.
        Configuration.ORIENTATION_LANDSCAPE -> {
            240.dp
        }

        else -> {
            320.dp
        }
    }

    // 가로 여백
    val contentModifier = if (context.screenWidthDp.dp > 738.dp) {
        Modifier.width(722.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    }


    // The top bar is a 60dp Row. Its status bar inset is applied after the height, so the inset is
    // taken out of those 60dp, and the back icon is bottom-aligned in what remains. The content
    // column applies the Scaffold padding so it starts below the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(colorResource(R.color.orzo_blue_40))
                    .statusBarsPadding()
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // 뒤로가기 버튼
                ORZOIcon(
                    iconRes = R.drawable.ic_chevron_back,
                    onClick = onBack,
                    size = ORZOIconSize.SIZE_24
                )
            }
        },
        content = {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
            ) {
                // weight(1f) gives this column all the height left after the fixed-height bottom
                // section. On short screens it is the part that shrinks.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(colorResource(R.color.orzo_blue_40)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.signIn_selection_again_comment),
                        style = OZTypography.BODY_400
                    )
                    Spacer(modifier = Modifier.height(22.dp))
                    Text(
                        text = stringResource(R.string.signIn_selection_signUp_way),
                        style = OZTypography.HEADLINE_300
                    )
                    // This trailing spacer is counted in the centered group, so it moves the two
                    // texts 30dp above the true center.
                    Spacer(modifier = Modifier.height(60.dp))

                }
                // The fixed height comes from the orientation check above. TopCenter keeps the
                // 722dp-wide content centered on wide screens.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bottomSectionHeight),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Column(
                        modifier = contentModifier
                    ) {
                        // The 40dp top gap plus the two buttons and the 24dp gap between them must
                        // fit in the 240dp or 320dp section height.
                        Spacer(modifier = Modifier.height(40.dp))
                        // 전화번호로 로그인 버튼
                        SignInButton(
                            modifier = Modifier.fillMaxWidth(),
                            stringRes = R.string.signIn_selection_way_phone,
                            isRecentlySignedIn = state.value.isRecentlySignedWithPhoneNumber,
                            onClick = {
                                viewModel.sendAnalyticsEvent(WelcomeEvent.TapPhone)
                                navigateToSignInWithPhoneScreen()
                            }
                        )

                        // In both buttons, the analytics event is sent before the navigation
                        // callback runs, so it is logged even if navigation leaves this screen at
                        // once.
                        Spacer(modifier = Modifier.height(24.dp))

                        // 이메일로 로그인 버튼
                        SignInButton(
                            modifier = Modifier.fillMaxWidth(),
                            stringRes = R.string.signIn_selection_way_email,
                            isRecentlySignedIn = state.value.isRecentlySignedWithEmail,
                            onClick = {
                                viewModel.sendAnalyticsEvent(WelcomeEvent.TapEmail)
                                navigateToSignInWithEmailScreen()
                            }
                        )
                    }
                }
            }
        }
    )
}

/**
 * @param isRecentlySignedIn : 방금 로그인하였는가?
 */
@Composable
fun SignInButton(
    modifier: Modifier = Modifier,
    @StringRes stringRes: Int,
    isRecentlySignedIn: Boolean,
    onClick: () -> Unit
) {
    // Later Box children draw on top, so the badge row is layered over the button.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The 24dp horizontal padding insets the button inside the Box. The badge row is aligned
        // to the Box's own end, so it sticks out 24dp past the button's right border and overlaps
        // the rest.
        OZTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .align(Alignment.Center),
            text = stringResource(stringRes),
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
            onClick = onClick
        )
        // The Row wraps its content. When isRecentlySignedIn is false it has no children and takes
        // no visible space.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            if (isRecentlySignedIn) {
                // The polygon image sits directly left of the label box, as part of the badge.
                Image(
                    painter = painterResource(R.drawable.img_btn_polygon),
                    contentDescription = ""
                )
                // The label box is fixed at 88 by 48dp with 8dp rounded corners. The text is
                // centered in it and is not measured, so a long string must fit in that box.
                Box(
                    modifier = Modifier
                        .width(88.dp)
                        .height(48.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(id = R.color.gray_90)),
                    contentAlignment = Alignment.Center,

                    ) {
                    Text(
                        text = stringResource(R.string.signIn_selection_recently_signIn),
                        color = colorResource(id = R.color.gray_10),
                        textAlign = TextAlign.Center,
                        style = OZTypography.BODY_300,
                    )
                }
            }
        }
    }
}
