/*
 * Builds the phone sign-in screen in Compose from one VerifyPhoneViewModel, which supplies the
 * button's enabled flag, the loading flag and the verification result state. The scaffold has a
 * top bar with back and messenger callbacks, a bottom verify button, the shared phone-verification
 * body and a loading overlay. Pressing the button clears focus and then asks the view model to
 * verify with VerifyType.SIGN_IN. Changes to verifyRequestState then drive an alert, and
 * confirming the alert hands control back to the view model's onDismiss.
 */
package kr.bradelio.orzocsat.ui.sign.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyResultState
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType

@Composable
fun SignInWithPhoneScreen(onBack: () -> Unit, showMessenger: () -> Unit, model: VerifyPhoneViewModel = orzoHiltViewModel()) {
    // Captured here so the button's onClick can drop focus from any focused input before
    // verification starts.
    val manager = LocalFocusManager.current
    // Screen width in dp, compared against 738.dp below to choose the content width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // Composed on every recomposition, so the alert appears or disappears as verifyRequestState
    // changes, independent of the scaffold layout.
    VerifySignInDialog(
        state = model.verifyRequestState,
        onDismiss = model::onDismiss
    )

    // Wide screens get a fixed-width content column; narrow ones fill the width with side padding
    val contentModifier = if (screenWidth > 738.dp) Modifier.width(674.dp)
                          else Modifier.fillMaxWidth().padding(horizontal = 32.dp)

    // imePadding keeps the bottom button above the soft keyboard, and the bar paddings keep
    // content clear of the system bars.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .systemBarsPadding(),
        topBar = {
            PhoneVerifyTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp),
                showMessenger = showMessenger,
                onBack = onBack
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .padding(vertical = 11.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the same contentModifier as the body column so the button and the inputs
                // line up. On an 800dp screen both are 674dp wide; on a 400dp screen both fill the
                // width minus 32dp per side, giving 336dp.
                OZTextButton(
                    modifier = contentModifier
                        .fillMaxWidth()
                        .height(44.dp),
                    text = stringResource(R.string.user_profile_verify_button_title),
                    enabled = model.signUpButtonEnabled,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    onClick = {
                        manager.clearFocus()
                        model.onVerifyCodeButtonClicked(verifyType = VerifyType.SIGN_IN)
                    }
                )
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // TopCenter alignment centres the fixed 674dp column on wide screens; on narrow
            // screens the column already spans the full width.
            Column(
                modifier = contentModifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Receives the same view model instance as the button and dialog, so all three
                // read and update one shared state.
                PhoneVerifyBodyContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verifyType = VerifyType.SIGN_IN,
                    viewModel = model
                )
            }
            // Declared after the column inside the Box, so it is drawn on top of the body content
            // but stays within the scaffold's content area.
            if (model.isLoading) {
                ORZOLoadingIndicator(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

/**
 * Maps the verify result to an alert: only Failure and NewSignUp show one, and every other state
 * renders nothing. Both alerts call onDismiss on confirm.
 */
@Composable
private fun VerifySignInDialog(
    state: VerifyResultState,
    onDismiss: () -> Unit
) {
    when (state) {
        is VerifyResultState.Failure -> {
            // The message text comes from the resource id carried by the Failure state, so each
            // failure can explain itself differently.
            ORZOAlert(
                title = stringResource(R.string.did_fail_to_sign_in),
                message = stringResource(state.messageRes),
                onConfirm = onDismiss
            )
        }
        is VerifyResultState.NewSignUp -> {
            // Uses fixed title and message resources because this state carries no message of its
            // own.
            ORZOAlert(
                title = stringResource(R.string.exception_enter_signIn_user_signUp_title),
                message = stringResource(R.string.exception_enter_signIn_user_signUp_message),
                onConfirm = onDismiss
            )
        }
        else -> {}
    }
}
