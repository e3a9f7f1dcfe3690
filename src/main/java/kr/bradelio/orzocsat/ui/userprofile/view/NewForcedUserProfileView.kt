/*
 * Renders a mandatory profile form: a nickname field, a read-only field showing the identity-check
 * type, buttons that open grade, school and major pickers, an identity-verification button, a
 * promotion-code field and a Start button. All values come from NewForcedUserProfileViewModel
 * flows and properties, and every user action is sent back through model callbacks, so the
 * composables only hold transient UI state. When the model's dialog state is not IDLE, a selection
 * dialog keeps the pick locally, enables Save once something is chosen and hands the pick to
 * model.onSaveButtonClicked. Errors from the model appear as an alert whose confirm action depends
 * on the error kind.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.time.Year
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextField
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextFieldSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.userprofile.ForcedProfileEvent
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.ErrorDialog
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SearchSchoolResultState
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionDialogType
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserSelectionState

/**
 * Entry composable: it collects the error and dialog flows, layers the selection dialog and the
 * error alert with the form, and routes the two navigation callbacks to where they are used.
 */
@Composable
fun NewForcedUserProfileView(
    skipForcedUserProfile: () -> Unit,
    navigateToUserPhoneVerifyView: () -> Unit,
    model: NewForcedUserProfileViewModel = orzoHiltViewModel()
) {
    // Both flows are collected with lifecycle awareness, so a new error or dialog type recomposes
    // this function and shows or hides the matching overlay.
    val error by model.error.collectAsStateWithLifecycle()
    val dialogState by model.dialogState.collectAsStateWithLifecycle()

    // Always called; it draws nothing while the dialog type is IDLE, so opening or closing a
    // picker is driven entirely by model.dialogState.
    UserInfoSelectionDialog(dialogState, model)

    // The alert appears only when there is an error and that error carries a message resource; the
    // title resource is optional and becomes null when absent.
    error?.let { errorDialog ->
        errorDialog.message?.let { message ->
            ORZOAlert(
                title = errorDialog.title?.let { stringResource(id = it) },
                message = stringResource(id = message),
                onConfirm = {
                    when(errorDialog) {
                        // A profile-update failure ends the forced flow through the caller's skip
                        // callback instead of clearing the error.
                        ErrorDialog.UPDATE_PROFILE -> skipForcedUserProfile()
                        // A promotion error is cleared in the model, which removes the alert on
                        // the next recomposition; confirming any other error kind triggers no
                        // action here.
                        ErrorDialog.PROMOTION -> model.updateError(null)
                        else -> {}
                    }
                }
            )

        }
    }

    // The form itself; the verify-navigation callback is passed down to the verification button
    // inside BodyContent.
    MainContent(model, navigateToUserPhoneVerifyView)
}

// 메인컨텐츠
@Composable
private fun MainContent(
    model: NewForcedUserProfileViewModel,
    navigateToUserPhoneVerifyScreen: () -> Unit
) {

    // isLoading drives the overlay spinner and userSelectionState feeds every field and button in
    // the form.
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val userSelectionState by model.userSelectionState.collectAsStateWithLifecycle()


    val focusManager = LocalFocusManager.current
    // Screen width in dp from the current configuration, used to choose the form width below.
    val deviceWidth = LocalConfiguration.current.screenWidthDp.dp
    val scrollState = rememberScrollState()

    // Devices wider than this threshold get a fixed-width form centred by the parent, and narrower
    // ones get a full-width form with side margins.
    val thresHoldWidth: Dp = 738.dp

    // Example: at 800dp the form is 674dp wide; at 400dp it fills the width minus 32dp on each
    // side, leaving 336dp.
    val width = if (deviceWidth > thresHoldWidth) {
        Modifier.width(674.dp)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    }

    // Modifier order matters: imePadding lifts the layout above the keyboard, the tap detector
    // sits on the whole scaffold, and the status-bar and system-bar insets are applied after it.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .pointerInput(Unit) {
                // Any tap on the scaffold background clears focus, which drops the cursor from the
                // text fields and usually hides the soft keyboard.
                detectTapGestures(
                    onTap = { focusManager.clearFocus() }
                )
            }
            .statusBarsPadding()
            .systemBarsPadding(),
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp)
                    .padding(vertical = 11.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Reuses the form-width modifier so the button lines up with the fields:
                // width(674.dp) fixes the width before fillMaxWidth, and in the narrow case
                // fillMaxWidth plus padding gives the same inset. Focus is cleared before the
                // model is told to start.
                OZTextButton(
                    modifier = width.fillMaxWidth().height(44.dp),
                    text = stringResource(R.string.start),
                    enabled = userSelectionState.startButtonEnable,
                    size = OZTextButtonSize.L,
                    appearance = OZTextButtonAppearance.Primary,
                    onClick = {
                        focusManager.clearFocus()
                        model.onStartButtonClicked()
                    }, paddingMode = OZTextButtonPaddingMode.FLEXIBLE
                )
            }
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // The form scrolls vertically so that every field stays reachable when the keyboard or
            // a short screen takes up space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed top gap and the 64dp bottom gap are part of the scrolling column, so
                // they scroll with the form.
                Spacer(modifier = Modifier.height(128.dp))
                // The width modifier is passed positionally into BodyContent's modifier parameter;
                // the state argument is named but sits in its declared position, so the remaining
                // arguments still map in order.
                BodyContent(
                    state = userSelectionState,
                    width,
                    focusManager,
                    navigateToUserPhoneVerifyScreen,
                    model = model,

                )
                Spacer(modifier = Modifier.height(64.dp))
            }
            // Drawn after the column inside the same Box, so the loading indicator sits on top of
            // the form while the model reports loading.
            if (isLoading) {
                ORZOLoadingIndicator()

            }
        }
    }

}

/**
 * Lays out the form fields top to bottom; enabled flags come from userSelectionState and the
 * verification flags from userAuthTypeState.
 */
@Composable
private fun BodyContent(
    state: UserSelectionState,
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    navigateOfCertification: () -> Unit,
    model: NewForcedUserProfileViewModel,
) {
    // The last two digits of the current year as an Int, used as a format argument in the grade
    // placeholder. A year ending in 05 yields 5, not 05.
    val currentYearLastNumber = Year.now().value % 100

    // Supplies the placeholder text for the read-only field and verifyButtonEnable, which sets
    // both the label and the enablement of the verification button.
    val userAuthTypeState by model.userAuthTypeState.collectAsStateWithLifecycle()
    // The same FocusRequester is kept across recompositions so that the LaunchedEffect at the end
    // can focus the nickname field once.
    val nickNameFocusRequester = remember {
        FocusRequester()
    }


    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.forced_profile_title),
            color = colorResource(R.color.gray_100),
            style = OZTypography.HEADLINE_300
        )
        Spacer(modifier = Modifier.height(32.dp))

        // 닉네임 입력 EditText
        OZTextField(
            modifier = Modifier
                .focusRequester(nickNameFocusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus) model.sendAnalyticsEvent(
                        ForcedProfileEvent.NickNameClick()
                    )
                },
            size = OZTextFieldSize.L,
            value = state.nickName,
            enabled = state.userSelectionButtonEnable,
            placeHolder = stringResource(R.string.forced_profile_nickName_placeHolder),
            errorMessage = state.nicknameErrorRes?.let { stringResource(it) },
            onValueChange = {
                model.onNickNameChanged(it)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
        )
        // The next field is display only: it has an empty value, is disabled and ignores input, so
        // its placeholder just shows userAuthTypeState.text.
        Spacer(modifier = Modifier.height(24.dp))


        OZTextField(
            modifier = Modifier,
            size = OZTextFieldSize.L,
            value = "",
            placeHolder = userAuthTypeState.text,
            enabled = false,
            onValueChange = {},
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
        )

        // The grade button shows the chosen grade, or a default label built from the year digits.
        // Its click clears focus, asks the model to open the GRADE dialog and logs an analytics
        // event.
        Spacer(modifier = Modifier.height(24.dp))

        // 학년 선택 버튼

        OZTextButton(
            text = if (state.grade != null) state.grade
            else stringResource(R.string.forced_profile_grade_default_text, currentYearLastNumber),
            trailingIconRes = R.drawable.ic_chevron_forward,
            onClick = {
                focusManager.clearFocus()
                model.onInfoSelectionClicked(SelectionDialogType.GRADE)
                model.sendAnalyticsEvent(ForcedProfileEvent.StudentGradeClick())
            },
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            size = OZTextButtonSize.L,
            contentArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.userSelectionButtonEnable,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )
        // A heading for the verification section that follows.
        Spacer(modifier = Modifier.height(24.dp))

        // 본인인증 버튼
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.forced_profile_user_selection),
            color = colorResource(R.color.gray_100),
            style = OZTypography.BODY_400
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The verification button is enabled only while the form is editable and the model still
        // allows verification.
        val isUserSelectionAuthButton = state.userSelectionButtonEnable && userAuthTypeState.verifyButtonEnable
        // When verifyButtonEnable is true the label reads "not yet", and otherwise "complete". The
        // click goes straight to the navigation callback, without clearing focus or calling the
        // model.
        OZTextButton(
            text = when(userAuthTypeState.verifyButtonEnable) {
                true -> stringResource(R.string.forced_profile_user_verify_not_yet)
                else -> stringResource(R.string.forced_profile_user_verify_complete)
            },
            trailingIconRes = R.drawable.ic_chevron_forward,
            onClick = { navigateOfCertification() },
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            size = OZTextButtonSize.L,
            contentArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
            enabled = isUserSelectionAuthButton,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )

        // The school button label is state.school as given, with no fallback text. Its click opens
        // the SCHOOL dialog, which includes the search field.
        Spacer(modifier = Modifier.height(24.dp))

        // 학교 선택 버튼
        OZTextButton(
            text = state.school,
            trailingIconRes = R.drawable.ic_chevron_forward,
            onClick = {
                focusManager.clearFocus()
                model.onInfoSelectionClicked(SelectionDialogType.SCHOOL)
                model.sendAnalyticsEvent(ForcedProfileEvent.SchoolSelectClick())
                      },
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            size = OZTextButtonSize.L,
            contentArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.userSelectionButtonEnable,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )

        // The major button works like the school button but opens the MAJOR dialog and logs a
        // different event.
        Spacer(modifier = Modifier.height(24.dp))

        // 전공 선택 버튼
        OZTextButton(
            text = state.major,
            trailingIconRes = R.drawable.ic_chevron_forward,
            onClick = {
                focusManager.clearFocus()
                model.onInfoSelectionClicked(SelectionDialogType.MAJOR)
                model.sendAnalyticsEvent(ForcedProfileEvent.HighSchoolMajorSelectClick())
                      },
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            size = OZTextButtonSize.L,
            contentArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
            enabled = state.userSelectionButtonEnable,
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )

        // Unlike the other fields, the promotion code value and its error flag are read directly
        // from model properties rather than from userSelectionState, and input goes to
        // model.onPromotionTextChanged.
        Spacer(modifier = Modifier.height(24.dp))

        // 프로모션 코드 입력 EditText
        OZTextField(
            modifier = Modifier.fillMaxWidth(),
            size = OZTextFieldSize.L,
            value = model.promotionText,
            enabled = state.userSelectionButtonEnable,
            placeHolder = stringResource(R.string.forced_profile_promotion_code_placeholder),
            errorMessage = if (model.promotionErrorHint) {
                // The error hint appears only while model.promotionErrorHint is true; otherwise
                // errorMessage is null.
                stringResource(R.string.forced_profile_promotion_error_hint)
            } else null,
            onValueChange = model::onPromotionTextChanged,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
        )
    }

    // Keyed on Unit, so it runs once each time BodyContent enters composition. Effects run after
    // the composition is applied, so the requester is already attached to the nickname field.
    LaunchedEffect(Unit) {
        nickNameFocusRequester.requestFocus()
    }
}

/**
 * Shows the picker for the given dialog type and routes dismissal to model.onDismiss.
 */
@Composable
private fun UserInfoSelectionDialog(
    type: SelectionDialogType,
    model: NewForcedUserProfileViewModel
) {

    // IDLE renders nothing, so SelectionDialog never receives IDLE from here.
    if (type == SelectionDialogType.IDLE) return

    SelectionDialog(
        type,
        onDismiss = { model.onDismiss() },
        model = model
    )
}

@Composable
private fun SelectionDialog(
    type: SelectionDialogType,
    onDismiss: () -> Unit,
    model: NewForcedUserProfileViewModel
) {
    // The same two-digit year value as in BodyContent; it fills the grade dialog title.
    val currentYearLastNumber = Year.now().value % 100

    // 학교 검색 결과
    val searchSchoolText by model.searchSchoolText.collectAsStateWithLifecycle()
    // The search text and search result state are collected here so that both the search field and
    // the result area read the same values.
    val searchSchoolResultState by model.searchSchoolResultState.collectAsStateWithLifecycle()

    // 선택한 항목을 저장하는 상태 변수
    val selectedItem = remember { mutableStateOf<SelectionItem>(SelectionItem.Idle) }

    // SelectionItem.Idle means nothing has been picked yet, so Save stays disabled until a child
    // list reports a choice.
    val saveButtonEnable = (selectedItem.value != SelectionItem.Idle)
    // The search field is shown only for the SCHOOL type.
    val searchSchoolTextFieldEnable = (type == SelectionDialogType.SCHOOL)


    // The school dialog is taller to make room for the 45dp search field above the results.
    val height = if (type == SelectionDialogType.SCHOOL) 489.dp else 424.dp

    // The IDLE branch exists only because when must be exhaustive; the only caller returns before
    // IDLE reaches this function.
    val title = when (type) {
        SelectionDialogType.SCHOOL -> stringResource(id = R.string.forced_profile_school_dialog_title)
        SelectionDialogType.GRADE -> stringResource(id = R.string.forced_profile_grade_dialog_title, currentYearLastNumber)
        SelectionDialogType.MAJOR -> stringResource(id = R.string.forced_profile_major_dialog_title)
        SelectionDialogType.IDLE -> ""
    }

    // Back press closes the dialog through onDismiss, outside taps are ignored, and turning off
    // the platform default width lets the fixed 380dp width apply.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The dialog body has a fixed size; the result area below takes whatever height the title,
        // the optional search field and the button row leave free.
        Column(
            modifier = Modifier
                .width(380.dp)
                .height(height = height)
                .background(
                    color = colorResource(id = R.color.gray_10),
                    shape = RoundedCornerShape(12.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title sits at the bottom of a 60dp band with the same 28dp side inset as the
            // other sections.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 28.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    style = OZTypography.HEADLINE_200,
                    textAlign = TextAlign.Start
                )
            }


            // 텍스트 필드를 위한 상태 변수 및 Content
            // 학교 검색 EditText
            if (searchSchoolTextFieldEnable) {

                // This requester is remembered inside the SCHOOL-only branch, so it exists only
                // while the search field is on screen.
                val focusRequester = remember { FocusRequester() }
                Box(
                    modifier = Modifier
                        .height(45.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    // Each keystroke goes to model.onSearchSchoolTextChanged, and the results
                    // return through searchSchoolResultState rather than through this field.
                    OZTextField(

                        modifier = Modifier.focusRequester(focusRequester),
                        size = OZTextFieldSize.M,
                        value = searchSchoolText,
                        onValueChange = {model.onSearchSchoolTextChanged(it)}
                    )

                }

                LaunchedEffect(Unit) {
                    // Focuses the search field once when the school dialog opens, so the user can
                    // type at once.
                    focusRequester.requestFocus()
                }

                // A new search result drops the pick made in the previous result list.
                LaunchedEffect(searchSchoolResultState) {
                    // Any new result state, including Loading, restarts this effect and disables
                    // Save again. SearchedSchoolListContent also clears its own radio mark when it
                    // gets a new list.
                    selectedItem.value = SelectionItem.Idle
                }

            }


            // 체크된 사항에 따른 상태 콘텐츠
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 28.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The weighted box fills the space between the header and the buttons. Each child
                // list reports its pick into selectedItem, and that value is what Save sends to
                // the model.
                when (type) {
                    // The school callback stores the picked SchoolInfo, and the create-school
                    // action goes to the model with no argument.
                    SelectionDialogType.SCHOOL -> SearchSchoolContent(
                        searchSchoolText = searchSchoolText,
                        searchSchoolResultState = searchSchoolResultState,
                        onSelectedItemChanged = {
                            selectedItem.value = it
                        }, onUserCreateSchoolButtonClicked = {
                            model.onUserCreateSchoolButtonClicked()
                        }
                    )
                    // Grade and major lists get a fixed 256dp height and are aligned to the bottom
                    // of the weighted box.
                    SelectionDialogType.GRADE -> GradeContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(256.dp)
                    ) {
                        selectedItem.value = it
                    }

                    SelectionDialogType.MAJOR -> MajorContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(256.dp)
                    ) {
                        selectedItem.value = it
                    }

                    // Unreachable here, as noted for the title; Save later passes
                    // selectedItem.value unchanged to model.onSaveButtonClicked.
                    SelectionDialogType.IDLE -> {}
                }
            }

            // Dialog 하단부 Button
            DialogButtonContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(92.dp)
                    .padding(horizontal = 28.dp, vertical = 24.dp),
                saveButtonEnable = saveButtonEnable,
                onDismiss = onDismiss,
                onSaveButtonClick = {
                    // 사용자의 입력을 VM으로 전달해야 하는 부분
                    // 사용자 선택 결과를 VM으로 전달
                    model.onSaveButtonClicked(selectedItem.value)
                }
            )


        }
    }

}

/**
 * Maps each search result state to a view: Failure shows an error text, Idle shows nothing,
 * Loading shows a spinner, and Success shows either the result list or, for an empty list, a
 * prompt to add a school.
 */
@Composable
fun SearchSchoolContent(
    searchSchoolText: String,
    searchSchoolResultState: SearchSchoolResultState,
    onSelectedItemChanged: (SelectionItem.SchoolInfo) -> Unit,
    onUserCreateSchoolButtonClicked: () -> Unit
) {
    when (searchSchoolResultState) {
        is SearchSchoolResultState.Failure -> {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.forced_profile_school_dialog_error),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_400
                )
            }
        }

        is SearchSchoolResultState.Idle -> {

        }
        is SearchSchoolResultState.Loading -> {
            // Shown in place of the results while a search is running.
            ORZOLoadingIndicator()
        }

        is SearchSchoolResultState.Success -> {
            // An empty successful result is treated apart from Failure: the user is offered a
            // button whose label includes the current search text.
            val schoolList = searchSchoolResultState.schools

            if (schoolList.isEmpty()) {
                SearchedSchoolEmptyContent(
                    searchText = searchSchoolText,
                    onClick = onUserCreateSchoolButtonClicked
                )
            } else {
                // A non-empty list is shown as radio-style rows, and each pick is passed up as
                // SchoolInfo.
                SearchedSchoolListContent(
                    modifier = Modifier.fillMaxSize(),
                    list = schoolList,
                    onSelectedItemChanged = onSelectedItemChanged)
            }
        }
    }
}

/**
 * Shown when a search succeeds with no matches: a message and a button built from the search text,
 * whose click goes to the caller.
 */
@Composable
private fun SearchedSchoolEmptyContent(
    searchText: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.user_profile_could_not_found_search_results),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The label is a string resource formatted with the search text, so the typed text appears
        // inside the button label.
        OZTextButton(
            text = stringResource(R.string.user_profile_create_custom_school_button_title, searchText),
            onClick = onClick,
            modifier = Modifier.wrapContentSize(),
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            size = OZTextButtonSize.L,
            paddingMode = OZTextButtonPaddingMode.FIXED
        )
    }
}

/**
 * Lists search results as single-choice rows; the mark is kept locally and each pick is also
 * reported to the caller.
 */
@Composable
private fun SearchedSchoolListContent(
    modifier: Modifier = Modifier,
    list: List<School>,
    onSelectedItemChanged: (SelectionItem.SchoolInfo) -> Unit
) {
    // 선택된 라디오 버튼의 항목을 저장하는 상태
    val selectedItem = remember(list) { mutableStateOf<School?>(null) }

    // The selection above is remembered with the list as its key, so a new result list clears the
    // radio mark. The rows are spaced 8dp apart after a 10dp top inset.
    LazyColumn(modifier, contentPadding = PaddingValues(top = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are identified only by position, because no item key is given.
        items(list) { school ->

            val isChecked = (selectedItem.value == school)
            // The caramel colour is chosen when the row is checked, and gray_40 otherwise.
            val radioButtonTextColorResId = if (isChecked) R.color.orzo_caramel_strong else R.color.gray_40

            // The whole 36dp row is the tap target. A tap marks this school locally and then
            // reports it upward, so the radio mark and the dialog's Save state change together.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clickSafe {
                        selectedItem.value = school
                        onSelectedItemChanged(SelectionItem.SchoolInfo(school))
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button is display only: onClick is null and enabled is false, so taps
                // are handled by the row.
                RadioButton(
                    selected = isChecked,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(24.dp),
                    enabled = false,
                    colors = RadioButtonDefaults.colors(unselectedColor = colorResource(id = radioButtonTextColorResId)),
                    onClick = null
                )

                Spacer(modifier = Modifier.width(12.dp))

                // The row text is the school name in the standard gray.
                Text(text = school.name, color = colorResource(R.color.gray_100))
            }

        }
    }
}

/**
 * Grade picker: the options come from Profile.studentGradeInputItems and the selection is tracked
 * by selectionTitle, with an empty string meaning none.
 */
@Composable
private fun GradeContent(
    modifier: Modifier = Modifier,
    onSelectedItemChanged: (SelectionItem.GradeInfo) -> Unit
) {
    // Remembered without a key, so the pick lasts only while GradeContent stays in composition.
    // Reopening the dialog starts with nothing selected.
    val selectedItem = remember { mutableStateOf("") }
    val gradeSelectionList = Profile.studentGradeInputItems

    LazyColumn(modifier= modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows are compared by title, so two items with the same selectionTitle would both show as
        // checked.
        items(gradeSelectionList) { item ->

            val isChecked = (selectedItem.value == item.selectionTitle)

            val radioButtonTextColorResId = if (isChecked) R.color.orzo_caramel_strong else R.color.gray_40

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clickSafe {
                        selectedItem.value = item.selectionTitle
                        // The title string itself is what the dialog stores and later sends to the
                        // model as GradeInfo.
                        onSelectedItemChanged(SelectionItem.GradeInfo(item.selectionTitle))
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Display-only radio button, as in the school list; the row handles the tap.
                RadioButton(
                    selected = isChecked,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(24.dp),
                    enabled = false,
                    colors = RadioButtonDefaults.colors(unselectedColor = colorResource(id = radioButtonTextColorResId)),
                    onClick = null
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(text = item.selectionTitle, color = colorResource(R.color.gray_100))
            }

        }
    }
}

/**
 * Major picker: a plain Column composes every option in Profile.highSchoolMajorInputItems at once
 * instead of lazily, and the selection is tracked by title, as in the grade picker.
 */
@Composable
private fun MajorContent(
    modifier: Modifier = Modifier,
    onSelectedItemChanged: (SelectionItem.MajorInfo) -> Unit
) {
    val items = Profile.highSchoolMajorInputItems
    val selectedItem = remember { mutableStateOf("") }

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        items.forEach { item ->
            val isChecked = (selectedItem.value == item.selectionTitle)


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clickSafe {
                        // Marks the title locally, then reports it as MajorInfo so that the dialog
                        // enables Save.
                        selectedItem.value = item.selectionTitle
                        onSelectedItemChanged(SelectionItem.MajorInfo(item.selectionTitle))
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This radio button keeps its default enabled state but has a null onClick, so it
                // still does not take taps itself. The unselected colour is always gray_40.
                RadioButton(
                    selected = isChecked,
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(24.dp),
                    colors = RadioButtonDefaults.colors(unselectedColor = colorResource(id = R.color.gray_40)),
                    onClick = null
                )

                Spacer(modifier = Modifier.width(12.dp))
                Text(text = item.selectionTitle, color = colorResource(R.color.gray_100))
            }
        }

    }
}

/**
 * Cancel and Save buttons. Inside the 380dp dialog with 28dp side padding, 324dp remain, exactly
 * the width of two 156dp buttons plus the 12dp gap.
 */
@Composable
private fun DialogButtonContent(
    modifier: Modifier = Modifier,
    saveButtonEnable: Boolean,
    onDismiss: () -> Unit,
    onSaveButtonClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Cancel is always enabled and uses the same dismiss path as a back press.
        OZTextButton(

            modifier = Modifier
                .width(156.dp)
                .height(44.dp),
            text = stringResource(R.string.cancel),
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.SecondaryOutlined,
            onClick = { onDismiss() },
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )

        Spacer(modifier = Modifier.width(12.dp))

        // Save is enabled only once a pick exists, and its click forwards to the dialog's save
        // handler.
        OZTextButton(
            modifier = Modifier
                .width(156.dp)
                .height(44.dp),
            text = stringResource(R.string.save),
            enabled = saveButtonEnable,
            size = OZTextButtonSize.L,
            appearance = OZTextButtonAppearance.Primary,
            onClick = { onSaveButtonClick() },
            paddingMode = OZTextButtonPaddingMode.FLEXIBLE
        )
    }
}
