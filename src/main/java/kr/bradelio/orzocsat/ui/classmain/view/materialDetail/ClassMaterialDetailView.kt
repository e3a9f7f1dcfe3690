/*
 * Renders a class material's detail screen: a fading top bar, a scrolling list with a header, a
 * tab row, and either the learning page or the questions, plus delete snack bars and a dialog flow
 * for starting a new attempt. ClassMaterialDetailView collects the view model's flows and passes
 * their values and callbacks down to ClassMaterialDetailContent, which picks a view by the detail
 * state. ClassMaterialDetailSuccessView reports the header's scrolled offset back up through
 * onTopBarChange, and the top bar turns that offset into its background alpha and title
 * visibility. For that to work, the 164 dp header height, the list's item order and
 * topBarTransitionRange have to agree. Starting an attempt runs through the view model: the
 * confirm alert calls createUserClassMaterial, and a Success state dismisses the dialog and opens
 * the ALS or PLS viewer.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialTag
import kr.bradelio.orzocsat.ui.classmain.view.home.LeftTime
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserMaterialUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.PagerTap
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SnackBarState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserClassMaterialDetailUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserQuestionState
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.util.extension.getActivity
import kr.bradelio.orzocsat.util.extension.convertToLeftTimeType
import kr.bradelio.orzocsat.util.extension.toDp
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode
import kr.bradelio.orzocsat.R

/**
 * Owns the view model wiring for the screen. The snack bar effect, the status bar effect and the
 * create dialog sit beside the Scaffold rather than inside its content, so they are composed
 * whatever the detail state is.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClassMaterialDetailView(
    scaffoldState: ScaffoldState,
    viewModel: ClassMaterialDetailViewModel = orzoHiltViewModel(),
    onBack: () -> Unit,
    navigateToALSViewer: (mode: ALSViewerMode.ClassMaterial) -> Unit,
    navigateToPLSViewer: (mode: PLSViewerMode.ClassMaterial) -> Unit,
    navigateToProblemQuestionDetail: (questionId: Question.Id) -> Unit,
) {
    // Starts as Loading and collects only while the lifecycle is at least RESUMED. While the
    // screen is paused or stopped, collection stops and the last collected value stays in place.
    val userClassMaterialDetailUiState by viewModel
        .userClassMaterialDetailUiState
        .collectAsStateWithLifecycle(
            initialValue = UserClassMaterialDetailUiState.Loading,
            minActiveState = Lifecycle.State.RESUMED,
        )
    // Drives CreateUserMaterialDialogView below. It is collected with the default STARTED minimum,
    // unlike the detail state above.
    val createUserMaterialUiState by viewModel
        .createUserMaterialUiState
        .collectAsStateWithLifecycle()
    // Kept as a State object rather than a delegate; its value is read inside the Scaffold content
    // lambda, where it is handed to the content.
    val userQuestions = viewModel.userQuestions.collectAsStateWithLifecycle()

    // Tints the status bar for as long as this screen stays in the composition.
    StatusBarColorChangeEffect()
    // Length in dp of the scroll range over which the top bar fades. It matches the 164 dp header
    // height used by headerHeightPx and by the header Box.
    val topBarTransitionRange = 164f

    // Holds the last value reported through onTopBarChange, which is the header's scrolled offset
    // in pixels. It starts at 0, so the bar begins fully opaque with no title.
    var topBarOffsetPx by remember { mutableStateOf(0) }

    // Opens the viewer that matches the material's depth metadata. An ALS material opens only when
    // ALSViewerMode.create returns a mode, a PLS material always opens, and any other metadata
    // opens nothing. TapStudyStart with the material's applyCount is sent in every case, including
    // when no viewer was opened.
    val navigateToLSViewer: (UserClassMaterial) -> Unit = { it ->
        when (val metadata = it.material.contents) {
            is LearningSheetDepthMetadata.OneDepthALSMetadata -> {
                val mode = ALSViewerMode.create(it)
                if (mode != null) {
                    navigateToALSViewer(mode)
                }
            }

            is LearningSheetDepthMetadata.OneDepthPLSMetadata -> {
                // The PLS mode is built from metadata.contents, which the smart cast of metadata
                // to OneDepthPLSMetadata makes readable.
                val mode = PLSViewerMode.ClassMaterial.create(it, metadata.contents)
                navigateToPLSViewer(mode)
            }

            else -> Unit
        }

        viewModel.sendAnalyticsEvent(
            ClassMaterialDetailEvent.TapStudyStart(it.applyCount),
        )
    }

    // Snack bars go to the host of the scaffoldState passed in by the caller.
    ClassMaterialDetailSnackBar(
        scaffoldState = scaffoldState,
        snackBarState = viewModel.snackBarState,
        onSnackBarStateChange = viewModel::onSnackBarStateChange,
    )
    // The topBar lambda converts topBarOffsetPx with toDp and animates it, then animates the alpha
    // 1 - offset / 164 dp. For example, an offset of 82 dp gives alpha 0.5, and the title appears
    // once the alpha drops below 0.4, which is past about 98 dp of scroll. The same alpha is
    // applied to the bar's orzo_blue_20 background.
    Scaffold(
        topBar = {
            val targetDp = animateDpAsState(
                (topBarOffsetPx).toDp(),
                label = "",
            )
            // Background alpha falls from 1 as the list scrolls over the header height.
            val topBarAlpha by animateFloatAsState(
                (1 - (targetDp.value / topBarTransitionRange.dp)),
                label = "",
            )
            ClassMaterialDetailTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        colorResource(R.color.orzo_blue_20).copy(
                            alpha = topBarAlpha,
                        ),
                    ),
                userClassMaterialDetailUiState = userClassMaterialDetailUiState,
                showTitle = topBarAlpha < 0.4f,
                onBack = onBack,
            )
        },
    ) { _ ->
        // No overscroll effect on the detail content.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // onTopBarChange writes each reported offset into topBarOffsetPx, which the topBar
            // lambda above reads to recompute the bar's alpha and title visibility.
            ClassMaterialDetailContent(
                userClassMaterialDetailUiState = userClassMaterialDetailUiState,
                userQuestions = userQuestions.value,
                pagerTap = viewModel.pagerTab,
                onPagerTapChange = { pagerTap ->
                    viewModel.onPagerTapChange(pagerTap)
                },
                onCreateUserClassMaterialDialogShow = { applyCountToAdd, material ->
                    viewModel.showCreateUserClassMaterialDialog(applyCountToAdd, material)
                },
                onLSViewerNavigate = navigateToLSViewer,
                onQuestionDelete = { state ->
                    viewModel.onQuestionDelete(state)
                },
                onProblemQuestionDetailNavigate = navigateToProblemQuestionDetail,
                onTopBarChange = { offset -> topBarOffsetPx = offset },
            )
        }
    }

    // Composed outside the Scaffold, so the loading indicator, confirm alert and error dialog
    // appear in any detail state. On confirm, the user material is created. A later Success of
    // that creation goes through navigateToLSViewer, which sends its own TapStudyStart.
    CreateUserMaterialDialogView(
        createUserMaterialUiState = createUserMaterialUiState,
        createUserMaterial = { material ->
            viewModel.createUserClassMaterial(material)
            val userClassMaterialDetailUiState = userClassMaterialDetailUiState
            if (userClassMaterialDetailUiState is UserClassMaterialDetailUiState.Success) {
                // Reads applyCountToAdd through the local copy above, because the delegated state
                // property itself can't be smart cast to Success.
                viewModel.sendAnalyticsEvent(
                    ClassMaterialDetailEvent.TapStudyStart(userClassMaterialDetailUiState.applyCountToAdd),
                )
            }
        },
        dismissAlert = viewModel::dismissCreateUserMaterialDialog,
        navigateToLSViewer = navigateToLSViewer,
    )
}

/**
 * Draws a back icon at the start of the bar. Only in a Success state does it also draw the
 * material title centered, fading in and out with showTitle. Size and background come entirely
 * from the caller's modifier.
 */
@Composable
private fun ClassMaterialDetailTopBar(
    modifier: Modifier = Modifier,
    userClassMaterialDetailUiState: UserClassMaterialDetailUiState,
    showTitle: Boolean,
    onBack: () -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        if (userClassMaterialDetailUiState is UserClassMaterialDetailUiState.Success) {
            AnimatedVisibility(
                visible = showTitle,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Text(
                    text = userClassMaterialDetailUiState.material.title,
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = colorResource(R.color.gray_100),
                    style = OZTypography.BODY_300,
                )
            }
        }

        // The back icon is drawn in every state, including Loading and Error, so the screen can
        // always be left.
        ORZOIcon(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(16.dp),
            iconRes = R.drawable.oz_chevron_back,
            size = ORZOIconSize.SIZE_24,
            onClick = onBack,
        )
    }
}

/**
 * Maps snackBarState to a short snack bar carrying the delete success or failure message; any
 * other state shows nothing.
 */
@Composable
fun ClassMaterialDetailSnackBar(
    scaffoldState: ScaffoldState,
    snackBarState: SnackBarState,
    onSnackBarStateChange: (SnackBarState) -> Unit,
) {
    // Both messages are resolved during composition, because stringResource is composable and
    // can't be called inside the LaunchedEffect coroutine.
    val successSnackBarMessage = stringResource(R.string.class_material_detail_question_delete_success)
    val failureSnackBarMessage = stringResource(R.string.class_material_detail_question_delete_failure)

    // Restarts for each new snackBarState value. showSnackbar suspends until the bar goes away,
    // and a change of state cancels the running effect, including that wait.
    LaunchedEffect(snackBarState) {
        when (snackBarState) {
            is SnackBarState.ShowingSuccessDelete -> scaffoldState.snackbarHostState.showSnackbar(
                successSnackBarMessage,
                null,
                SnackbarDuration.Short,
            )

            is SnackBarState.ShowingFailureDelete -> scaffoldState.snackbarHostState.showSnackbar(
                failureSnackBarMessage,
                null,
                SnackbarDuration.Short,
            )

            else -> Unit
        }
    }

    // Resets the snack bar state once when the screen is entered.
    LaunchedEffect(Unit) {
        onSnackBarStateChange(SnackBarState.Idle)
    }
}

/**
 * Sets the window's status bar to orzo_blue_20, the top bar's base color, on entering composition,
 * and back to white on leaving. When getActivity finds no activity, neither call does anything.
 */
@Composable
fun StatusBarColorChangeEffect() {
    val context = LocalContext.current
    val activity = context.getActivity()
    // Keyed on Unit, so the color is set once on entry and reset only on dispose, never on
    // recomposition.
    DisposableEffect(Unit) {
        activity?.window?.setStatusBarColor(
            activity.getColor(R.color.orzo_blue_20),
        )
        onDispose {
            activity?.window?.setStatusBarColor(
                activity.getColor(R.color.white),
            )
        }
    }
}

/**
 * Chooses the body by detail state: the loading view, the success list or a full-size error view.
 * Any other state draws nothing.
 */
@Composable
internal fun ClassMaterialDetailContent(
    modifier: Modifier = Modifier,
    userClassMaterialDetailUiState: UserClassMaterialDetailUiState,
    userQuestions: UserQuestionState,
    pagerTap: PagerTap,
    onPagerTapChange: (PagerTap) -> Unit,
    onCreateUserClassMaterialDialogShow: (applyCountToAdd: Int, material: ClassMaterial) -> Unit,
    onLSViewerNavigate: (UserClassMaterial) -> Unit,
    onQuestionDelete: (ProblemQuestionState) -> Unit,
    onProblemQuestionDetailNavigate: (questionId: Question.Id) -> Unit,
    onTopBarChange: (Int) -> Unit,
) {
    when (userClassMaterialDetailUiState) {
        is UserClassMaterialDetailUiState.Loading -> {
            ClassMaterialDetailLoadingView(Modifier)
        }

        is UserClassMaterialDetailUiState.Success -> {
            // The dialog callback becomes a no-argument lambda that captures applyCountToAdd and
            // material from this Success state. The child can therefore open the dialog without
            // knowing those values.
            ClassMaterialDetailSuccessView(
                modifier = modifier,
                material = userClassMaterialDetailUiState.material,
                pagerTap = pagerTap,
                onPagerTapChange = onPagerTapChange,
                userMaterials = userClassMaterialDetailUiState.userMaterials,
                userQuestionState = userQuestions,
                fullElapsedSeconds = userClassMaterialDetailUiState.fullElapsedSeconds,
                applyCountToAdd = userClassMaterialDetailUiState.applyCountToAdd,
                onCreateUserClassMaterialDialogShow = {
                    onCreateUserClassMaterialDialogShow(
                        userClassMaterialDetailUiState.applyCountToAdd,
                        userClassMaterialDetailUiState.material,
                    )
                },
                navigateToLSViewer = onLSViewerNavigate,
                deleteQuestion = onQuestionDelete,
                navigateToProblemQuestionDetail = onProblemQuestionDetailNavigate,
                onTopBarChange = onTopBarChange,
            )
        }

        is UserClassMaterialDetailUiState.Error -> {
            ClassMaterialErrorView(
                modifier = Modifier.fillMaxSize(),
            )
        }

        else -> Unit
    }
}

/**
 * Lays out the success state as one LazyColumn and reports the header's scroll offset through
 * onTopBarChange whenever it changes.
 */
@Composable
fun ClassMaterialDetailSuccessView(
    modifier: Modifier = Modifier,
    material: ClassMaterial,
    pagerTap: PagerTap,
    onPagerTapChange: (PagerTap) -> Unit,
    userMaterials: List<UserClassMaterial>,
    userQuestionState: UserQuestionState,
    fullElapsedSeconds: Int,
    applyCountToAdd: Int,
    onCreateUserClassMaterialDialogShow: () -> Unit,
    navigateToLSViewer: (UserClassMaterial) -> Unit,
    deleteQuestion: (ProblemQuestionState) -> Unit,
    navigateToProblemQuestionDetail: (questionId: Question.Id) -> Unit,
    onTopBarChange: (Int) -> Unit,
) {
    val state = rememberLazyListState()
    // Header height in pixels; for example, 164 dp at density 2.0 gives 328. Once the header has
    // scrolled out, this value is reported as the offset, so the top bar sees the full range.
    val headerHeightPx = with(LocalDensity.current) { 164.dp.roundToPx() }
    // snapshotFlow emits the header's scrolled pixel offset, held at the header height once the
    // header has left the list. Index 0 is the header and 1 is the pager row.
    LaunchedEffect(state, headerHeightPx) {
        snapshotFlow {
            // Example: scrolling 50 px into the header emits 50, and as soon as the pager row is
            // the first visible item, this emits headerHeightPx. snapshotFlow emits only when the
            // computed value changes.
            if (state.firstVisibleItemIndex == 0) state.firstVisibleItemScrollOffset else headerHeightPx
        }
            .collect {
                onTopBarChange(it)
            }
    }
    LazyColumn(
        modifier = modifier,
        state = state,
    ) {
        // The header must stay item 0 and the pager row item 1, because the top bar fade is keyed
        // off the header's scroll offset.
        item {
            ClassMaterialDetailHeader(
                material = material,
            )
        }

        item {
            ClassMaterialPagerTapRow(
                pagerTap = pagerTap,
                questionCount = userQuestionState.questionCount,
                format = material.contents.classMaterialLearningSheetFormat,
                onPagerTapChange = onPagerTapChange,
            )
        }
        // The tab decides what follows the two fixed items: either a single learning page item or
        // the items questionsPagerTapView adds. Any other tab leaves the list with just the header
        // and the tab row.
        when (pagerTap) {
            PagerTap.LEARNING_INFO -> {
                item {
                    ClassMaterialLearningPage(
                        classMaterial = material,
                        userMaterials = userMaterials,
                        fullElapsedSeconds = fullElapsedSeconds,
                        applyCountToAdd = applyCountToAdd,
                        showCreateUserClassMaterialDialog = onCreateUserClassMaterialDialogShow,
                        navigateToLSViewer = navigateToLSViewer,
                    )
                }
            }

            PagerTap.QUESTIONS -> {
                // Called on the LazyListScope rather than wrapped in item, so it adds its own
                // items directly to this list.
                questionsPagerTapView(
                    userQuestionState = userQuestionState,
                    deleteQuestion = deleteQuestion,
                    navigateToProblemQuestionDetail = navigateToProblemQuestionDetail,
                )
            }

            else -> {}
        }
    }
}

/**
 * Adapts a ClassMaterial for the header view, turning dueDate into a LeftTime through
 * convertToLeftTimeType.
 */
@Composable
internal fun ClassMaterialDetailHeader(
    modifier: Modifier = Modifier,
    material: ClassMaterial,
) {
    ClassMaterialDetailHeaderView(
        modifier = modifier,
        title = material.title,
        examTime = material.examTime,
        leftTime = material.dueDate.convertToLeftTimeType(),
        thumbnailURL = material.thumbnailURL,
        tags = material.tags,
    )
}

/**
 * Fixed-height header: the thumbnail on the left, then the tags, title and remaining time stacked
 * in a column to its right.
 */
@Composable
private fun ClassMaterialDetailHeaderView(
    modifier: Modifier = Modifier,
    title: String,
    examTime: Int?,
    leftTime: LeftTime?,
    isDeleted: Boolean? = false,
    thumbnailURL: String?,
    tags: List<MaterialTag>?,
) {
    Column(
        modifier = modifier,
    ) {
        // This 164 dp height must match headerHeightPx and topBarTransitionRange. With 8 dp top
        // and 24 dp bottom padding, the content is 164 - 8 - 24 = 132 dp tall, the same as the
        // thumbnail height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(164.dp)
                .padding(start = 57.dp, top = 8.dp, end = 57.dp, bottom = 24.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
            ) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                ) {
                    // Coil requests the image 200 px wide with no height bound and FILL scaling,
                    // and FillBounds then stretches it to 100 by 132 dp. A null thumbnailURL shows
                    // the fallback drawable, and the gray_30 background fills the box wherever no
                    // image is drawn.
                    AsyncImage(
                        model = ImageRequest
                            .Builder(LocalContext.current)
                            .fallback(R.drawable.img_thumnail_empty)
                            .data(
                                thumbnailURL,
                            )
                            .size(Size(200, Dimension.Undefined))
                            .crossfade(true)
                            .scale(Scale.FILL)
                            .build(),
                        contentScale = ContentScale.FillBounds,
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                width = 100.dp,
                                height = 132.dp,
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.gray_20),
                                RectangleShape,
                            )
                            .background(
                                color = colorResource(R.color.gray_30),
                                RectangleShape,
                            ),
                    )
                    // Only true covers the thumbnail with a gray overlay holding an alert icon and
                    // text; null and false both leave the image visible.
                    if (isDeleted == true) {
                        Row(
                            modifier = Modifier
                                .matchParentSize()
                                .background(colorResource(R.color.gray_30)),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            ORZOIcon(
                                iconRes = R.drawable.oz_alert,
                                size = ORZOIconSize.SIZE_24,
                            )
                            Spacer(Modifier.height(8.dp))
                            Text(
                                text = stringResource(
                                    R.string.class_material_detail_deleted_thumbnail_comment,
                                ),
                                style = OZTypography.BODY_200_BOLD,
                            )
                        }
                    }
                }

                Spacer(
                    Modifier.width(20.dp),
                )
                // Takes the width left over after the 100 dp thumbnail and the 20 dp gap.
                // SpaceBetween spreads its children over the 132 dp height, so any leftover space
                // goes between them.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(top = 4.dp, bottom = 4.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The tag row appears when there is an exam time or at least one tag. With
                    // neither, the title starts at the top, without the 8 dp gap below.
                    if (examTime != null || !tags.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            if (examTime != null) {
                                ClassMaterialTag(
                                    tagName = stringResource(R.string.class_main_material_test_examTime, examTime),
                                    backgroundColorRes = R.color.orzo_blue_70,
                                    textColorRes = R.color.orzo_blue_40,
                                    borderColorRes = R.color.orzo_blue_20,
                                )
                                Spacer(Modifier.width(6.dp))
                            }

                            // A non-null but empty list still adds this 22 dp row, just with no
                            // chips in it.
                            if (tags != null) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(22.dp),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                ) {
                                    // key(tag.id) keeps each chip's composition tied to its tag's
                                    // id when tags are added, removed or reordered.
                                    tags.forEach { tag ->
                                        key(tag.id) {
                                            ClassMaterialTag(
                                                tagName = tag.name,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                    }

                    Text(
                        text = title,
                        style = OZTypography.BODY_400_BOLD,
                    )
                    Spacer(Modifier.height(41.dp))

                    // Shown only when convertToLeftTimeType returned a value.
                    if (leftTime != null) {
                        Row {
                            // Red for Within3Days, gray_70 for MoreThen3Days and orzo_blue_20 for
                            // any other LeftTime. The icon tint and the text share this color.
                            val leftTimeColorRes = when (leftTime) {
                                is LeftTime.Within3Days -> R.color.sub_red
                                is LeftTime.MoreThen3Days -> R.color.gray_70
                                else -> R.color.orzo_blue_20
                            }

                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                ORZOIcon(
                                    iconRes = R.drawable.oz_time_filled,
                                    size = ORZOIconSize.SIZE_16,
                                    iconTintColorRes = leftTimeColorRes,
                                )
                                Spacer(
                                    Modifier.width(5.dp),
                                )
                                Text(
                                    text = leftTime.str,
                                    color = colorResource(leftTimeColorRes),
                                    style = OZTypography.BODY_300,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * The row's content depends on the sheet format. ALS shows every PagerTap entry as a selectable
 * tab, PLS shows only a fixed learning-info label, and any other format leaves the row empty.
 */
@Composable
internal fun ClassMaterialPagerTapRow(
    modifier: Modifier = Modifier,
    pagerTap: PagerTap,
    questionCount: Int,
    format: LearningSheetFormat,
    onPagerTapChange: (PagerTap) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (format) {
            LearningSheetFormat.ALS -> {
                // Creates one tab per PagerTap entry, in declaration order. The tab equal to
                // pagerTap is drawn in gray_100 and bold; the others are gray_80 and regular.
                PagerTap.entries.forEach { tap ->
                    val color = if (pagerTap == tap) {
                        colorResource(R.color.gray_100)
                    } else {
                        colorResource(R.color.gray_80)
                    }
                    val textStyle = if (pagerTap == tap) {
                        OZTypography.BODY_300_BOLD
                    } else {
                        OZTypography.BODY_300
                    }

                    // Clicks have no indication, so no ripple appears. Each tab remembers its own
                    // interaction source by its position in the loop.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onPagerTapChange(tap) },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // questionCount is passed as a format argument to every tab's string; a
                        // string without a placeholder simply ignores it.
                        Text(
                            text = stringResource(tap.stringRes, questionCount),
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = color,
                            style = textStyle,
                        )
                    }
                }
            }

            LearningSheetFormat.PLS -> {
                // Always styled as selected, and its click does nothing, so a PLS material can't
                // switch tabs from this row.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(PagerTap.LEARNING_INFO.stringRes),
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = colorResource(R.color.gray_100),
                        style = OZTypography.BODY_300_BOLD,
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Turns createUserMaterialUiState into UI: a loading indicator, a confirm alert, a one-shot
 * navigation on Success, or an error dialog. Any other state draws nothing.
 */
@Composable
private fun CreateUserMaterialDialogView(
    createUserMaterialUiState: CreateUserMaterialUiState,
    createUserMaterial: (material: ClassMaterial) -> Unit,
    dismissAlert: () -> Unit,
    navigateToLSViewer: (userClassMaterial: UserClassMaterial) -> Unit,
) {
    when (createUserMaterialUiState) {
        is CreateUserMaterialUiState.Loading -> {
            ORZOLoadingIndicator()
        }

        is CreateUserMaterialUiState.ConfirmDialog -> {
            val timeLimit = createUserMaterialUiState.material.timeLimit
            // The time-limit alert is used only for the first attempt (applyCountToAdd == 1) of a
            // material with a time limit. For example, a timeLimit of 30 with applyCountToAdd 2
            // falls through to the plain alert, titled with the count 2.
            if (timeLimit != null && createUserMaterialUiState.applyCountToAdd == 1) {
                ORZOAlert(
                    title = stringResource(
                        R.string.class_material_detail_create_dialog_start_test_title,
                    ),
                    message = stringResource(
                        R.string.class_material_detail_create_dialog_message_with_time_limit,
                        timeLimit,
                    ),
                    confirmText = R.string.class_material_detail_create_dialog_start,
                    onConfirm = {
                        createUserMaterial(createUserMaterialUiState.material)
                    },
                    onDismiss = dismissAlert,
                )
            } else {
                ORZOAlert(
                    title = stringResource(
                        R.string.class_material_detail_create_dialog_title,
                        createUserMaterialUiState.applyCountToAdd,
                    ),
                    confirmText = R.string.class_material_detail_create_dialog_confirm,
                    onConfirm = {
                        createUserMaterial(createUserMaterialUiState.material)
                    },
                    onDismiss = dismissAlert,
                )
            }
        }

        is CreateUserMaterialUiState.Success -> {
            // Runs once per Success value: it dismisses the dialog state first, then opens the
            // created user material in its viewer. Recomposing with the same state does not repeat
            // the navigation.
            LaunchedEffect(createUserMaterialUiState) {
                dismissAlert()
                navigateToLSViewer(createUserMaterialUiState.userMaterial)
            }
        }

        is CreateUserMaterialUiState.Error -> {
            // The message carries the error's fully qualified class name; for example, an
            // IOException shows as java.io.IOException.
            ORZOAlertDialog(
                title = stringResource(R.string.exception_unknown_title),
                text = stringResource(
                    R.string.exception_unknown_message,
                    createUserMaterialUiState.error.javaClass.name,
                ),
                onDismiss = dismissAlert,
            )
        }

        else -> Unit
    }
}
