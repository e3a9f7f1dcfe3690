/*
 * Shows a user's review note as a paged exam-paper viewer with a drawing toolbar and a full-screen
 * problem navigator dialog. The main composable collects the view model's state with lifecycle
 * awareness. The pager, dialogs and provider objects all read from that one state holder, and user
 * actions go back as calls on the view model. The model is readied once with the viewer input, the
 * pager scrolls whenever the state names a target page, and user data is saved when the lifecycle
 * stops. The navigator lays out problem thumbnails in an adaptive grid and reports the id of the
 * tapped problem.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel
import kr.bradelio.orzocsat.util.CropTopTransformation
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSPagerView
import kr.bradelio.orzocsat.viewer.component.ViewerTopBar
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingToolbar
import kr.bradelio.orzocsat.viewer.component.drawing.rememberHistoryTravelerState

@Composable
fun UserReviewNoteViewerView(
    viewerInput: ReviewNoteViewerInput,
    model: UserReviewNoteViewerViewModel = hiltViewModel(),
    navController: NavHostController
) {
    val coroutineScope = rememberCoroutineScope()
    // The State object itself is kept, not only its value, so that the provider and handler
    // objects below can read the latest state when they are called rather than a snapshot from
    // this composition.
    val stateDelegate = model.state.collectAsStateWithLifecycle()
    val state by stateDelegate
    // The page count is a lambda the pager reads, so it follows the current size of
    // examPaperPageList; an empty list gives zero pages.
    val pagerState = rememberPagerState {
        state.examPaperPageList.size
    }
    // rememberSaveable keeps the app bar's expanded flag across configuration changes; it starts
    // collapsed.
    val isAppBarExpanded = rememberSaveable { mutableStateOf(false) }

    // The drawing history is keyed to the current page index, and each drawing change is forwarded
    // to model.updateDrawing.
    val historyTravelerState =
        rememberHistoryTravelerState(state.currentPageIndex, model::updateDrawing)

    // Keyed on Unit, so ready runs once when this screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.ready(viewerInput)
    }

    // The effect exists only while the state holds a target index and relaunches only when that
    // index changes. For example, targets 3 then 5 scroll twice, but 3 followed by 3 again scrolls
    // once.
    state.pageIndexToChange?.let {
        LaunchedEffect(state.pageIndexToChange) {
            coroutineScope.launch {
                pagerState.scrollToPage(it)
            }
        }
    }

    // With usePlatformDefaultWidth off, the dialog can span the whole window; back press or an
    // outside tap closes it through the same toggle call as the close button.
    if (state.showNavigator) {
        Dialog(
            onDismissRequest = { model.setToggleNavigatorButton(false) },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            ProblemNavigatorView(
                title = viewerInput.title,
                userProblems = state.userProblems,
                onCloseClick = { model.setToggleNavigatorButton(false) },
                onClick = { userProblemId ->
                    model.changePageWithProblem(userProblemId)
                    model.setToggleNavigatorButton(false)
                }
            )
        }
    }

    // Loading is read straight from the model, not from the collected state.
    if (model.isLoading) {
        ORZOLoadingIndicator()
    }

    // The pair's first value is the title and its optional second value the body, with null shown
    // as empty text. Dismissing clears the error and also leaves the screen.
    state.getErrorMessage()?.let { errorMessage ->
        ORZOAlertDialog(
            title = errorMessage.first,
            text = errorMessage.second.orEmpty(),
            onDismiss = {
                model.dismissErrorDialog()
                navController.popBackStack()
            }
        )
    }

    // An empty problem list is handled like an error: dismissing the notice pops this screen off
    // the back stack.
    if (state.isUserProblemsEmpty) {
        ORZOAlertDialog(
            title = null,
            text = stringResource(R.string.user_review_note_grid_empty_problems),
            onDismiss = {
                model.dismissErrorDialog()
                navController.popBackStack()
            }
        )
    }

    Scaffold(
        topBar = {
            ViewerTopBar(
                isExpanded = isAppBarExpanded.value,
                onBack = BackNavigationAction(navController),
                title = { ReviewNoteViewerTitle(viewerInput)() },
                rightActions = { ViewerTopBarActions(model, stateDelegate)(this) }
            )
        }
    ) {
        Column {
            DrawingToolbar(
                isAppBarExpanded = isAppBarExpanded.value,
                collapseOrExpandAppBar = AppBarToggleAction(isAppBarExpanded),
                historyTravelerState = historyTravelerState
            )

            // Each provider receives stateDelegate rather than plain values, so lookups made while
            // paging see the newest problems, passages and drawings.
            ALSPagerView(
                pagerState = pagerState,
                userExamPaperPages = state.examPaperPageList,
                isLoading = model.isLoading,
                showingExplanationProvider = ShowingExplanationForPage(stateDelegate),
                userProblemProvider = FindUserProblemById(stateDelegate),
                userPassageProvider = FindUserPassageById(stateDelegate),
                userProblemDrawingProvider = ProblemDrawingProvider(stateDelegate),
                userPassageDrawingProvider = PassageDrawingProvider(stateDelegate),
                onPageChange = ChangePageHandler(model),
                onChangeReviewNoteInfos = model.changeUserReviewNoteInfo,
                onTapReviewNoteButton = TapReviewNoteHandler(model),
                onTapAnswerView = TapAnswerHandler(model),
                toggleExplanation = ToggleExplanationHandler(model),
                addDrawingHistory = AddHistoryReference(historyTravelerState),
            )
        }
    }

    // Starting the lifecycle calls onResume, and stopping it saves user data, so going to the
    // background persists the user's work.
    LifecycleEffect(
        LocalLifecycleOwner.current,
        onStart = {
            model.onResume()
        },
        onStop = {
            model.saveUserData()
        }
    )
}

@Composable
private fun ProblemNavigatorView(
    title: String,
    userProblems: List<UserProblem>,
    onCloseClick: () -> Unit,
    onClick: (String) -> Unit
) {
    // Padding is applied before the background, so the white panel is inset by 50dp on every side
    // inside the full-window dialog.
    Column(
        modifier = Modifier
            .padding(50.dp)
            .fillMaxSize()
            .background(Color.White, shape = RoundedCornerShape(4.dp))
    ) {
        ProblemNavigatorHeaderView(title = title, onCloseClick = onCloseClick)
        Divider()
        ProblemNavigatorContentView(userProblems = userProblems, onClick = onClick)
    }
}

@Composable
private fun ProblemNavigatorHeaderView(
    title: String,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // wrapContentHeight lets the close button keep its own height, centred vertically in the
        // row.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .wrapContentHeight(),
            content = navigatorCloseIcon
        )

        Text(
            text = title,
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400
        )
    }
}

@Composable
private fun ProblemNavigatorContentView(
    userProblems: List<UserProblem>,
    onClick: (String) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize()
    ) {
        // Adaptive(160.dp) fits as many columns of at least 160dp as the width allows. For
        // example, 700dp minus 16dp of padding leaves 684dp, which gives 4 columns of about 171dp
        // each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            contentPadding = PaddingValues(8.dp)
        ) {
            // One thumbnail per problem; tapping it reports the problem id
            items(userProblems) { userProblem ->
                Box(modifier = Modifier.clickable { onClick(userProblem.id) }) {
                    ProblemNavigatorItemView(imageUrl = userProblem.problem.imageURL)
                }
            }
        }
    }
}

@Composable
internal fun ProblemNavigatorItemView(imageUrl: String) {
    // Each cell is kept square by aspectRatio(1f) and outlined with a 1dp gray border.
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .border(1.dp, color = colorResource(R.color.gray_60))
    ) {
        val context = LocalContext.current

        // The image is requested at its original size and fit-scaled, then passed through
        // CropTopTransformation, with a crossfade as it loads.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(imageUrl)
                .size(Size.ORIGINAL)
                .scale(Scale.FIT)
                .transformations(CropTopTransformation())
                .crossfade(true)
                .build()
        )
        // ContentScale.Crop fills the cell width and cuts off whatever overflows the square.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }
}
