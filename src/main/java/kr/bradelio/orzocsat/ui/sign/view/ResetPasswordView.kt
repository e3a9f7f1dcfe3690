/*
 * Builds a password-reset screen in Compose where the user enters an email and asks for a reset
 * link. NewResetPasswordView lays out a back icon, a scrollable body from BodyContent and a bottom
 * request button. All three read their state from one shared NewResetPasswordViewModel, and text
 * edits and clicks go back to it through onEmailTextChanged and onRequestLinkButtonClicked. While
 * isLoading is true, an indicator covers the body and the email field gets a false enabled-style
 * argument. ResetRequestDialog then turns resetRequestState into a failure or success alert.
 */
package kr.bradelio.orzocsat.ui.sign.view

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextField
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextFieldSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewResetPasswordViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.ResetRequestState

@Composable
fun NewResetPasswordView(
    onBack: () -> Unit,
    viewModel: NewResetPasswordViewModel = hiltViewModel(),
) {
    val focusManager: FocusManager = LocalFocusManager.current
    val configuration: Configuration = LocalConfiguration.current
    val screenWidth: Dp = configuration.screenWidthDp.dp

    // Since 738 − 2 × 32 = 674, both branches give the same 674dp width right at the threshold.
    // Above it the column stays fixed at 674dp, and the LazyColumn centers it. Body and button
    // share this modifier so their widths line up.
    val bodyContentModifier: Modifier =
        if (screenWidth > 738.dp) {
            Modifier.width(674.dp)
        }
        else {
            Modifier
                .fillMaxWidth().padding(horizontal = 32.dp)
        }

    // Each window-inset padding modifier consumes the insets it applies, so stacking
    // statusBarsPadding and systemBarsPadding does not double the top space. imePadding keeps the
    // bottom bar above the keyboard.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .systemBarsPadding(),
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ORZOIcon(
                    iconRes = R.drawable.ic_chevron_back,
                    size = ORZOIconSize.SIZE_24,
                    onClick = onBack
                )
            }
        },
        bottomBar = {
            // 하단 버튼 영역
            Row(
                modifier = Modifier.fillMaxWidth().height(76.dp).padding(vertical = 11.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // On wide screens, the fillMaxWidth appended here fills only the exact 674dp set
                // earlier by width, so the button never grows past the body. Focus is cleared
                // before the view model is told, so the keyboard closes as the request starts.
                OZTextButton(
                    modifier = bodyContentModifier.fillMaxWidth().height(44.dp),
                    text = stringResource(R.string.reset_password_button_new_text),
                    enabled = viewModel.linkButtonEnabled,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    onClick = {
                        // 키보드 숨기기
                        focusManager.clearFocus()
                        viewModel.onRequestLinkButtonClicked()
                    }
                )
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {
                // A single-item LazyColumn lets the body scroll when the keyboard and bars leave
                // little height. The 80dp top content padding pushes the title down from the top
                // bar.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(top = 80.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        BodyContent(
                            modifier = bodyContentModifier,
                            viewModel = viewModel,
                        )
                    }
                }

                // This is drawn after the LazyColumn inside the same Box, so it sits on top of the
                // body while a request is running.
                if (viewModel.isLoading) {
                    ORZOLoadingIndicator(modifier = Modifier.fillMaxSize())
                }
            }
        }
    )

    // This is placed outside the Scaffold and redrawn whenever resetRequestState changes. For any
    // state other than Failure or Success, it composes nothing.
    ResetRequestDialog(
        requestState = viewModel.resetRequestState,
        dismissDialog = viewModel::onDialogDismiss,
        onBack = onBack,
    )
}

@Composable
private fun BodyContent(
    modifier: Modifier = Modifier,
    viewModel: NewResetPasswordViewModel,
) {
    // emailHint holds a string resource id or null. Null means no hint text is passed to the
    // field.
    val emailHint: Int? = viewModel.emailHint
    // remember keeps one requester across recompositions, so the effect below targets the same
    // field that carries it.
    val focusRequester = remember { FocusRequester() }

    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.reset_password_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            style = OZTypography.HEADLINE_300,
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.email),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            style = OZTypography.BODY_400,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Arguments are passed by position. The fourth is !viewModel.isLoading, which ties the
        // field to the loading flag. The hint resource is resolved only when emailHint is
        // non-null, and every edit is forwarded to onEmailTextChanged.
        OZTextField(
            Modifier.focusRequester(focusRequester),
            OZTextFieldSize.L,
            viewModel.email,
            !viewModel.isLoading,
            stringResource(R.string.email_placeholder),
            emailHint?.let { stringResource(it) },
            { viewModel.onEmailTextChanged(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
        )
    }

    // 화면 진입 시 이메일 입력창에 포커스
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when BodyContent enters composition, not on
        // recomposition. Effects start after composition is applied, so the focusRequester
        // modifier is already attached when focus is requested.
        focusRequester.requestFocus()
    }
}

/**
 * 비밀번호 재설정 메일 전송 결과 알림 표시
 */
@Composable
fun ResetRequestDialog(
    requestState: ResetRequestState,
    dismissDialog: () -> Unit,
    onBack: () -> Unit,
) {
    // Failure carries its own messageRes, so its alert text varies per failure, while Success uses
    // fixed strings.
    when (requestState) {
        is ResetRequestState.Failure -> {
            ORZOAlert(
                title = stringResource(R.string.reset_password_failure_alert_title),
                message = stringResource(requestState.messageRes),
                onConfirm = dismissDialog
            )
        }

        // Confirming a success first resets the dialog state through dismissDialog, then calls
        // onBack to leave the screen. On failure, confirm only dismisses, so the user can retry.
        ResetRequestState.Success -> {
            ORZOAlert(
                title = stringResource(R.string.reset_password_success_alert_title),
                message = stringResource(R.string.reset_password_success_alert_text),
                onConfirm = {
                    dismissDialog()
                    onBack()
                }
            )
        }

        else -> { }
    }
}
