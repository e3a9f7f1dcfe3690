/*
 * Shows an exam paper as horizontally swipeable pages, one per ExamPaperPage, with a divider and a
 * slider bar below. A coroutine watches the pager's current page; each new page index goes to
 * onPageChange, drops focus and raises a pauseAudio flag, which page content lowers through
 * onAudioPaused. Data lookups and user actions are handed straight to UserALSPageView as providers
 * and callbacks. The only local state is that audio flag and whether swiping is allowed, and the
 * pager and slider share one PagerState.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import kotlinx.coroutines.flow.distinctUntilChanged
import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.util.extension.pointerInteropFilterForLSViewer
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/**
 * Drawing providers default to each model's own drawing property, and the block provider defaults
 * to finding nothing, so callers may omit them.
 */
@Composable
fun ALSPagerView(
    pagerState: PagerState,
    userExamPaperPages: List<ExamPaperPage>,
    isLoading: Boolean,
    learningToolBoxVisibility: LearningToolBoxVisibility = LearningToolBoxVisibility(),
    showingExplanationProvider: (page: Int) -> ExplanationForALSViewer?,
    userProblemProvider: (problemId: String) -> UserProblem?,
    userPassageProvider: (passageId: String) -> UserPassage?,
    userBlockProvider: (blockId: String) -> UserBlock? = { null },
    userProblemDrawingProvider: (UserProblem) -> ORZODrawing = { it.drawing },
    userPassageDrawingProvider: (UserPassage) -> ORZODrawing = { it.drawing },
    userBlockDrawingProvider: (UserBlock) -> ORZODrawing = { it.drawing },
    onPageChange: (Int) -> Unit,
    onChangeReviewNoteInfos: (UserProblem, List<String>, List<ReviewNoteProblemTag>) -> Unit,
    onTapReviewNoteButton: (problemNumber: Int, problemId: String) -> Unit,
    onTapAnswerView: (isAnswerShown: Boolean, problemNumber: Int) -> Unit,
    onAnswerChange: (UserProblem, answer: ProblemAnswer?) -> Unit = { _, _ -> },
    onTapMetaData: () -> Unit = {},
    toggleExplanation: (ExplanationForALSViewer?) -> Unit,
    saveLastShownExplanationPage: (page: Int) -> Unit = {},
    problemSourceProvider: (problemId: String) -> String? = { null },
    isExplanationVideoSelected: (videoURL: String) -> Boolean = { false },
    onTapExplanationVideo: (videoURL: String) -> Unit = {},
    onTapProblemQuestion: (imageInfo: ALSContentPageImageState.ImageInfo) -> Unit = {},
    addDrawingHistory: (DrawingHistory) -> Unit = {},
) {
    val focusManager = LocalFocusManager.current

    // Starts false, but snapshotFlow emits the current page as soon as collection begins, so on
    // first launch onPageChange gets the starting page and pauseAudio turns true.
    var pauseAudio by remember { mutableStateOf(value = false) }
    // Written from two places: the pointer filter's setter on the pager and nothing else here; the
    // value both gates pager swiping and is forwarded to every page.
    var userScrollEnabled by remember { mutableStateOf(value = true) }

    // Not an else branch: when loading and pages exist at once, the indicator and the pager are
    // both composed.
    if (isLoading) {
        ORZOLoadingIndicator()
    }

    // With an empty list the effect is never launched, and if the list later empties, the effect
    // leaves composition and its collection is cancelled.
    if (userExamPaperPages.isNotEmpty()) {
        // Keyed only on pagerState, so the collector restarts just when a different PagerState is
        // passed in, not when pages or callbacks change.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .distinctUntilChanged()
                .collect { page ->
                    onPageChange(page)
                    // Each page switch clears focus and sets pauseAudio, which stays true until a
                    // page reports onAudioPaused.
                    focusManager.clearFocus()
                    pauseAudio = true
                }
        }
    }

    // SpaceBetween with a weighted first child pushes the divider and slider to the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight 1f gives the pager area all height left after the divider and slider are
        // measured.
        Box (
            modifier = Modifier.fillMaxWidth().weight(weight = 1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each page index indexes userExamPaperPages directly, so the pager's page count must
            // not exceed the list size or get throws. The index itself is the page key.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
                    .pointerInteropFilterForLSViewer(setUserScrollEnabled = { userScrollEnabled = it }),
                userScrollEnabled = userScrollEnabled,
                key = { it },
            ) { page ->
                val examPaperPage = userExamPaperPages.get(index = page)

                // The explanation is looked up per page index. Tapping a solution wraps it with
                // this page's index before toggling, while closing toggles with null.
                // onAudioPaused clears the shared flag for every page.
                UserALSPageView(
                    pauseAudio = pauseAudio,
                    learningToolBoxVisibility = learningToolBoxVisibility,
                    item = examPaperPage,
                    userScrollEnabled = userScrollEnabled,
                    showingExplanation = showingExplanationProvider(page),
                    userProblemProvider = userProblemProvider,
                    userPassageProvider = userPassageProvider,
                    userBlockProvider = userBlockProvider,
                    userProblemDrawingProvider = userProblemDrawingProvider,
                    userPassageDrawingProvider = userPassageDrawingProvider,
                    userBlockDrawingProvider = userBlockDrawingProvider,
                    saveLastShownExplanationPage = saveLastShownExplanationPage,
                    closeExplanation = { toggleExplanation(null) },
                    onAnswerChange = onAnswerChange,
                    onAudioPaused = { pauseAudio = false },
                    onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                    onTapReviewNoteButton = onTapReviewNoteButton,
                    onTapAnswerView = onTapAnswerView,
                    onTapSolution = { explanation -> toggleExplanation(ExplanationForALSViewer.create(explanation, page)) },
                    onTapMetaData = onTapMetaData,
                    problemSourceProvider = problemSourceProvider,
                    isExplanationVideoSelected = isExplanationVideoSelected,
                    onTapExplanationVideo = onTapExplanationVideo,
                    onTapProblemQuestion = onTapProblemQuestion,
                    addDrawingHistory = addDrawingHistory,
                )
            }
        }

        // Separates the pager area from the slider.
        Divider()

        // Receives the same pagerState as the pager above, so both read and act on one current
        // page.
        LSViewerSlider(pagerState = pagerState)
    }
}
