/*
 * Renders an email-and-password sign-in screen whose content follows the SignInState that the view
 * model exposes as a flow. Each recomposition reads the latest state, which supplies field texts,
 * enabled flags, the sign-in button's enabled flag, the loading flag and an optional failure
 * message. Edits in BodyContent's fields go to the view model's change handlers, and the updated
 * state comes back as new field values. The sign-in button clears focus before calling the view
 * model. Width adapts to the screen, and the body column and bottom button share the same width
 * rule.
 */
package kr.bradelio.orzocsat.ui.sign.view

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
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextField
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextFieldSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignInWithEmailViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.SignInState

/**
 * Screen entry point. onBack, onResetPasswordButtonClick and showMessenger are navigation
 * callbacks supplied by the caller. The view model defaults to the Hilt-provided instance for the
 * current navigation scope.
 */
@Composable
fun NewSignInWithEmailScreen(onBack: () -> Unit, onResetPasswordButtonClick: () -> Unit, viewModel: NewSignInWithEmailViewModel = hiltViewModel(), showMessenger: () -> Unit) {
    // Used only by the sign-in button, which drops focus from whichever text field holds it before
    // sign-in starts.
    val manager = LocalFocusManager.current
    // Width in dp from the current configuration, so it changes on rotation or resize; only the
    // 738dp comparison below uses it.
    val windowWidth = LocalConfiguration.current.screenWidthDp.dp
    // The state is collected with lifecycle awareness and read as a plain value, so the screen
    // recomposes on each new emission.
    val state = viewModel.signInState.collectAsStateWithLifecycle().value
    // Remembered so the same requester survives recompositions; it is attached to the email field
    // in BodyContent.
    val requester = remember { FocusRequester() }
    val lazyState = rememberLazyListState()

    // Keyed on Unit, so focus moves to the email field once when the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }

    // The alert stays on screen as long as the state carries a failure message; confirming hands
    // control to the view model's errorConfirm callback.
    if (state.failMessageResourceId != null) {
        ORZOAlert(
            title = stringResource(R.string.did_fail_to_sign_in),
            message = stringResource(state.failMessageResourceId!!),
            onConfirm = viewModel.errorConfirm
        )
    }
    // Wide screens get a fixed-width column, narrow ones a padded full-width one
    val commonModifier = if (windowWidth > 738.dp) {
        // The breakpoint equals 674dp plus 32dp padding on each side, so widths match at the
        // boundary. At 800dp the column is 674dp; at 738dp the padded branch also yields 674dp; at
        // 360dp it is 296dp.
        Modifier.width(674.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }
    // imePadding keeps the bottom button above the keyboard, and the status and system bar
    // paddings keep content out of the bars.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .systemBarsPadding(),
        topBar = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                // The back chevron only calls onBack and does not touch the view model.
                ORZOIcon(iconRes = R.drawable.ic_chevron_back, size = ORZOIconSize.SIZE_24, onClick = onBack)
                // The fixed 77dp width keeps this outlined channel button the same size whatever
                // its text; it calls showMessenger.
                OZTextButton(
                    modifier = Modifier.width(77.dp),
                    text = stringResource(id = R.string.email_sign_in_channel),
                    size = OZTextButtonSize.M,
                    appearance = OZTextButtonAppearance.PrimaryOutlined,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    onClick = showMessenger,
                )
            }
        },
        bottomBar = {
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(76.dp)
                .padding(vertical = 11.dp),
                Arrangement.Center,
                Alignment.CenterVertically) {
                // Built on commonModifier so its width matches the body column: 674dp on wide
                // screens, and full width minus 64dp on narrow ones.
                OZTextButton(
                    modifier = commonModifier
                        .fillMaxWidth()
                        .height(44.dp),
                    enabled = state.signInButtonEnabled,
                    onClick = {
                        manager.clearFocus()
                        viewModel.onSignInButtonClicked()
                    },
                    text = stringResource(id = (R.string.welcome_next_step)),
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                )
            }
        }
    ) { paddingValues ->
        Box(Modifier.fillMaxSize().padding(paddingValues)) {
            // A single-item LazyColumn makes the form scroll when the keyboard shrinks the space
            // left by the Scaffold. The 80dp top padding pushes the title down below the top bar.
            LazyColumn(modifier = Modifier
                .fillMaxSize(),
                lazyState,
                contentPadding = PaddingValues(top = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {
                item {
                    BodyContent(commonModifier, requester, state, viewModel, onResetPasswordButtonClick)
                }
            }
            // Declared after the LazyColumn in the same Box, so the full-size indicator is drawn
            // on top of the form while loading.
            if (state.isLoading) {
                ORZOLoadingIndicator(modifier = Modifier.fillMaxSize())
            }
        }
    }

    // Passes the view model's onResume and the current lifecycle owner to LifecycleEffect.
    LifecycleEffect(LocalLifecycleOwner.current, { viewModel.onResume() })

}

/**
 * The modifier sets the column's width and is not applied to the child fields. The caller passes
 * every argument by position in this order.
 */
@Composable
private fun BodyContent(
    modifier: Modifier = Modifier,
    requester: FocusRequester,
    state: SignInState,
    model: NewSignInWithEmailViewModel,
    onResetPasswordButtonClick: () -> Unit
) {
    Column(modifier, Arrangement.Top, Alignment.Start) {
        Text(
            text = stringResource(R.string.sign_with_email_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            style = OZTypography.HEADLINE_300
        )
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.email),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            style = OZTypography.BODY_400
        )
        Spacer(Modifier.height(16.dp))
        // Only the email field takes the focus requester. Its error text comes from the view
        // model's emailHint resource id rather than from the state, and it is resolved only when
        // that id is non-null.
        OZTextField(modifier = Modifier
            .focusRequester(requester),
            size = OZTextFieldSize.L,
            value = state.emailTextFieldText,
            enabled = state.emailTextFieldEnabled,
            placeHolder = stringResource(R.string.email_placeholder),
            errorMessage = model.emailHint?.let { stringResource(it) },
            onValueChange = { model.onEmailTextChanged(it) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email, imeAction = ImeAction.Done
            ))
        Spacer(Modifier.height(32.dp))
        Text(
            text = stringResource(R.string.password),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            style = OZTypography.BODY_400
        )
        Spacer(Modifier.height(16.dp))
        // The field is masked by PasswordVisualTransformation, and enableEyeIcon is passed to
        // OZTextField. Like the email field, it uses ImeAction.Done, and the keyboard action does
        // not trigger sign-in.
        OZTextField(
            Modifier,
            size = OZTextFieldSize.L,
            value = state.passwordTextFieldText,
            enabled = state.passwordTextFieldEnabled,
            placeHolder = stringResource(R.string.password_placeholder),
            errorMessage = model.passwordHint?.let { stringResource(it) },
            onValueChange = { model.onPasswordTextChanged(it) },
            enableEyeIcon = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password, imeAction = ImeAction.Done
            )
        )
        Spacer(Modifier.height(32.dp))
        // Arrangement.End pushes the reset-password text to the right edge of the column.
        Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.Bottom) {
            Text(
                text = stringResource(R.string.email_sign_in_reset_password_first),
                modifier = Modifier.clickSafe {
                    onResetPasswordButtonClick()
                },
                color = colorResource(R.color.gray_60),
                style = OZTypography.BODY_300
            )
        }
    }
}
