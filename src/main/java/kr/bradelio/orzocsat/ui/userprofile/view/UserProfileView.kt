/*
 * Builds the profile-editing screen: a photo picker, a nickname field, grade and school-major
 * choosers, a school search with a dropdown of results, and a save button, all stacked in a
 * scrolling column. Each child reads its current value from UserProfileViewModel and reports edits
 * back through callbacks, so the view model holds every piece of state except local UI flags like
 * dropdown expansion and the picked image Uri. On top of the Scaffold the screen shows a loading
 * overlay, an error dialog, the image-source dialog and snackbar messages, each driven by a view
 * model flag. The image dialog requests storage permission if needed, opens the system picker,
 * decodes the chosen file into a thumbnail and hands it to the view model.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.HighSchoolMajor
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.ui.component.ExpandableInput
import kr.bradelio.orzocsat.ui.component.ExpandableInputButtons
import kr.bradelio.orzocsat.ui.component.GrayOutlinedButton
import kr.bradelio.orzocsat.ui.component.NavTopBar
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.RoundedTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnail
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnailSize
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserSelectionState
import kr.bradelio.orzocsat.util.extension.cropThumbnailSize

@Composable
fun UserProfileView(
    navController: NavHostController,
    viewModel: UserProfileViewModel = hiltViewModel()
) {
    // Used to drop keyboard focus after a grade, major or save action; clearing focus also
    // collapses the school dropdown, because EnterSchoolExpandableInput ties its expansion to the
    // text field's focus.
    val manager = LocalFocusManager.current
    val state = rememberScrollState()
    // Shared with showInstanceMessage below so snackbar messages appear in this Scaffold's host.
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    // The snackbar coroutine is launched in this composition-bound scope rather than the effect's
    // own, so a new instanceMessageRes restarts the effect without cancelling a message coroutine
    // already running.
    val scope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier,
        scaffoldState = scaffoldState,
        topBar = {
            NavTopBar(
                title = stringResource(R.string.user_profile_nav_title),
                onBack = {
                    navController.popBackStack()
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state)
                    .padding(vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Passes both the stored URL and any newly picked bitmap; ORZOUserThumbnail
                // decides how to show them.
                ProfileImage(
                    profileImageUrl = viewModel.profile.profileImageURL,
                    profileImage = viewModel.newProfileImageData,
                    showProfileImageDialog = {
                        viewModel.toggleProfileImageDialog(true)
                    }
                )

                // 프로필 이미지 밑에 간격
                Spacer(modifier = Modifier.height(40.dp))

                // 닉네임 입력
                NicknameTextField(
                    defaultValue = viewModel.profile.nickname ?: "",
                    onValueChange = { text ->
                        viewModel.updateNickName(text)
                    },
                )
                // 닉네임 밑에 간격
                Spacer(modifier = Modifier.height(20.dp))

                // 학년 입력
                StudentGradeInput(
                    title = viewModel.profile.studentGradeInputTitle,
                    items = Profile.studentGradeInputItems,
                    updateStudentGrade = {
                        manager.clearFocus()
                        viewModel.updateStudentGrade(it)
                    },
                )

                // 학년 입력 밑에 간격
                Spacer(modifier = Modifier.height(20.dp))

                // 학교 입력 / 선택
                EnterSchoolExpandableInput(
                    isLoading = viewModel.isSchoolLoading,
                    schoolEnterTextFieldText = viewModel.schoolEnterTextFieldText,
                    searchedSchools = viewModel.searchedSchools,
                    onValueChange = {
                        viewModel.updateSchoolQuery(it)
                    },
                    enterUserCreatedSchool = {
                        viewModel.enterUserCreatedSchool()
                    },
                    selectSchool = {
                        viewModel.selectSchool(it)
                    },
                )

                // 학교 입력 / 선택 밑에 간격
                Spacer(modifier = Modifier.height(20.dp))

                // 특성학교 입력
                HighSchoolMajorInput(
                    title = viewModel.profile.highSchoolMajorInputTitle,
                    items = Profile.highSchoolMajorInputItems,
                    updateHighSchoolMajor = {
                        manager.clearFocus()
                        viewModel.updateHighSchoolMajor(it)
                    },
                )

                // 특성학교 입력 밑에 간격
                Spacer(modifier = Modifier.height(40.dp))

                // 프로필 설정 끝내기 버튼
                SaveProfileButton(
                    onClick = {
                        viewModel
                            .saveProfileInformation()
                            .also { manager.clearFocus() }
                    },
                    enabled = viewModel.isSaveButtonEnabled,
                )

                // 버튼 밑에 간격
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    )

    // 로딩 인디케이터
    if (viewModel.isLoading) {
        // Composed outside the Scaffold, and only while the view model reports isLoading.
        ORZOLoadingIndicator()
    }

    // 에러가 있을 경우 다이어로그 생성
    val error = viewModel.error
    // The dialog opens when either a thrown error or a message resource is present; title and text
    // come from errorMessage, with the text falling back to an empty string when that pair is
    // null.
    val errorMessageRes = viewModel.errorMessageRes
    if (error != null || errorMessageRes != null) {
        ORZOAlertDialog(
            title = viewModel.errorMessage?.first,
            text = viewModel.errorMessage?.second.orEmpty(),
            textResourceId = viewModel.errorMessageRes,
            onDismiss = {
                viewModel.dismissDialog()
            }
        )
    }

    // 프로필 이미지를 설정하기 위한 다이어로그 생성
    if (viewModel.isProfileImageDialogShowing) {
        // Dismissal only flips the view model flag to false; picking or deleting an image forwards
        // the result without closing the dialog here.
        ProfileImageDialog(
            updateImage = { newImage ->
                viewModel.updateImage(newImage)
            },
            showError = { error ->
                viewModel.showError(error)
            },
            dismissDialog = {
                viewModel.toggleProfileImageDialog(false)
            },
        )
    }

    // 스낵바
    LaunchedEffect(viewModel.instanceMessageRes) {
        // The effect reruns each time instanceMessageRes changes, including on first composition.
        scope.launch {
            showInstanceMessage(
                viewModel = viewModel,
                scaffoldState = scaffoldState,
                context = context
            )
        }
    }
}

/**
 * Pill-shaped button, 408dp wide with 16dp side padding; its enabled state comes straight from
 * viewModel.isSaveButtonEnabled.
 */
@Composable
private fun SaveProfileButton(
    onClick: () -> Unit,
    enabled: Boolean
) {
    ORZOBlueFilledButton(
        modifier = Modifier
            .width(408.dp)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
        onClick = onClick,
        text = stringResource(R.string.user_profile_save_button_title),
        enabled = enabled,
        shape = RoundedCornerShape(percent = 50)
    )
}

/**
 * A controlled field: the shown text is always the value passed in, so typing only appears once
 * onValueChange updates the profile and recomposes.
 */
@Composable
private fun NicknameTextField(defaultValue: String, onValueChange: (String) -> Unit) {
    RoundedTextField(
        modifier = Modifier
            .width(408.dp)
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
        enabled = true,
        value = defaultValue,
        onValueChange = onValueChange,
        label = stringResource(R.string.user_profile_nickname_textfield_label),
        placeHolder = stringResource(R.string.user_profile_nickname_textfield_label),
        hintResourceId = when {
            // Strict comparison: a nickname exactly NICKNAME_MAX_LENGTH long shows no hint, one
            // character longer shows the max-length error.
            defaultValue.length > UserSelectionState.NICKNAME_MAX_LENGTH -> R.string.forced_profile_nickname_max_length_error
            else -> null
        },
    )
}

/**
 * 학년을 선택하기 위한 학년 선택 Expandable Input 컴포넌트
 *
 * @param title 학년 선택 Expandable Input 의 타이틀 (사용자가 선택한 학년)
 * @param items Expandable Input 이 보여주어야 할 학년 아이템 리스트
 * @param updateStudentGrade 학년이 선택 되었을 때 Expandable Input 이 동작해야 할 동작
 */
@Composable
private fun StudentGradeInput(
    title: String?,
    items: List<StudentGrade>,
    updateStudentGrade: (String) -> Unit,
) {
    // Always expanded with a no-op click, so the option buttons stay visible; the header field is
    // disabled and only displays the selected grade, or empty when title is null.
    ExpandableInput(
        isExpanded = true,
        408,
        onClick = {},
        header = { _, _ ->
            RoundedTextField(
                modifier = Modifier
                    .width(408.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp,
                    ),
                enabled = false,
                value = title ?: "",
                onValueChange = {},
                label = stringResource(R.string.user_profile_student_grade_label),
                placeHolder = stringResource(R.string.user_profile_student_grade_label))
        },
        content = {
            ExpandableInputButtons(items, updateStudentGrade, title)
        },
    )
}

/**
 * 특성학교를 선택하기 위한 Expandable Input 컴포넌트
 *
 * @param title 특성학교 선택 Expandable Input 의 타이틀 (사용자가 선택한 특성학교)
 * @param items Expandable Input 이 보여주어야 할 특성학교 아이템 리스트
 * @param updateHighSchoolMajor 특성학교 선택 되었을 때 Expandable Input 이 동작해야 할 동작
 */
@Composable
private fun HighSchoolMajorInput(
    title: String?,
    items: List<HighSchoolMajor>,
    updateHighSchoolMajor: (String) -> Unit,
) {
    // Same layout as StudentGradeInput; the header shows the selected major and
    // ExpandableInputButtons reports a new choice through updateHighSchoolMajor.
    ExpandableInput(
        isExpanded = true,
        408,
        onClick = {},
        header = { _, _ ->
            RoundedTextField(
                modifier = Modifier
                    .width(408.dp)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 0.dp,
                    ),
                enabled = false,
                value = title ?: "",
                onValueChange = {},
                label = stringResource(R.string.user_profile_high_school_major_label),
                placeHolder = stringResource(R.string.user_profile_high_school_major_label))
        },
        content = {
            ExpandableInputButtons(items, updateHighSchoolMajor, title)
        },
    )
}

/**
 * Shows the user thumbnail with a small circular camera badge pinned to its bottom-end corner;
 * only the badge is clickable and it asks the caller to open the image dialog.
 */
@Composable
private fun ProfileImage(
    profileImageUrl: String? = null,
    profileImage: Bitmap? = null,
    showProfileImageDialog: () -> Unit,
) {
    Box {
        ORZOUserThumbnail(
            profileUrl = profileImageUrl,
            profileImage = profileImage,
            size = ORZOUserThumbnailSize.L,
        )
        // The 32dp box clips to a circle and draws a 2dp gray_10 ring, so the clickable ripple
        // stays circular too.
        Box(
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.BottomEnd)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    color = colorResource(R.color.gray_10),
                    shape = CircleShape
                )
                .clickable(onClick = showProfileImageDialog),
        ) {
            // 31dp filled gray_80 circle with 7dp padding leaves the camera glyph about 17dp
            // across inside the ring.
            Icon(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(31.dp)
                    .background(
                        color = colorResource(R.color.gray_80),
                        shape = CircleShape
                    )
                    .padding(7.dp),
                painter = painterResource(R.drawable.oz_camera),
                contentDescription = null,
                tint = colorResource(R.color.gray_10)
            )
        }
    }
}

/**
 * Flow: the gallery button checks storage permission, then opens the system picker; the returned
 * Uri goes into params, which triggers the decoding effect that passes a thumbnail to updateImage.
 * The delete button sends null instead, and every failure is reported through showError.
 */
@Composable
private fun ProfileImageDialog(
    updateImage: (Bitmap?) -> Unit,
    showError: (Exception) -> Unit,
    dismissDialog: () -> Unit,
) {
    // Holds the last picked Uri; a cancelled pick leaves the earlier value, and picking the same
    // Uri again does not change the key, so the decoding effect does not rerun.
    var params by remember {
        mutableStateOf<Uri?>(null)
    }

    // Strings are resolved during composition because stringResource cannot be called from the
    // permission callback or the effect's coroutine.
    val errorCannotOpenString = stringResource(R.string.user_profile_error_can_not_open)
    val errorPermissionString = stringResource(R.string.user_profile_error_permission)
    val context = LocalContext.current

    // GetContent yields a nullable Uri; null, as on a cancelled pick, leaves params unchanged.
    val getContent = rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent())  {
        it?.let {
            params = it
        }
    }

    // The MIME filter limits the picker to images of any subtype.
    val openGallery = {
        getContent.launch("image/*")
    }

    // Runs when the permission prompt closes: granted opens the picker right away, denied reports
    // the permission error string.
    val permission = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) {
        // 허가가 나면 on success
        when(it) {
            true -> openGallery()
            false -> showError(Exception(errorPermissionString))
        }
    }

    // Shared by both button labels so they fill the dialog's width with equal 12dp padding.
    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)

    // 선택된 이미지를 회전 정보에 맞춰 썸네일로 만든다
    LaunchedEffect(params) {
        // Any exception inside, including a null stream or a failed decode hitting a not-null
        // assertion, becomes the generic can't-open error.
        runCatching {
            params?.let {
                // The content is opened twice because ExifInterface reads through the first
                // stream, and BitmapFactory needs a fresh stream that starts at the beginning of
                // the file.
                val exifStream = context.contentResolver.openInputStream(it)
                // Falls back to ORIENTATION_NORMAL when the image has no orientation tag.
                val orientation = exifStream!!.use { stream ->
                    ExifInterface(stream).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                }
                exifStream.close()

                val bitmapStream = context.contentResolver.openInputStream(it)
                // decodeStream returns null for data it cannot decode, so the assertion throws and
                // the failure branch shows the error.
                val decodedBitmap = bitmapStream.use { stream -> BitmapFactory.decodeStream(stream) }!!
                val image = decodedBitmap.cropThumbnailSize(orientation)
                bitmapStream?.close()

                // Runs on the effect's coroutine once the thumbnail is built; a null params skips
                // the whole block.
                updateImage(image)
            }
        }.onFailure {
            showError(Exception(errorCannotOpenString))
        }
    }

    // Closes on back press or an outside tap; neither button closes it by itself.
    AlertDialog(
        onDismissRequest = dismissDialog,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        ),
        buttons = {
        Column(horizontalAlignment = Alignment.Start) {
            // Sends null so the view model can clear the new profile image.
            TextButton(
                onClick = { updateImage(null) },
                content = {  ProfileImageDeleteButtonText(buttonModifier) },
            )
            Divider()
            // Opens the picker at once when READ_EXTERNAL_STORAGE is already granted; otherwise it
            // asks, and the permission callback above continues the flow.
            TextButton(
                onClick = {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        openGallery()
                    } else {
                        permission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                },
                content = { ProfileImageOpenGalleryButtonText(buttonModifier) },
            )
        }
    })
}

/**
 * 검색 기능이 포함된 Expandable Input 컴포넌트
 *
 * @param isLoading 검색 결과 로딩중인지
 * @param schoolEnterTextFieldText 검색 text field 의 Text
 * @param searchedSchools 검색 결과로 받은 학교 리스트
 * @param onValueChange Text field 의 onValueChange 처리
 * @param enterUserCreatedSchool 사용자가 입력중인 text 로 사용자 임의 학교 생성
 * @param selectSchool 선택된 학교를 어떻게 업데이트 할 것인가
 * @param onActivated 사용자가 text field 를 클릭 했을 때 어떻게 처리 할 것인가
 */
@Composable
fun EnterSchoolExpandableInput(
    isLoading: Boolean,
    schoolEnterTextFieldText: String,
    searchedSchools: List<School>,
    onValueChange: (String) -> Unit,
    enterUserCreatedSchool: () -> Unit,
    selectSchool: (School) -> Unit,
    onActivated: () -> Unit = {},
) {
    // Local UI state; it mirrors the text field's focus rather than anything in the view model.
    var isExpanded by remember { mutableStateOf(false) }
    // Remembered so the results list keeps its scroll position across recompositions while results
    // update.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier.width(408.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RoundedTextField(
            modifier = Modifier
                .width(408.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .onFocusChanged {
                    // Expansion follows focus both ways: gaining focus opens the dropdown, and
                    // losing it, for example through clearFocus in the parent, closes it.
                    isExpanded = it.isFocused
                    if (it.isFocused) {
                        // Called only when focus is gained; the default is a no-op, and
                        // UserProfileView does not pass one.
                        onActivated.invoke()
                    }
                },
            value = schoolEnterTextFieldText,
            onValueChange = onValueChange,
            enabled = true,
            label = stringResource(R.string.school),
            placeHolder = stringResource(R.string.school),
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Only the enter animation is given, so hiding uses AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically() + fadeIn(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .wrapContentHeight()
                    .background(colorResource(R.color.gray_30))
            ) {
                // Three mutually exclusive states: loading indicator, empty-result message, or the
                // result list, each given a fixed height.
                if (isLoading) {
                    ORZOLoadingIndicator(modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp))
                } else {
                    // 로딩이 끝났는데, 서칭 결과가 없는 경우
                    if (searchedSchools.isEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(150.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(R.string.user_profile_could_not_found_search_results),
                                color = colorResource(R.color.gray_100),
                                style = ORZOTypography.BODY_400
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // With an empty query only the not-found message shows; once text
                            // exists, a button offers to create a custom school named after it.
                            if (schoolEnterTextFieldText.isNotEmpty()) {
                                GrayOutlinedButton(
                                    onClick = enterUserCreatedSchool,
                                    text = stringResource(
                                        R.string.user_profile_create_custom_school_button_title,
                                        schoolEnterTextFieldText
                                    )
                                )
                            }
                        }
                    } else {
                        // The fixed 200dp height matters because this list sits inside the
                        // parent's verticalScroll column, and a lazy list needs a bounded height
                        // there.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp),
                            state = listState,
                        ) {
                            // SchoolListContent returns a LazyListScope builder, which is invoked
                            // on this list's scope to emit the school rows wired to selectSchool.
                            SchoolListContent(
                                searchedSchools = searchedSchools,
                                selectSchool = selectSchool,
                                dirty = 0,
                            ).invoke(this)
                        }
                    }
                }
            }
        }
    }
}
