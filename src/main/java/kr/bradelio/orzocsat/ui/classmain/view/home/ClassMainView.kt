/*
 * Renders a class home screen in Compose, fed by StateFlows from ClassMainViewModel that are
 * collected with lifecycle awareness, plus the organization list and selection passed in by the
 * caller. Small pieces of local remembered state decide when the organization picker and the
 * delete-confirm dialog appear. Opening content is a one-shot value: the view reads
 * userClassContentToOpen, tells the model it was consumed, and then turns it into a navigation
 * callback or a start-exam confirmation. When the selected organization changes, the model
 * receives it and then refreshes; a LifecycleEffect also triggers a refresh. The grid below the
 * top bar switches between textbook, exam paper and mock exam layouts according to
 * ClassMainGridUiState.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainGridUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.DeleteUserClassContentUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.StartUserClassMockExamUiState
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ErrorView
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

/**
 * Entry composable for the screen. A null userOrganizations means no default is picked, the picker
 * dialog never opens and isSettingAvailable stays false. A null organization hides the whole top
 * bar but still leaves the grid and its dialogs on screen.
 */
@Composable
fun ClassMainView(
    model: ClassMainViewModel = hiltViewModel(),
    userOrganizations: List<UserOrganization>?,
    organization: UserOrganization?,
    selectUserOrganization: (UserOrganization) -> Unit,
    navigateToALSViewer: (ALSViewerMode) -> Unit,
    navigateToPLSViewer: (PLSViewerMode) -> Unit,
    /**
     * 클래스 컨텐츠 추가 화면으로 이동한다.
     */
    navigateToAddClassContent: (pageType: ClassPageType) -> Unit
) {
    // Each flow is collected with collectAsStateWithLifecycle, so a new emission recomposes the
    // screen only while the lifecycle is active enough to collect.
    val selectedClassroom by model.selectedClassroom.collectAsStateWithLifecycle()
    val selectedPageType by model.selectedPageType.collectAsStateWithLifecycle()
    val classMainGridUiState by model.classMainGridUiState.collectAsStateWithLifecycle()
    val deleteUserClassContentUiState by model.deleteUserClassContentUiState.collectAsStateWithLifecycle()
    val startUserClassMockExamUiState by model.startUserClassMockExamUiState.collectAsStateWithLifecycle()
    val userClassContentToOpen by model.userClassContentToOpen.collectAsStateWithLifecycle()
    val error by model.error.collectAsStateWithLifecycle()

    // 삭제를 실행해야 하는 (다이얼로그를 확인받아야 하는) 컨텐츠 아이디
    var userClassContentIdToDelete by remember { mutableStateOf<UserClassContentId?>(null) }

    // 수강증 선택 다이얼로그 표시 여부
    var showUserOrganizationDialog by remember { mutableStateOf(false) }

    // UserOrganization 이 1개를 초과하면 설정버튼 활성화
    val isSettingAvailable by remember(userOrganizations) {
        // Keyed on the list instance, so a new list recreates the derived state. Examples: two
        // organizations give 2 > 1 = true; one gives false; a null list counts as 0 and gives
        // false.
        derivedStateOf {
            (userOrganizations?.size ?: 0) > 1
        }
    }

    // 선택된 수강증이 없으면 첫 번째 수강증을 선택한다.
    if (organization == null && userOrganizations != null) {
        // Runs directly in composition, not in an effect, so it fires again on every recomposition
        // until the caller passes back a non-null organization. An empty but non-null list makes
        // first() throw NoSuchElementException.
        selectUserOrganization(userOrganizations.first())
    }

    /*
     * 액션
     */
    LaunchedEffect(organization) {
        // The effect also runs on first composition, when organization may still be null. It
        // restarts on every new organization, handing it to the model before refresh is requested.
        model.selectUserOrganization(organization)

        model.refresh()
    }

    /*
     * UI
     */

    // 에러 알럿
    error?.let { e ->
        ORZOAlertDialog(
            title = stringResource(R.string.exception_unknown_title),
            text = stringResource(R.string.exception_unknown_message, e::class.java.name),
            onDismiss = model::dismissErrorDialog,
        )
    }

    /*
    * 수강증 선택 창
    */
    userOrganizations?.let {
        // The selection dialog can only open when the list is non-null, even if showUserOrganizationDialog is
        // already true.
        if (showUserOrganizationDialog) {
            // usePlatformDefaultWidth = false lets the content size itself. Back press and outside
            // taps both go to onDismissRequest, which only clears the flag and leaves the
            // selection as it was.
            Dialog(
                onDismissRequest = { showUserOrganizationDialog = false },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false
                )
            ) {
                // Picking an item forwards it to the caller and then closes the dialog. When the
                // caller passes the new organization back in, the LaunchedEffect keyed on
                // organization restarts and refreshes the model.
                SelectUserOrganizationContent(
                    userOrganizations = userOrganizations,
                    organization = organization,
                    dismiss = {
                        showUserOrganizationDialog = false
                    },
                    selectUserOrganization = {
                        selectUserOrganization(it)
                        showUserOrganizationDialog = false
                    }
                )
            }
        }
    }

    /*
     * (1) 유저권위시험 / 유저모의고사 / 유저교재 뷰어 시작하기
     */
    LaunchedEffect(userClassContentToOpen) {
        // The consumption is reported to the model before navigating. Because LaunchedEffect
        // restarts only when its key changes by equality, emitting an equal value again does not
        // reopen the content.
        userClassContentToOpen?.let { classContent ->
            model.openUserClassContentComplete()
            when (classContent) {
                // 클래스예상문제지 화면으로 이동
                is UserClassContent.ExamPaper -> {
                    // The comparison with true turns a null hideExplanationBeforeGrade into false,
                    // so the viewer shows explanations unless the flag is explicitly true.
                    navigateToALSViewer(
                        ALSViewerMode.ClassExamPaper(
                            userClassExamPaperId = classContent.userClassExamPaper.id,
                            contentInfo = LogContentInfo.create(classContent.userClassExamPaper),
                            hideExplanationBeforeGrade = classContent.userClassExamPaper.examPaper.hideExplanationBeforeGrade == true
                        )
                    )
                }

                // 클래스교재 화면으로 이동
                is UserClassContent.Textbook -> {
                    navigateToPLSViewer(
                        PLSViewerMode.ClassTextbook(
                            userPLSId = classContent.userClassTextbook.userPLSId,
                            contentInfo = LogContentInfo.create(classContent.userClassTextbook)
                        )
                    )
                }

                // 클래스모의고사 화면으로 이동
                is UserClassContent.MockExam -> {
                    // A non-null userALSId is taken as an exam that was already started, so the
                    // viewer opens directly. Otherwise the model is asked to show the start
                    // confirmation instead of navigating.
                    val userClassMockExam = classContent.userClassMockExam
                    // When startedAt is null, the current time from Date() becomes the start for
                    // the limitSeconds countdown handed to the viewer.
                    if (userClassMockExam.userALSId != null) {
                        // 뷰어로 진입
                        navigateToALSViewer(
                            ALSViewerMode.ClassMockExam(
                                userExamPaperId = userClassMockExam.userALSId,
                                limitSeconds = userClassMockExam.mockExam.limitSeconds,
                                startedAt = userClassMockExam.startedAt ?: Date(),
                                contentInfo = LogContentInfo.create(userClassMockExam),
                            )
                        )
                    } else {
                        // 모의고사 시작하기 알러트
                        model.showStartUserMockExamConfirmDialog(userClassMockExam)
                    }
                }
            }
        }
    }

    /*
     * (2) 스캐폴드로 구성된 뷰 제작
     */

    // 스캐폴드 - 탭 바, 우측 버튼
    Scaffold(
        topBar = {
            if (organization != null) {
                // isAddButtonVisible receives the value of IsNotLeaved(organization), and
                // ClassMainTopBar invokes it during composition to decide whether to draw the add
                // button. The add action uses the selectedPageType read at click time, so the add
                // screen opens for whichever tab is current.
                ClassMainTopBar(
                    organization = organization,
                    classroom = selectedClassroom,
                    isSettingAvailable = isSettingAvailable,
                    type = selectedPageType,
                    isAddButtonVisible = IsNotLeaved(organization),
                    onTabClick = model::selectPageType,
                    onSelectClassroom = model::selectClassroom,
                    onAddButtonClicked = {
                        navigateToAddClassContent(selectedPageType)
                    },
                    showUserOrganizations = {
                        showUserOrganizationDialog = true
                    }
                )
            }
        }
    ) {
        /*
         * (3) 컨텐츠 그리드 제작
         */
        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
        ) {
            // 그리드 렌더링
            ClassMainGridView(
                state = classMainGridUiState,
                startUserClassMockExamUiState = startUserClassMockExamUiState,
                // 삭제 요청
                showDeleteDialog = {
                    userClassContentIdToDelete = it
                },
                // 클래스모고 뷰어로 진입
                navigateToALSViewer = navigateToALSViewer,
                // 클래스모고를 시작한다.
                startUserClassMockExam = model::startUserClassMockExam,
                // 그리드 아이템을 탭
                onTapGridItem = model::onTapUserClassContent,
                // 클래스모고 뷰어로 진입을 위해 현재 모의고사 시작하기 창을 닫는다.
                finishToStartUserMockExam = model::finishToStartUserMockExam
            )

            // 삭제 컨펌, 삭제 완료 알럿
            DeleteUserClassContentView(
                state = deleteUserClassContentUiState,
                id = userClassContentIdToDelete,
                type = selectedPageType,
                deleteUserClassContent = {
                    model.deleteUserClassContent(it)
                },
                dismissConfirmDialog = {
                    userClassContentIdToDelete = null
                },
                dismissCompleteDialog = model::dismissDeleteCompleteDialog
            )
        }
    }

    // The lifecycle owner is read from the composition, and model.refresh is handed to
    // LifecycleEffect. Together with the LaunchedEffect above, this means refresh can be requested
    // from two separate paths.
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleEffect(lifecycleOwner, {
        model.refresh()
    })
}

/**
 * Maps each grid UI state to one view. Loading and Error get fixed views, the three grid states
 * get their matching grid, and any other state renders nothing.
 */
@Composable
private fun ClassMainGridView(
    state: ClassMainGridUiState,
    startUserClassMockExamUiState: StartUserClassMockExamUiState,
    showDeleteDialog: (UserClassContentId) -> Unit,
    navigateToALSViewer: (ALSViewerMode) -> Unit,
    startUserClassMockExam: (UserClassMockExam) -> Unit,
    onTapGridItem: (UserClassContent) -> Unit,
    finishToStartUserMockExam: () -> Unit
) {
    // 로딩 중 or 에러시 처리
    when (state) {
        // Loading is matched as an object, while Error is matched by type so its throwable can be
        // passed on to ErrorView.
        ClassMainGridUiState.Loading -> ORZOLoadingIndicator()
        is ClassMainGridUiState.Error -> ErrorView(throwable = state.error)

        is ClassMainGridUiState.TextbookGrid -> {
            ClassTextbookGridView(
                items = state.userClassTextbooks,
                showDeleteDialog = showDeleteDialog,
                onTapGridItem = onTapGridItem
            )
        }
        is ClassMainGridUiState.PreviousExamGrid -> {
            ClassExamPaperGridView(
                items = state.userClassExamPapers,
                showDeleteDialog = showDeleteDialog,
                onTapGridItem = onTapGridItem
            )
        }
        is ClassMainGridUiState.MockExamGrid -> {
            // Only the mock exam grid receives the start-exam UI state and the viewer and start
            // callbacks; the textbook and exam paper grids only get delete and tap handlers.
            ClassMockExamGridView(
                items = state.userClassMockExams,
                startUserClassMockExamUiState = startUserClassMockExamUiState,
                startUserClassMockExam = startUserClassMockExam,
                navigateToALSViewer = navigateToALSViewer,
                finishToStartUserMockExam = finishToStartUserMockExam,
                onTapGridItem = onTapGridItem
            )
        }
        else -> {}
    }
}

/*
 * 상단 바 뷰
 */

@Composable
private fun ClassMainTopBar(
    organization: UserOrganization,
    classroom: Classroom?,
    isSettingAvailable: Boolean,
    type: ClassPageType,
    isAddButtonVisible: () -> Boolean,
    onTabClick: (ClassPageType) -> Unit,
    onSelectClassroom: (Classroom?) -> Unit,
    onAddButtonClicked: () -> Unit,
    showUserOrganizations: () -> Unit
) {
    // The first row holds the organization name and the page tabs. Below it, a full-width Box lays
    // the classroom filter and the add button over each other.
    Column {
        // 이름 & 설정버튼
        Row(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 24.dp, top = 24.dp, end = 0.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 수강증 설정 버튼, 이름 표시
            if (isSettingAvailable) {
                // The name becomes a tappable row with a chevron only when there is more than one
                // organization. With one or none, the else branch draws the same text with no
                // click handler.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            showUserOrganizations()
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 기관 이름
                    Text(
                        text = organization.organization.name,
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(id = R.color.gray_100),
                        style = ORZOTypography.HEADLINE_800,
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    // 아래화살표
                    Icon(
                        painter = painterResource(R.drawable.oz_chevron_down_filled),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            } else {
                // 기관 이름
                Text(
                    text = organization.organization.name,
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.HEADLINE_800,
                )
            }

            // The fixed 24dp gap separates the name block from the tabs in both branches.
            Spacer(modifier = Modifier.width(24.dp))

            // The tabs reflect the page type that is passed in, and a click is reported through
            // onTabClick, which the caller routes to model.selectPageType.
            ClassroomPagerTabs(
                Modifier
                    .wrapContentSize()
                    .align(alignment = Alignment.CenterVertically),
                type,
                onTabClick
            )
        }

        // 클래스 필터 뷰 & 더하기 버튼
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The filter lists the organization's classrooms. The selection callback accepts a
            // nullable Classroom, so clearing the filter is passed through as null.
            ClassroomFilterView(
                classrooms = organization.classrooms,
                selectedClassroom = classroom,
                onSelected = onSelectClassroom
            )

            // 더하기 버튼
            if (isAddButtonVisible()) {
                // Aligned CenterEnd in the same Box as the filter, the button overlays the
                // filter's right side and is padded 24dp horizontally.
                ORZOTextButton(
                    Modifier
                        .padding(horizontal = 24.dp)
                        .wrapContentSize()
                        .align(alignment = Alignment.CenterEnd),
                    size = ORZOButtonSize.M,
                    appearance = ORZOButtonAppearance.Primary,
                    textRes = R.string.class_add_button_text,
                    onClick = onAddButtonClicked
                )
            }
        }
    }
}

@Composable
private fun ClassroomPagerTabs(
    modifier: Modifier,
    type: ClassPageType,
    onClick: (ClassPageType) -> Unit
) {
    // values() is remembered once per composition, so the tabs are drawn in enum declaration order
    // without the array being rebuilt on recomposition.
    val types = remember {
        ClassPageType.values()
    }
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.Top
    ) {
        // Draws one ClassMainTabView per ClassPageType entry, and only the entry equal to the
        // current type counts as selected.
        types.forEach {
            ClassMainTabView(
                isSelected = type == it,
                type = it,
                onClick = onClick
            )
        }
    }
}

/**
 * The selected tab uses gray_100 with HEADLINE_400, and every other tab uses gray_60 with
 * BODY_400. The title string comes from the type's titleRes.
 */
@Composable
private fun ClassMainTabView(
    isSelected: Boolean,
    type: ClassPageType,
    onClick: (ClassPageType) -> Unit
) {
    val modifier = Modifier
        .wrapContentSize()
        .padding(horizontal = 20.dp, vertical = 10.dp)
    Text(
        text = stringResource(id = type.titleRes),
        modifier = modifier.clickable {
            onClick(type)
        },
        color = if (isSelected) {
            colorResource(id = R.color.gray_100)
        } else {
            colorResource(id = R.color.gray_60)
        },
        style = if (isSelected) {
            ORZOTypography.HEADLINE_400
        } else {
            ORZOTypography.BODY_400
        },
    )
}

/**
 * Two independent parts: a confirm dialog driven by the local id and a progress or result view
 * driven by the model's delete state. Both messages insert the current page type's title.
 */
@Composable
private fun DeleteUserClassContentView(
    state: DeleteUserClassContentUiState,
    id: UserClassContentId?,
    type: ClassPageType,
    deleteUserClassContent: (UserClassContentId) -> Unit,
    dismissConfirmDialog: () -> Unit,
    dismissCompleteDialog: () -> Unit
) {
    // The confirm dialog appears whenever id is non-null. Confirming starts the delete and then
    // clears the id, and dismissing only clears it, so either way the dialog closes.
    id?.let {
        ORZOAlertDialog(
            text = stringResource(
                R.string.class_delete_content_confirm_alert_text,
                stringResource(type.titleRes)
            ),
            onConfirm = {
                deleteUserClassContent(it)
                dismissConfirmDialog()
            },
            onDismiss = dismissConfirmDialog
        )
    }

    // Loading shows a progress indicator and Success shows a completion alert with a null
    // onConfirm that closes through dismissCompleteDialog. Any other delete state shows nothing.
    when (state) {
        DeleteUserClassContentUiState.Loading -> ORZOLoadingIndicator()
        DeleteUserClassContentUiState.Success -> {
            ORZOAlertDialog(
                text = stringResource(
                    R.string.class_delete_complete_alert_text,
                    stringResource(type.titleRes)
                ),
                onConfirm = null,
                onDismiss = dismissCompleteDialog
            )
        }
        else -> {}
    }
}

/** Setters of the screen's remembered states, for the capturing lambdas beside this file. */
internal fun setOpenDialog(openDialog: MutableState<Boolean>, value: Boolean) {
    // Writes straight into the passed MutableState, so every composable that reads that state
    // recomposes.
    openDialog.value = value
}

internal fun setUserClassContentIdToDelete(
    userClassContentIdToDelete: MutableState<UserClassContentId?>,
    value: UserClassContentId?,
) {
    // Passing null clears the pending delete, which hides the confirm dialog in
    // DeleteUserClassContentView.
    userClassContentIdToDelete.value = value
}
