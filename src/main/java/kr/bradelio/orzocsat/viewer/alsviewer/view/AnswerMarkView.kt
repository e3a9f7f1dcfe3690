/*
 * Draws the answer strip for one problem: AnswerMarkView chooses a sub-view from the problem type
 * and passes the user's answer and a change callback down to it. Multiple-choice and O-X options
 * are drawn as AnswerToggle chips, whose colours combine selection with correctness once graded.
 * Short answers get a text field before grading and a read-only result afterwards, while narrative
 * problems show only a score or a fixed label. No answer state is held here: every view reads
 * userAnswer, and the caller must feed the value sent to onAnswerChange back in for the display to
 * change.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MultipleChoiceAnswer
import kr.bradelio.orzocsat.domain.model.OXQuizAnswer
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.notoSans

@Composable
fun AnswerMarkView(
    modifier: Modifier,

    // Common parameters
    type: Problem.ProblemType,

    // Only for Multiple Choice and O-X Quiz
    answers: List<ProblemAnswer>,

    // Only for Short Answer
    answerDescription: String,

    userAnswer: ProblemAnswer?,
    isGraded: Boolean,
    isCorrect: Boolean,
    problemScore: Int,
    userScore: UserProblem.UserScore?,

    onAnswerChange: (ProblemAnswer?) -> Unit,
) {
    // The gray rounded container has a minimum height of 46dp, and SpaceEvenly spreads the option
    // chips across the row.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 46.dp)
            .background(
                color = colorResource(R.color.gray_10),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 6.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Any problem type not named here falls to the empty else branch, which leaves the gray
        // container with nothing inside it.
        when (type) {
            Problem.ProblemType.MULTIPLE_CHOICE -> MultipleChoiceMarkView(
                isGraded = isGraded,
                answers = answers,
                answer = userAnswer,
                onAnswerChange = onAnswerChange
            )

            Problem.ProblemType.NARRATIVE -> NarrativeAnswerView(
                score = userScore,
                problemScore = problemScore,
            )

            Problem.ProblemType.OX_QUIZ -> OXMarkView(
                isGraded = isGraded,
                answers = answers,
                answer = userAnswer,
                onAnswerChange = onAnswerChange
            )

            Problem.ProblemType.SHORT_ANSWER -> ShortAnswerMarkView(
                isCorrect = isCorrect,
                isGraded = isGraded,
                answerDescription = answerDescription,
                answer = userAnswer,
                onAnswerChange = onAnswerChange
            )

            else -> {}
        }
    }
}

/**
 * Draws one 56dp-wide chip per OXQuizAnswer value, using its description as the chip text. A null
 * from the chip is dropped, so this view never reports a cleared answer. Before grading no chip is
 * marked correct; after grading, a chip counts as correct when any entry in answers has the same
 * rawValue.
 */
@Composable
private fun OXMarkView(
    isGraded: Boolean,
    answers: List<ProblemAnswer>,
    answer: ProblemAnswer?,
    onAnswerChange: (ProblemAnswer?) -> Unit,
) {
    // draws O and X radio button
    OXQuizAnswer.values().forEach { answerItem ->
        AnswerToggle(
            modifier = Modifier
                .width(56.dp)
                .wrapContentHeight(),
            onValueChange = {
                if (it != null) onAnswerChange(ProblemAnswer.OXQuiz(OXQuizAnswer.from(it)))
            },
            value = answerItem.description,
            selectedItem = answer?.rawValue,
            isGraded = isGraded,
            isCorrectAnswer =
            if (!isGraded) false
            else answers.map { it.rawValue }.contains(answerItem.rawValue)
        )
    }
}

/**
 * Draws one chip per MultipleChoiceAnswer value, with rawValue as both text and key. The null is
 * passed on, so tapping the selected choice reports a cleared answer. A choice is marked correct
 * only after grading, when some entry in answers shares its rawValue, so several choices can be
 * marked at once.
 */
@Composable
private fun MultipleChoiceMarkView(
    isGraded: Boolean,
    answers: List<ProblemAnswer>,
    answer: ProblemAnswer?,
    onAnswerChange: (ProblemAnswer?) -> Unit,
) {
    // Radio button for multiple choice
    MultipleChoiceAnswer.values().forEach { answerItem ->

        AnswerToggle(
            modifier = Modifier.wrapContentSize(),
            onValueChange = {
                if (it != null) onAnswerChange(ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from(it)))
                else onAnswerChange(null)
            },
            value = answerItem.rawValue,
            selectedItem = answer?.rawValue,
            isGraded = isGraded,
            isCorrectAnswer =
            if (!isGraded) false
            else answers.map { it.rawValue }.contains(answerItem.rawValue)
        )
    }
}

/**
 * Chooses between a read-only result and an editable field from isGraded; isCorrect only affects
 * the graded result.
 */
@Composable
private fun ShortAnswerMarkView(
    isCorrect: Boolean,
    isGraded: Boolean,
    answerDescription: String,
    answer: ProblemAnswer?,
    onAnswerChange: (ProblemAnswer?) -> Unit,
) {
    // The graded branch shows text only, so the answer can no longer be edited.
    if (isGraded) {
        // Text view of the user's answer, followed by the correct answer when wrong
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // A missing answer shows as an empty string. The user's text is struck through when
            // isCorrect is false.
            Text(
                text = answer?.rawValue ?: "",
                style = TextStyle(
                    color = colorResource(R.color.gray_100),
                    fontSize = 15.sp,
                    fontFamily = notoSans,
                    textDecoration =
                    if (isCorrect) null
                    else TextDecoration.LineThrough,
                ),
            )

            if (!isCorrect) {
                // The 8dp gap is added only when the user wrote something, so after an empty
                // answer the correct answer starts without a leading space.
                if (!answer?.rawValue.isNullOrEmpty()) Spacer(Modifier.width(8.dp))
                // answerDescription is shown in red as the correct answer, only when the user's
                // answer was wrong.
                Text(
                    text = answerDescription,
                    style = TextStyle(
                        color = colorResource(R.color.sub_red),
                        fontSize = 15.sp,
                        fontFamily = notoSans,
                    ),
                )
            }
        }
    } else {
        // Input view of the answer
        BasicTextField(
            value = answer?.rawValue ?: "",
            onValueChange = { onAnswerChange(ProblemAnswer.Short(it)) },
            modifier = Modifier.defaultMinSize(minWidth = 120.dp),
            readOnly = isGraded,
            textStyle = TextStyle(
                color = colorResource(R.color.gray_100),
                fontSize = 14.sp,
                fontFamily = notoSans
            ),
            decorationBox = {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The placeholder appears while the answer is null or empty. Because the Box
                    // centres both children, the placeholder sits in the same place as the text.
                    if (answer?.rawValue.isNullOrEmpty()) {
                        Text(
                            text = stringResource(R.string.problem_header_answer_placeholder),
                            color = colorResource(R.color.gray_50),
                            style = ORZOTypography.BODY_400
                        )
                    }
                    // The inner text field is drawn after the placeholder, so it is layered above
                    // it and still takes input and shows the cursor.
                    it()
                }
            }
        )
    }
}

/**
 * Draws one selectable option as a rounded chip. It reports the chip's value when tapped, or null
 * when the already selected chip is tapped again.
 */
@Composable
private fun AnswerToggle(
    modifier: Modifier = Modifier,
    onValueChange: (String?) -> Unit,
    value: String,
    selectedItem: String?,
    isGraded: Boolean,
    isCorrectAnswer: Boolean,
) {
    // Plain string equality: a null selectedItem means no chip is selected.
    val isSelected = selectedItem == value

    // The background is chosen by a table: selected and correct gives orzo_blue_60; selected but
    // wrong gives gray_100; unselected but correct gives sub_red, which shows the missed answer;
    // otherwise gray_10. Callers pass isCorrectAnswer = false before grading, so only the gray_100
    // and gray_10 cases occur then.
    val colorResIdBackground =
        if (isSelected && isCorrectAnswer) R.color.orzo_blue_60
        else if (isSelected) R.color.gray_100
        else if (isCorrectAnswer) R.color.sub_red
        else R.color.gray_10

    // Follows the background table, except that a plain chip gets a gray_50 border so it stays
    // visible on the gray_10 container.
    val colorResIdBorder =
        if (isSelected && isCorrectAnswer) R.color.orzo_blue_60
        else if (isSelected) R.color.gray_100
        else if (isCorrectAnswer) R.color.sub_red
        else R.color.gray_50

    // Any filled chip gets gray_10 text for contrast; only a plain chip uses gray_70.
    val colorResIdText =
        if (isSelected && isCorrectAnswer) R.color.gray_10
        else if (isSelected) R.color.gray_10
        else if (isCorrectAnswer) R.color.gray_10
        else R.color.gray_70
    // The clip comes before the background so the fill keeps the rounded corners. The toggle is
    // disabled once graded.
    Row(
        modifier = modifier
            .padding(horizontal = 2.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(
                width = 1.dp,
                color = colorResource(colorResIdBorder),
                shape = RoundedCornerShape(10.dp)
            )
            .background(
                color = colorResource(colorResIdBackground),
            )
            .toggleable(
                value = isSelected,
                enabled = !isGraded,
                onValueChange = {
                    if (selectedItem == value) onValueChange(null) else onValueChange(
                        value
                    )
                }
            )
            .padding(start = 5.dp, top = 2.dp, end = 5.dp, bottom = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {

        Text(
            text = value,
            color = colorResource(colorResIdText),
            style = ORZOTypography.BODY_500
        )
    }
}

/**
 * Shows only a score line or a fallback label; it takes no input and never calls onAnswerChange.
 */
@Composable
private fun NarrativeAnswerView(
    score: UserProblem.UserScore?,
    problemScore: Int
) {
    // With a score, score.score and problemScore are passed as the two format arguments in red.
    // Without one, the fixed narrative label is shown in gray.
    if (score != null) Text(
        text = stringResource(R.string.format_score_and_perfect_score, score.score, problemScore),
        color = colorResource(R.color.sub_red),
        style = ORZOTypography.BODY_400
    )
    else Text(
        text = stringResource(R.string.als_viewer_narrative_answer),
        color = colorResource(R.color.gray_100),
        style = ORZOTypography.BODY_400
    )
}
