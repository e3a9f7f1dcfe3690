/*
 * Compose UI for the phone sign-up step: the user enters a phone number, requests a code, types
 * it, and then submits. SignUpWithPhoneScreen reads its state from VerifyPhoneViewModel on each
 * recomposition and passes it to a top bar, a body with the phone and code fields, a bottom verify
 * button, and a result dialog. User input goes back through ViewModel callbacks. The ViewModel's
 * properties then drive the enabled flags, the hints, whether the code field is shown, and which
 * alerts appear. The phone field takes focus when the body first composes, and the code field
 * takes focus each time it appears.
 */
package kr.bradelio.orzocsat.ui.sign.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextField
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextFieldSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyPhoneViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyResultState
import kr.bradelio.orzocsat.ui.sign.viewmodels.VerifyType
import kr.bradelio.orzocsat.ui.sign.viewmodels.WelcomeGroup
import kr.bradelio.orzocsat.util.PhoneNumberVisualTransformation
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager

/**
 * Sign-up screen: it lays out the shared top bar and body with VerifyType.SIGN_UP and adds a
 * bottom verify button; back and email navigation are passed in as callbacks.
 */
@Composable
fun SignUpWithPhoneScreen(
    onBack: () -> Unit,
    navigateToSignUpEmailScreen: () -> Unit,
    model: VerifyPhoneViewModel = orzoHiltViewModel(),
) {
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // These are plain reads of ViewModel properties, so the screen only updates on change if the
    // ViewModel exposes them as Compose state.
    val verifyRequestState = model.verifyRequestState
    val welcomeGroup = model.welcomeGroup

    // The dialog helper emits no layout of its own; it only shows an alert or hands one to the
    // global manager, depending on the verify result, and model.onDismiss is how that result is
    // cleared.
    VerifySignUpDialog(
        verifyRequestState = verifyRequestState,
        onDismiss = { model.onDismiss() },
    )

    // Fixed width on wide screens, padded full width otherwise
    val contentModifier = if (screenWidth > 738.dp) {
        // Worked values: at 800dp the content is 674dp wide. At exactly 738dp the strict
        // comparison fails and the padded branch is used. At 400dp the padded branch gives 400 - 2
        // × 32 = 336dp.
        Modifier.width(674.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }

    // imePadding lifts the scaffold, including the bottom button, above the soft keyboard; the
    // status bar and system bar insets are applied on top of it.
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
                navigateToSignUpEmailScreen = {
                    navigateToSignUpEmailScreen()
                },
                onBack = onBack,
                welcomeGroup = welcomeGroup,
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
                // The button reuses contentModifier, so it lines up with the body column at the
                // same width. Focus is cleared before the verify call so no text field keeps
                // editing while the request runs.
                OZTextButton(
                    enabled = model.signUpButtonEnabled,
                    modifier = contentModifier.height(44.dp),
                    text = stringResource(id = R.string.user_profile_verify_button_title),
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    onClick = {
                        focusManager.clearFocus()
                        model.onVerifyCodeButtonClicked(VerifyType.SIGN_UP)
                    },
                )
            }
        },
    ) { paddingValue ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValue),
        ) {
            // Aligning TopCenter centers the fixed 674dp column on wide screens; on narrow screens
            // the padded full width already fills the Box.
            Column(
                modifier = contentModifier.align(Alignment.TopCenter),
            ) {
                // Passing SIGN_UP here selects the sign-up title in the body.
                PhoneVerifyBodyContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verifyType = VerifyType.SIGN_UP,
                    viewModel = model,
                )
            }

            // The indicator is drawn after the Column in the same Box, so it sits on top of the
            // content while model.isLoading is true.
            if (model.isLoading) {
                ORZOLoadingIndicator()
            }
        }
    }
}

/**
 * Shared top bar: the back icon is always shown, and the other items appear only when their
 * optional arguments are supplied. SpaceBetween pushes the first and last children to the two
 * edges.
 */
@Composable
fun PhoneVerifyTopBar(
    modifier: Modifier = Modifier,
    showMessenger: (() -> Unit)? = null,
    navigateToSignUpEmailScreen: (() -> Unit)? = null,
    onBack: () -> Unit = {},
    welcomeGroup: WelcomeGroup? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ORZOIcon(
            iconRes = R.drawable.oz_chevron_back,
            size = ORZOIconSize.SIZE_24,
            onClick = onBack,
        )

        // The alternate sign-up entry needs both the callback and a welcome group. DEFAULT shows
        // nothing, NEW_GROUP shows an outlined 157×34dp button, and OLD_GROUP shows a gray text
        // link that goes to the same place.
        if (navigateToSignUpEmailScreen != null && welcomeGroup != null) {
            when (welcomeGroup) {
                WelcomeGroup.DEFAULT -> {}
                WelcomeGroup.NEW_GROUP -> {
                    OZTextButton(
                        modifier = Modifier
                            .width(157.dp)
                            .height(34.dp),
                        text = stringResource(id = R.string.signUp_phone_other_way),
                        size = OZTextButtonSize.M,
                        appearance = OZTextButtonAppearance.PrimaryOutlined,
                        paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                        onClick = navigateToSignUpEmailScreen,
                    )
                }
                WelcomeGroup.OLD_GROUP -> {
                    Text(
                        modifier = Modifier.clickSafe { navigateToSignUpEmailScreen?.invoke() },
                        text = stringResource(id = R.string.signUp_phone_do_not_have),
                        color = colorResource(R.color.gray_70),
                        style = OZTypography.BODY_300,
                    )
                }
            }
        }

        // The messenger button does not depend on the welcome-group branch, so a caller could get
        // three items spread across the row.
        if (showMessenger != null) {
            OZTextButton(
                text = stringResource(id = R.string.email_sign_in_channel),
                size = OZTextButtonSize.M,
                appearance = OZTextButtonAppearance.PrimaryOutlined,
                onClick = showMessenger,
            )
        }
    }
}

/**
 * Body shared by verification flows: title, a phone row with a request/resend button, and a code
 * field that animates in. Both focus requesters are remembered, so the same instances survive
 * recomposition and stay attached to their fields.
 */
@Composable
fun PhoneVerifyBodyContent(
    modifier: Modifier = Modifier,
    verifyType: VerifyType,
    viewModel: VerifyPhoneViewModel,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember {
        FocusRequester()
    }
    val codeFocusRequester = remember {
        FocusRequester()
    }
    val phoneNumberText = viewModel.phoneNumberText
    val validCodeText = viewModel.validCodeText
    val isButtonEnabled = viewModel.requestCodeButtonEnabled
    val isShowingOtpField = viewModel.showingValidCodeField
    val isFieldsEnabled = viewModel.fieldEnable
    val openCodeHelpAlert = viewModel.codeHelpTextState

    // The alert shows while codeHelpTextState is true. Both its confirm action and the help link
    // further down call onCodeHelpStateChange.
    if (openCodeHelpAlert) {
        ORZOAlert(
            title = stringResource(id = R.string.user_profile_code_help_text),
            message = stringResource(id = R.string.user_profile_code_help_message),
            onConfirm = viewModel::onCodeHelpStateChange,
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only SIGN_IN gets the sign-in title; every other VerifyType falls through to the sign-up
        // title.
        val title = when (verifyType) {
            VerifyType.SIGN_IN -> stringResource(id = R.string.signIn_phone_title)
            else -> stringResource(id = R.string.signUp_phone_title)
        }

        Spacer(modifier = Modifier.height(80.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = colorResource(id = R.color.gray_100),
            style = OZTypography.HEADLINE_300,
        )

        Spacer(modifier = Modifier.height(32.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the field whatever width is left after the 24dp spacer and the
            // 137dp button; in a 336dp column that is 336 - 24 - 137 = 175dp. The visual
            // transformation only changes how the number is displayed, so onValueChange receives
            // the untransformed text.
            OZTextField(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .focusRequester(focusRequester),
                size = OZTextFieldSize.L,
                value = phoneNumberText,
                enabled = isFieldsEnabled,
                placeHolder = stringResource(id = R.string.phone_number_placeholder),
                errorMessage = viewModel.phoneNumberFieldHint?.let { stringResource(id = it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                ),
                onValueChange = viewModel::onPhoneNumberTextChanged,
                visualTransformation = PhoneNumberVisualTransformation(),
            )

            // Once the code field is showing, the same button becomes a resend button; it calls
            // onRequestCodeButtonClicked either way.
            val buttonText = when {
                viewModel.showingValidCodeField -> R.string.user_profile_resend_button_title
                else -> R.string.user_profile_request_verification_code_button_title
            }

            Spacer(modifier = Modifier.width(24.dp))

            OZTextButton(
                modifier = Modifier.width(137.dp),
                text = stringResource(id = buttonText),
                size = OZTextButtonSize.L,
                appearance = OZTextButtonAppearance.Primary,
                paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                enabled = isButtonEnabled,
                onClick = {
                    focusManager.clearFocus()
                    viewModel.onRequestCodeButtonClicked()
                },
            )

            // Keyed on Unit, this runs once each time the body enters composition. Effects run
            // after the composition is applied, so the requester is already attached to the phone
            // field.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // While hidden, the code field is removed from composition after its exit animation. The
        // entered code survives only because it lives in the ViewModel as validCodeText.
        AnimatedVisibility(visible = isShowingOtpField) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                OZTextField(
                    modifier = Modifier
                        .focusRequester(codeFocusRequester),
                    size = OZTextFieldSize.L,
                    value = validCodeText,
                    enabled = isFieldsEnabled,
                    placeHolder = stringResource(
                        id = R.string.user_profile_enter_verification_code_textfield_label,
                    ),
                    errorMessage = viewModel.validCodeFieldHint?.let { stringResource(id = it) },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    onValueChange = { viewModel.onValidCodeTextChanged(it) },
                )

                val welcomeGroup = viewModel.welcomeGroup

                // Only users in NEW_GROUP get the link that opens the code-help alert.
                if (welcomeGroup == WelcomeGroup.NEW_GROUP) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Box(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            modifier = Modifier.clickSafe { viewModel.onCodeHelpStateChange() }
                                .align(
                                    Alignment.CenterEnd,
                                ),
                            text = stringResource(id = R.string.user_profile_code_help_text),
                            style = ORZOTypography.BODY_400,
                            color = colorResource(id = R.color.gray_90),
                        )
                    }
                }
            }
            // This effect sits inside AnimatedVisibility, so it runs again each time the code
            // field enters composition, not once per screen. It uses the code field's own
            // focus requester.
            LaunchedEffect(Unit) {
                codeFocusRequester.requestFocus()
            }
        }
    }
}

/**
 * Turns the ViewModel's verify result into user-visible feedback. UserExists and Failure are
 * handled differently, and every other state draws nothing.
 */
@Composable
private fun VerifySignUpDialog(
    verifyRequestState: VerifyResultState,
    onDismiss: () -> Unit,
) {
    when (verifyRequestState) {
        is VerifyResultState.UserExists -> {
            // This branch hands the alert to the global manager once from an effect, with no
            // confirm callback, and then calls onDismiss so the state leaves UserExists.
            LaunchedEffect(verifyRequestState) {
                // The effect is keyed on the state value, so it runs again only when a result that
                // is not equal to the previous one arrives, not on every recomposition.
                GlobalAlertManager.showAlert(
                    ORZOAlertData(
                        titleRes = R.string.exception_already_phone_exists_title,
                        messageRes = R.string.exception_already_phone_exists_message,
                        confirmTextRes = R.string.confirm,
                    ),
                )
                // onDismiss is called right after the alert is queued, so the global alert stays
                // on screen while this screen's state has already moved on.
                onDismiss()
            }
        }

        is VerifyResultState.Failure -> {
            // Unlike UserExists, this alert is composed directly. It stays visible on every
            // recomposition while the state remains Failure, and it closes only when confirm calls
            // onDismiss. Its message comes from the failure's own messageRes.
            ORZOAlert(
                title = stringResource(id = R.string.did_fail_to_sign_up),
                message = stringResource(id = verifyRequestState.messageRes),
                onConfirm = onDismiss,
            )
        }

        else -> {}
    }
}
