/*
 * Shows one user's problem on screen. A header holds the learning toolbox and the answer-marking
 * view. Below it come an optional audio player, a drawing canvas that uses the problem image as
 * its background, and an optional source tag at the bottom. The outer Box records its own pixel
 * width after layout into remembered state, and that width decides whether the header is stacked
 * or laid out in a row. Every user action is handed straight to the caller through the callback
 * parameters, and the measured width is the only state this view keeps.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTag
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagSize
import kr.bradelio.orzocsat.util.extension.toPx
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvas
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

/**
 * Answer, drawing and review-note data all arrive from the caller and leave through callbacks, so
 * a change to any of them must be made by whoever owns those values.
 */
@Composable
fun UserProblemView(
    userProblem: UserProblem,
    sourceInfo: String?,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    drawing: ORZODrawing,
    onAnswerChange: (ProblemAnswer?) -> Unit,
    pauseAudio: Boolean,
    onAudioPaused: () -> Unit,
    isExplanationSelected: () -> Boolean,
    isExplanationVideoSelected: (String) -> Boolean,
    onChangeReviewNoteInfos: (List<String>, List<ReviewNoteProblemTag>) -> Unit,
    onTapReviewNoteButton: () -> Unit,
    onTapAnswerView: (Boolean, Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    onTapExplanationVideo: (String) -> Unit,
    onTapProblemQuestion: (String) -> Unit,
    onImageLoaded: (Int) -> Unit,
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit
) {

    val density = LocalDensity.current

    // Content width is 900 px converted to dp
    val contentWidth = with(density) {
        // Calling toDp on an Int treats it as pixels at the current density, so at density 2.0
        // this gives 450 dp. The header, audio player and source tag all share this width so their
        // edges line up.
        900.toDp()
    }
    // The width starts at 0 before the first layout pass, so the first composition always takes
    // the stacked branch. The real width arrives from onGloballyPositioned and triggers a
    // recomposition.
    val containerWidthPx = remember { mutableIntStateOf(0) }
    // The measured width in pixels is compared with 320 dp converted by the project's toPx
    // extension. For example, a 600 px container against a 640 px threshold counts as small and
    // gets the stacked header.
    val isSmallScreenSizeClass = containerWidthPx.intValue < 320.dp.toPx()

    // The size reported here is in pixels, matching the pixel threshold above, and it is written
    // back after every layout so the header style follows width changes such as rotation.
    Box(modifier = Modifier
        .fillMaxSize()
        .onGloballyPositioned { coordinates ->
            containerWidthPx.intValue = coordinates.size.width
        }
    ) {
        // The 8 dp horizontal padding applies on both sides, and the children are centered inside
        // what remains.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both branches pass identical arguments to LearningToolBox and AnswerMarkView and
            // differ only in arrangement, so a change to one call usually has to be copied to the
            // other.
            if (isSmallScreenSizeClass) {
                Column(
                    modifier = Modifier
                        .width(contentWidth)
                        .padding(0.dp, 8.dp, 0.dp, 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LearningToolBox(
                        modifier = Modifier,
                        userProblem = userProblem,
                        learningToolBoxVisibility = learningToolBoxVisibility,
                        isExplanationSelected = isExplanationSelected,
                        isExplanationVideoSelected = isExplanationVideoSelected,
                        onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                        onTapReviewNoteButton = onTapReviewNoteButton,
                        onTapAnswerView = onTapAnswerView,
                        onTapSolution = onTapSolution,
                        onTapExplanationVideo = onTapExplanationVideo,
                        onTapProblemQuestion = onTapProblemQuestion
                    )

                    // The spacer exists only in the stacked branch, because the row branch needs
                    // no vertical gap between the two parts.
                    Spacer(modifier = Modifier.height(8.dp))

                    AnswerMarkView(
                        modifier = Modifier,
                        type = userProblem.problem.type,
                        answers = userProblem.problem.answers,
                        answerDescription = userProblem.problem.answerDescription,
                        userAnswer = userProblem.userAnswer,
                        isGraded = userProblem.isGraded,
                        isCorrect = userProblem.isCorrect,
                        problemScore = userProblem.problem.score,
                        userScore = userProblem.userScore,
                        onAnswerChange = onAnswerChange
                    )
                }
            } else {
                // SpaceBetween pushes the toolbox to the start edge and the answer view to the end
                // edge, and top alignment keeps them level when their heights differ.
                Row(
                    modifier = Modifier
                        .width(contentWidth)
                        .padding(0.dp, 8.dp, 0.dp, 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    LearningToolBox(
                        modifier = Modifier,
                        userProblem = userProblem,
                        learningToolBoxVisibility = learningToolBoxVisibility,
                        isExplanationSelected = isExplanationSelected,
                        isExplanationVideoSelected = isExplanationVideoSelected,
                        onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                        onTapReviewNoteButton = onTapReviewNoteButton,
                        onTapAnswerView = onTapAnswerView,
                        onTapSolution = onTapSolution,
                        onTapExplanationVideo = onTapExplanationVideo,
                        onTapProblemQuestion = onTapProblemQuestion
                    )

                    AnswerMarkView(
                        modifier = Modifier,
                        type = userProblem.problem.type,
                        answers = userProblem.problem.answers,
                        answerDescription = userProblem.problem.answerDescription,
                        userAnswer = userProblem.userAnswer,
                        isGraded = userProblem.isGraded,
                        isCorrect = userProblem.isCorrect,
                        problemScore = userProblem.problem.score,
                        userScore = userProblem.userScore,
                        onAnswerChange = onAnswerChange
                    )
                }
            }

            // The player appears only when the problem has an audio URL. It reuses the same
            // small-screen decision, and pauseAudio and onAudioPaused let the caller request a
            // pause and hear that it happened.
            userProblem.problem.audioURL?.let {
                AudioPlayer(
                    modifier = Modifier
                        .width(contentWidth)
                        .padding(0.dp, 8.dp, 0.dp, 0.dp),
                    url = it,
                    isSmallLayout = isSmallScreenSizeClass,
                    pauseAudio = pauseAudio,
                    onAudioPaused = onAudioPaused
                )
            }

            // The canvas gets no content width from here, so its size comes from ORZOCanvas
            // itself. Image-load and drawing-history events are forwarded unchanged.
            ORZOCanvas(
                drawing = drawing,
                backgroundImageURL = userProblem.problem.imageURL,
                onImageLoaded = onImageLoaded,
                addDrawingHistory = addDrawingHistory
            )

            // The tag is skipped only for null, so an empty string still draws an empty tag.
            if (sourceInfo != null) {
                ProblemSourceInfoView(
                    width = contentWidth,
                    sourceInfo = sourceInfo
                )
            }
        }
    }
}

/**
 * The box is given the shared content width so the tag starts at the same edge as the header. The
 * 16 dp bottom padding separates it from whatever follows.
 */
@Composable
private fun ProblemSourceInfoView(
    width: Dp,
    sourceInfo: String
) {
    Box(
        modifier = Modifier
            .width(width)
            .wrapContentHeight()
            .padding(0.dp, 0.dp, 0.dp, 16.dp)
    ) {
        // CenterStart places the tag at the start edge and centers it vertically in the box. Its
        // background and text colors come from color resources rather than the tag's appearance
        // defaults.
        ORZOTag(
            modifier = Modifier
                .align(
                    Alignment.CenterStart
                ),
            text = sourceInfo,
            size = ORZOTagSize.L,
            appearance = ORZOTagAppearance.Primary,
            backgroundColor = colorResource(id = R.color.gray_30),
            textColor = colorResource(id = R.color.gray_90)
        )
    }
}
