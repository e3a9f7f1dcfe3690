/*
 * Renders the email sign-up form in Jetpack Compose. It collects the view model's SignUpState and
 * draws a back-button top bar, a next-step button in the bottom bar and a scrollable form with
 * email, password and confirmation fields. Every text edit goes to the view model, and the screen
 * redraws from whatever state it emits back. A failure alert, a loading overlay and a resume
 * callback are layered on top of that state. The form's width rule is computed once and shared by
 * the button and the form so their edges line up.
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
import kr.bradelio.orzocsat.ui.sign.viewmodels.NewSignUpWithEmailViewModel
import kr.bradelio.orzocsat.ui.sign.viewmodels.SignUpState

/**
 * The screen reads the state afresh on each recomposition; collectAsStateWithLifecycle pauses
 * collection while the lifecycle is below STARTED, so updates emitted in the background are only
 * seen once the screen is visible again.
 */
@Composable
fun NewSignUpWithEmailScreen(
    onBack: () -> Unit,
    viewModel: NewSignUpWithEmailViewModel = hiltViewModel(),
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val manager = LocalFocusManager.current
    val state = rememberLazyListState()

    val viewState = viewModel.signUpState.collectAsStateWithLifecycle().value
    // The alert sits outside the Scaffold and is drawn on every recomposition while the state
    // carries a message id, so whether it goes away depends on errorConfirm leading to a state
    // without one.
    if (viewState.failMessageResourceId != null) {
        ORZOAlert(
            title = stringResource(id = R.string.did_fail_to_sign_up),
            message = stringResource(id = viewState.failMessageResourceId!!),
            onConfirm = viewModel.errorConfirm
        )
    }

    // The threshold is the fixed width plus the narrow layout's 32dp margins on each side (674 +
    // 64 = 738). So an 800dp screen gets a 674dp centred column, and a 400dp screen gets 400 − 64
    // = 336dp, with no jump at the switch point.
    val modifier = if (screenWidth > 738.dp) {
        Modifier.width(674.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }

    // The inset modifiers consume what they apply, so systemBarsPadding only adds insets that
    // statusBarsPadding has not already taken; imePadding lifts the bottom bar above the keyboard.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .statusBarsPadding()
            .systemBarsPadding(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ORZOIcon(
                    iconRes = R.drawable.ic_chevron_back,
                    size = ORZOIconSize.SIZE_24,
                    onClick = onBack
                )
            }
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
                // On wide screens the earlier width(674) fixes the constraints, so fillMaxWidth
                // resolves to 674dp; on narrow screens the button fills the space inside the 32dp
                // margins. Whether it can be pressed comes entirely from the view model's state.
                OZTextButton(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    text = stringResource(id = R.string.welcome_next_step),
                    enabled = viewState.signUpButtonEnabled,
                    appearance = OZTextButtonAppearance.Primary,
                    size = OZTextButtonSize.L,
                    paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
                    onClick = {
                        // 키보드 숨기기
                        manager.clearFocus()
                        viewModel.onSignUpButtonClicked()
                    }
                )
            }

        }
    ) {
        // The Box lets the loading indicator overlap the list. padding(it) keeps the list clear of
        // the top and bottom bars the Scaffold measured.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart
        ) {
            // Wrapping the single form in a LazyColumn item keeps it scrollable when imePadding
            // shrinks the available height. The 80dp top padding is part of the scrollable
            // content, so it scrolls away with the form.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
                state = state,
                contentPadding = PaddingValues(top = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    BodyContent(
                        modifier = modifier,
                        state = viewState,
                        viewModel = viewModel
                    )
                }
            }
            // The indicator is emitted after the list, so it draws above it and fills the whole
            // content area while loading is true.
            if (viewState.isLoading) {
                ORZOLoadingIndicator(modifier = Modifier.fillMaxSize())
            }
        }
    }

    // viewModel.onResume is passed as the resume callback, using the composition's current
    // lifecycle owner.
    LifecycleEffect(
        lifecycleOwner = LocalLifecycleOwner.current,
        onResume = { viewModel.onResume() }
    )
}

/**
 * Lays out the three labelled fields. Field text and enabled flags come from the passed state,
 * while error hints are read from view model properties. Each field only changes when the view
 * model emits a new state after its on-change handler runs.
 */
@Composable
fun BodyContent(
    modifier: Modifier = Modifier,
    state: SignUpState,
    viewModel: NewSignUpWithEmailViewModel
) {
    // remember keeps one FocusRequester across recompositions. It must be attached to the email
    // field through focusRequester before requestFocus is called.
    val requester = remember { FocusRequester() }

    // Each hint is a string resource id or null. A null id skips stringResource through let, so
    // the field shows no error message.
    val emailHint = viewModel.emailHint
    val passwordHint = viewModel.passwordHint
    val passwordConfirmHint = viewModel.passwordConfirmHint


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.signUp_title),
            style = OZTypography.HEADLINE_300,
            color = colorResource(id = R.color.gray_100)
        )

        Spacer(modifier = Modifier.height(32.dp))
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.email),
            style = OZTypography.BODY_400,
            color = colorResource(id = R.color.gray_100)
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The email field asks for the email keyboard layout with a Done action, and it is the one
        // field wired to the focus requester.
        OZTextField(
            modifier = Modifier.focusRequester(requester),
            size = OZTextFieldSize.L,
            value = state.emailTextFieldText,
            enabled = state.emailTextFieldEnabled,
            placeHolder = stringResource(id = R.string.email_placeholder),
            errorMessage = emailHint?.let { stringResource(id = it) },
            onValueChange = { viewModel.onEmailTextChanged(it) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
        )

        Spacer(modifier = Modifier.height(24.dp))
        // With Unit as the key, this runs once when BodyContent enters composition, after the
        // requester has been attached. It moves focus to the email field and brings up the
        // keyboard; later recompositions do not take focus back.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }


        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.password),
            style = OZTypography.BODY_400,
            color = colorResource(id = R.color.gray_100)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The password field masks its text with PasswordVisualTransformation and passes no
        // keyboardOptions, so it uses the text field's default keyboard.
        OZTextField(
            modifier = Modifier,
            size = OZTextFieldSize.L,
            value = state.passwordTextFieldText,
            placeHolder = stringResource(id = R.string.password_placeholder),
            enabled = state.passwordTextFieldEnabled,
            errorMessage = passwordHint?.let { stringResource(id = it) },
            onValueChange = { viewModel.onPasswordTextChanged(it) },
            visualTransformation = PasswordVisualTransformation()
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.confirm_password),
            style = OZTypography.BODY_400,
            color = colorResource(id = R.color.gray_100)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The confirmation field masks its text like the password field and has its own enabled
        // flag, so the state can lock it separately from the other two fields.
        OZTextField(
            modifier = Modifier,
            size = OZTextFieldSize.L,
            value = state.passwordConfirmTextFieldText,
            placeHolder = stringResource(id = R.string.confirm_password_placeholder),
            enabled = state.passwordConfirmTextFieldEnabled,
            errorMessage = passwordConfirmHint?.let { stringResource(id = it) },
            visualTransformation = PasswordVisualTransformation(),
            onValueChange = { viewModel.onPasswordConfirmTextChanged(it) }
        )
    }

}
