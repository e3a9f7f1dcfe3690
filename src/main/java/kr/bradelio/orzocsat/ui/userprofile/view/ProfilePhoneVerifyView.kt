/*
 * Shows a phone verification screen for the user profile flow, reusing the sign-in phone
 * verification top bar and body content with a VerifyPhoneViewModel. The screen reads request
 * state, button enablement and the loading flag from that model, and its bottom button hands the
 * verification request back to it. A private dialog composable turns the model's result state into
 * a success or failure alert. Confirming success resets through onDismiss and then leaves through
 * onBack, while confirming failure only resets.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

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
import kr.bradelio.orzocsat.ui.sign.view.PhoneVerifyBodyContent
import kr.bradelio.orzocsat.ui.sign.view.PhoneVerifyTopBar
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyResultState
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType

/**
 * The model defaults to orzoHiltViewModel(), so callers usually pass only the callbacks; onBack
 * goes both to the top bar and to the dialog.
 */
@Composable
fun ProfilePhoneVerifyView(
    showMessenger: () -> Unit,
    onBack: () -> Unit,
    model: VerifyPhoneViewModel = orzoHiltViewModel(),
) {
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp

    // The dialog below receives this value, so which alert appears depends on the model's current
    // result state.
    val verifyRequestState = model.verifyRequestState

    // Wide screens get a fixed-width content column; narrow ones fill the width with side padding
    val contentModifier = if (screenWidth > 738.dp) {
        // For example, an 800 dp screen passes the 738 dp test and gets a 674 dp column, while a
        // 400 dp screen leaves 336 dp after 32 dp on each side; the bottom button and the body
        // column share this modifier so their edges line up.
        Modifier.width(674.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }

    // The dialog is composed beside the Scaffold rather than inside it, so the alert appears over
    // whatever the scaffold shows.
    VerifyRequestDialog(
        state = verifyRequestState,
        onDismiss = {
            model.onDismiss()
        },
        onBack = onBack
    )

    // imePadding keeps the bottom bar and its button above the soft keyboard when it opens.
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
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clearing focus first drops focus from the code input before the request starts;
                // the LINK_EMAIL type sent here matches the one given to the body content below,
                // so both sides use the same type.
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
                        focusManager.clearFocus()
                        model.onVerifyCodeButtonClicked(VerifyType.LINK_EMAIL)
                    }
                )
            }
        }
    ) { paddingValue ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValue)
        ) {
            // Aligning to TopCenter centers the 674 dp column horizontally on wide screens.
            Column(
                modifier = contentModifier.align(Alignment.TopCenter)
            ) {
                PhoneVerifyBodyContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verifyType = VerifyType.LINK_EMAIL,
                    viewModel = model
                )
            }
            // Drawn after the column in the same Box, the indicator sits above the body content
            // and covers the whole area while isLoading is true.
            if (model.isLoading) {
                ORZOLoadingIndicator(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun VerifyRequestDialog(
    state: VerifyResultState,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
) {
    // Only the two result states produce an alert; every other state renders nothing.
    when (state) {
        is VerifyResultState.ProfileVerifySuccess -> {
            // onDismiss runs before onBack, so the model's state is reset before the screen is
            // left.
            ORZOAlert(
                title = stringResource(id = R.string.did_success_to_verify_phone),
                message = stringResource(R.string.success_verify_message),
                onConfirm = {
                    onDismiss()
                    onBack()
                }
            )
        }
        is VerifyResultState.Failure -> {
            // The cause's localized message is the format argument, with an empty string when the
            // throwable, its cause or its message is null; confirming only dismisses, so the user
            // stays on the screen.
            ORZOAlert(
                title = stringResource(id = R.string.did_fail_to_verify_phone),
                message = stringResource(
                    id = state.messageRes,
                    state.throwable?.cause?.localizedMessage ?: ""
                ),
                onConfirm = {
                    onDismiss()
                }
            )
        }
        else -> {}
    }
}
