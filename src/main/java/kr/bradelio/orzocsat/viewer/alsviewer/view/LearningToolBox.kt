/*
 * Builds the header row for one problem from its UserProblem and a LearningToolBoxVisibility, and
 * passes every tap out through callbacks. The only local state is whether the answer is shown.
 * Selection styles come from lambdas such as isExplanationSelected and isExplanationVideoSelected,
 * which are called during composition, so the caller decides what counts as selected.
 * ProblemSolutionButton is public and takes a selection lambda rather than a Boolean, while
 * AnswerView is private to this row.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.view.ReviewNoteButton

/**
 * The tool row above a problem: its number, then the solution, video explanation, review note,
 * answer and question tools. Sheets that hide tools before grading show only the number until the
 * problem is graded.
 */
@Composable
fun LearningToolBox(
    modifier: Modifier,
    userProblem: UserProblem,
    learningToolBoxVisibility: LearningToolBoxVisibility,
    isExplanationSelected: () -> Boolean,
    isExplanationVideoSelected: (String) -> Boolean,
    onChangeReviewNoteInfos: (List<String>, List<ReviewNoteProblemTag>) -> Unit,
    onTapReviewNoteButton: () -> Unit,
    onTapAnswerView: (Boolean, Int) -> Unit,
    onTapSolution: (ExplanationForALSViewer.Content) -> Unit,
    onTapExplanationVideo: (String) -> Unit,
    onTapProblemQuestion: (String) -> Unit,
) {
    val problem = userProblem.problem
    // showTools is false only when the sheet hides tools before grading and the problem is not
    // graded yet. For example, hideAll true and isGraded false gives false (number only), while
    // hideAll true and isGraded true gives true.
    val showTools = !(learningToolBoxVisibility.hideAllWithoutNumberBeforeGrade && !userProblem.isGraded)

    // Same look as the passage action bar, so problem and passage headers line up.
    Row(
        modifier = modifier
            .height(46.dp)
            .background(colorResource(R.color.gray_10), RoundedCornerShape(4.dp))
            .padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The number is always shown. It is wrapped in a one-item list because PassageNumberView
        // takes a list.
        PassageNumberView(listOf(problem.problemNumber))

        if (showTools) {
            if (!learningToolBoxVisibility.hideProblemSolution) {
                // The tap sends a ProblemContent built from this problem, so the caller knows
                // which explanation to toggle.
                ProblemSolutionButton(isExplanationSelected) {
                    onTapSolution(ExplanationForALSViewer.Content.ProblemContent(problem))
                }
            }

            // The video button toggles the problem's own video explanation.
            problem.explanationVideoURL?.let { videoURL ->
                ORZOTextButton(
                    size = ORZOButtonSize.S,
                    appearance = if (isExplanationVideoSelected(videoURL)) {
                        // The primary outline marks this problem's video URL while the caller
                        // reports it as the one being shown.
                        ORZOButtonAppearance.PrimaryOutlined
                    } else {
                        ORZOButtonAppearance.SecondaryOutlined
                    },
                    textRes = R.string.als_viewer_video_explanation,
                    onClick = { onTapExplanationVideo(videoURL) },
                )
            }

            // The review note and answer controls have no visibility flags of their own and appear
            // whenever showTools is true.
            ReviewNoteButton(
                userProblemId = userProblem.id,
                selectedProblemTags = userProblem.reviewNoteTags,
                selectedUserReviewNoteIds = userProblem.userReviewNoteIds,
                onChangeReviewNoteInfos = onChangeReviewNoteInfos,
                onTapReviewNoteButton = onTapReviewNoteButton,
            )

            AnswerView(
                userProblem = userProblem,
                onTapAnswerView = onTapAnswerView,
            )

            if (!learningToolBoxVisibility.hideProblemQuestion) {
                // The label is formatted with the problem's question count, and a tap passes the
                // problem id.
                ORZOTextButton(
                    size = ORZOButtonSize.S,
                    appearance = ORZOButtonAppearance.SecondaryOutlined,
                    text = stringResource(R.string.problem_header_action_view_question, problem.questionCount),
                    onClick = { onTapProblemQuestion(problem.id) },
                )
            }
        }
    }
}

/**
 * The solution toggle shared by problem and passage headers; it is drawn as selected while its
 * explanation is open.
 */
@Composable
fun ProblemSolutionButton(isSelected: () -> Boolean, onTapSolution: () -> Unit) {
    // isSelected is called during composition, so any state it reads makes this button recompose
    // when that state changes.
    ORZOTextButton(
        size = ORZOButtonSize.S,
        appearance = if (isSelected()) ORZOButtonAppearance.PrimaryOutlined else ORZOButtonAppearance.SecondaryOutlined,
        textRes = R.string.explanation_image_pager_title,
        onClick = onTapSolution,
    )
}

/**
 * An eye toggle that shows or hides the problem's answer. Each tap reports the new shown state
 * and the problem number.
 */
@Composable
private fun AnswerView(
    userProblem: UserProblem,
    onTapAnswerView: (Boolean, Int) -> Unit,
) {
    // Kept per problem, so the answer starts hidden for every problem.
    var isAnswerShown by remember(userProblem.id) { mutableStateOf(false) }

    // The flag flips before the callback runs, so the callback gets the new value: the first tap
    // sends true with the problem number.
    Row(
        modifier = Modifier.clickable {
            isAnswerShown = !isAnswerShown
            onTapAnswerView(isAnswerShown, userProblem.problem.problemNumber)
        },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The closed-eye icon shows while the answer is visible, and the open eye while it is
        // hidden.
        Image(
            painter = painterResource(if (isAnswerShown) R.drawable.ic_eye_close else R.drawable.ic_eye_open),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // The answer description takes up space in the row only while it is shown.
        if (isAnswerShown) {
            Text(
                text = userProblem.problem.answerDescription,
                color = colorResource(R.color.gray_90),
                style = ORZOTypography.BODY_400,
            )
        }
    }
}
