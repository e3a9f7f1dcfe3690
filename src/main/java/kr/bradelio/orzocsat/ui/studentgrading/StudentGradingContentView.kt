/*
 * Draws the grading panel for one student's answer: a header with the problem number, an
 * explanation toggle and a score picker, then a pager whose pages draw the student's work over the
 * problem image. The caller owns all state: it passes in the pager state, the problem, the
 * explanation Uri and whether the dropdown is open, and it takes back toggle, dropdown and score
 * callbacks. The header picks one of three score pickers from the problem type and its points.
 * Every picker turns a choice into a UserScore of type Wrong, Partial or Correct and passes it up;
 * none stores a score itself. Two Modifier helpers at the end measure one dropdown item so that
 * the long dropdown can be capped at the height of its items.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.UserProblem.UserScore
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.viewer.alsviewer.view.ExplanationViewerView
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvas

/**
 * Stateless entry point: the explanation counts as open exactly when showExplanation is non-null,
 * so the header's toggle label and the side-by-side layout follow the same value.
 */
@Composable
fun StudentGradingContentView(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    userProblem: UserProblem?,
    showExplanation: Uri?,
    isPDFExplanationButtonEnable: Boolean,
    toggleExplanation: () -> Unit,
    onUserScoreSelected: (UserScore) -> Unit,
    dropDownExpanded: Boolean,
    onDropDownDismissed: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.gray_10),
                RoundedCornerShape(4.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets onDropDownDismissed both to open the dropdown (true) and to close it
        // (false), so the caller's flag is the only record of whether it is open.
        StudentGradingContentHeaderView(
            problem = userProblem,
            isPDFExplanationButtonEnable = isPDFExplanationButtonEnable,
            isExplanationOpened = showExplanation != null,
            toggleExplanation = toggleExplanation,
            dropDownExpanded = dropDownExpanded,
            onDropdownDismissed = onDropDownDismissed,
            onUserScoreConfirmed = onUserScoreSelected
        )
        ORZODivider(
            modifier = Modifier
                .fillMaxWidth()
        )
        // The page lambda ignores the page index, so every page draws the same detail view from
        // userProblem and the explanation Uri; which problem is shown depends on what the caller
        // passes in.
        HorizontalPager(state = pagerState) {
            StudentGradingContentDetailView(
                uri = showExplanation,
                problem = userProblem
            )
        }
    }
}

/**
 * Draws nothing when problem is null; otherwise it draws the student's canvas, with the
 * explanation viewer beside it when a Uri is given.
 */
@Composable
private fun StudentGradingContentDetailView(
    modifier: Modifier = Modifier,
    uri: Uri?,
    problem: UserProblem?
) {
    problem?.let {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With a Uri the Surface and the canvas column each take weight 1f, so they split the
            // row in half around a 1dp divider; without one, the canvas column is the only
            // weighted child and fills the row.
            uri?.let {
                Surface(
                    modifier = modifier
                        .weight(1f)
                ) {
                    // Inside this let block, it is the Uri; the outer problem is named again only
                    // in the canvas column below, where it refers to the UserProblem.
                    ExplanationViewerView(it, 0) {}
                }
                ORZODivider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The canvas is writable so the grader can mark over the student's drawing, and
                // the problem image is drawn behind it.
                ORZOCanvas(
                    drawing = it.drawing,
                    isWritable = true,
                    backgroundImageURL = it.problem.imageURL
                )
            }
        }
    }
}

/**
 * Lays the number and explanation button on the left and the score picker on the right, both in
 * one padded Box.
 */
@Composable
private fun StudentGradingContentHeaderView(
    problem: UserProblem?,
    isPDFExplanationButtonEnable: Boolean,
    isExplanationOpened: Boolean,
    toggleExplanation: () -> Unit,
    dropDownExpanded: Boolean,
    onDropdownDismissed: (Boolean) -> Unit,
    onUserScoreConfirmed: (UserScore) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null problem shows number 0 instead of hiding the header.
            val problemNumber = problem?.problem?.problemNumber ?: 0
            Text(
                text = stringResource(
                    id = R.string.class_student_grading_content_number,
                    problemNumber
                ),
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.HEADLINE_500
            )
            if (isPDFExplanationButtonEnable) {
                // The button's look and label flip with the explanation state, for example
                // outlined primary with the open label while closed, and outlined secondary with
                // the close label while open.
                ORZOTextButton(
                    size = ORZOButtonSize.M,
                    appearance = if (isExplanationOpened) ORZOButtonAppearance.SecondaryOutlined else ORZOButtonAppearance.PrimaryOutlined,
                    text = if (isExplanationOpened)
                        stringResource(id = R.string.class_student_grading_content_close_explanation) else stringResource(id = R.string.class_student_grading_content_open_explanation),
                    onClick = toggleExplanation
                )
            }
        }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // Narrative problems worth more than 5 points get the compact dropdown. Those worth 5
            // or fewer get one box per score, and every other type, or a null problem, gets the
            // Correct and Wrong buttons. For example, a narrative worth 8 shows a dropdown of 0 to
            // 8, one worth 4 shows boxes 0 to 4, and a short-answer problem shows two buttons.
            if (problem?.problem?.type != null && problem.problem.type == Problem.ProblemType.NARRATIVE && problem.problem.score > 5) {
                NarrativeScoreDropdownView(
                    point = problem.problem.score,
                    score = problem.userScore,
                    isExpanded = dropDownExpanded,
                    toggleDropdown = onDropdownDismissed,
                    onScoreSelected = onUserScoreConfirmed
                )
            } else if (problem?.problem?.type != null && problem.problem.type == Problem.ProblemType.NARRATIVE) {
                NarrativeScoreSelectableView(
                    point = problem.problem.score,
                    score = problem.userScore,
                    onScoreSelected = onUserScoreConfirmed
                )
            } else {
                // With a null problem the picker still shows, with 0 points and no score
                // highlighted.
                ShortAnswerScoreView(
                    point = problem?.problem?.score ?: 0,
                    score = problem?.userScore,
                    setAnswer = onUserScoreConfirmed
                )
            }
        }
    }
}

/**
 * A score field with a chevron that opens a menu of every score from 0 to point; only the header's
 * branch for more than 5 points uses it.
 */
@Composable
private fun NarrativeScoreDropdownView(
    point: Int,
    score: UserScore?,
    isExpanded: Boolean,
    toggleDropdown: (Boolean) -> Unit,
    onScoreSelected: (UserScore) -> Unit
) {
    // This holds the height of one menu item. It is written from the last menu item's layout
    // callback.
    var dropDownHeight by remember {
        // Because this starts at 0.dp, requiredMaxHeight leaves the menu uncapped until the last
        // item has been measured.
        mutableStateOf(0.dp)
    }
    val localDensity = LocalDensity.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.class_student_grading_content_score),
            style = ORZOTypography.BODY_500,
        )
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.orzo_blue_60),
                    RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .clickable {
                        // Only asks the caller to open the menu; the menu shows once the caller
                        // passes isExpanded back as true.
                        toggleDropdown(true)
                    }
                    .width(96.dp)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null score shows the empty text; otherwise the number, such as 3 for
                // Partial(3) or 0 for Wrong.
                Text(
                    text = (score?.score?.toString()
                        ?: stringResource(id = R.string.class_student_grading_content_score_empty)),
                    modifier = Modifier
                        .weight(1f),
                    color = colorResource(id = R.color.gray_80),
                    textAlign = TextAlign.Center,
                    style = ORZOTypography.BODY_400
                )
                Icon(
                    painter = if (isExpanded) painterResource(id = R.drawable.oz_chevron_up) else painterResource(
                        id = R.drawable.oz_chevron_down
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
            // The Material DropdownMenu draws its popup with shapes.medium, so this local theme
            // override gives it 8dp rounded corners without changing the shapes anywhere else.
            MaterialTheme(
                shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(8.dp))
            ) {
                // The cap is the item height times point + 1 items. For example, with point 10 and
                // a last item of 96px at density 2.0, the item is 48.dp and the cap is 48 × 11 =
                // 528.dp; heightIn only limits the menu, so smaller content stays small.
                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = { toggleDropdown(false) },
                    modifier = Modifier
                        .requiredMaxHeight(point, dropDownHeight * (point + 1))
                ) {
                    (0..point).forEach { i ->
                        DropdownMenuItem(
                            modifier = Modifier
                                .measureHeight(point, i == point) {
                                    // The last item's pixel height is converted to dp with the
                                    // current density and, times the item count, caps the menu's
                                    // height. Until that item has been laid out, the height stays
                                    // at its initial 0.dp.
                                    dropDownHeight = localDensity.run { it.toDp() }
                                },
                            content = {
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 8.dp, vertical = 4.dp),
                                    text = pluralStringResource(
                                        id = R.plurals.class_student_grading_content_score_dropdown,
                                        count = i,
                                        i
                                    ),
                                    textAlign = TextAlign.Center
                                )
                            },
                            onClick = {
                                onScoreSelected(
                                    when (i) {
                                        // Order matters: 0 is checked first, so a score of 0 is
                                        // always Wrong, even if point were 0.
                                        0 -> {
                                            UserScore.Wrong()
                                        }

                                        point -> {
                                            // The top score becomes Correct with the full points,
                                            // so with point 8, picking 8 gives Correct(8) and
                                            // picking 1 to 7 gives Partial.
                                            UserScore.Correct(i)
                                        }

                                        else -> {
                                            UserScore.Partial(i)
                                        }
                                    }
                                )
                                toggleDropdown(false)
                            }
                        )
                    }
                }
            }
        }
        // States the problem's total points after the picker.
        Text(
            text = stringResource(
                id = R.string.class_student_grading_content_score_per_point,
                point
            )
        )
    }
}

/**
 * Shows one tappable 34dp box for each score from 0 to point; the header uses it for narrative
 * problems of 5 points or fewer.
 */
@Composable
private fun NarrativeScoreSelectableView(
    point: Int,
    score: UserScore?,
    onScoreSelected: (UserScore) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.class_student_grading_content_score),
            style = ORZOTypography.BODY_500,
        )

        (0..point).forEach { i ->
            val isSelected = score?.score == i
            // A box counts as selected when its number equals score?.score. A null score selects
            // no box, and Wrong selects box 0 as long as Wrong reports a score of 0. Selected
            // boxes are filled blue with no border; the others get a gray 1dp border.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isSelected) colorResource(id = R.color.orzo_blue_60) else colorResource(
                            id = R.color.gray_10
                        )
                    )
                    .then(
                        if (!isSelected) Modifier.border(
                            1.dp,
                            color = colorResource(id = R.color.gray_40),
                            RoundedCornerShape(8.dp)
                        ) else Modifier
                    )
                    .clickable {
                        // Same mapping as the dropdown: with point 4, box 0 gives Wrong, boxes 1
                        // to 3 give Partial and box 4 gives Correct(4). This view has no open
                        // state to reset, so a tap only reports the score.
                        onScoreSelected(
                            when (i) {
                                0 -> UserScore.Wrong()
                                point -> UserScore.Correct(i)
                                else -> UserScore.Partial(i)
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = i.toString(),
                    color = if (isSelected) colorResource(id = R.color.gray_10) else colorResource(
                        id = R.color.gray_80
                    ),
                    textAlign = TextAlign.Center,
                    style = ORZOTypography.BODY_400
                )
            }
        }
        Text(
            text = stringResource(
                id = R.string.class_student_grading_content_score_per_point,
                point
            )
        )
    }
}

/**
 * Two-button picker that gives either full points or none; it never produces Partial.
 */
@Composable
private fun ShortAnswerScoreView(
    point: Int,
    score: UserScore?,
    setAnswer: (UserScore) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Highlighted only when the current score is Correct, so a Partial score carried over from
        // elsewhere highlights neither button.
        ORZOTextButton(
            size = ORZOButtonSize.M,
            appearance = if (score is UserScore.Correct)
                ORZOButtonAppearance.Primary else ORZOButtonAppearance.SecondaryOutlined,
            textRes = R.string.class_student_grading_content_short_answer_correct,
            onClick = {
                setAnswer(UserScore.Correct(point))
            }
        )
        ORZOTextButton(
            size = ORZOButtonSize.M,
            appearance = if (score is UserScore.Wrong)
                ORZOButtonAppearance.Danger else ORZOButtonAppearance.SecondaryOutlined,
            textRes = R.string.class_student_grading_content_short_answer_wrong,
            onClick = {
                setAnswer(UserScore.Wrong())
            }
        )
    }
}

// Reports the measured height of the last item, only when the dropdown has more than 5 points
internal fun Modifier.measureHeight(
    point: Int,
    lastIndex: Boolean,
    onHeightSelected: (Int) -> Unit
): Modifier {
    // Adds the layout callback only to the last menu item and only above 5 points, so smaller
    // menus and the other items do no measuring.
    return if (lastIndex && point > 5) {
        this.onGloballyPositioned {
            // The height is in pixels and is reported after each layout of the item; the caller
            // turns it into dp.
            it.size.height.apply(onHeightSelected)
        }
    } else this
}

// Caps the height at the given value when there are more than 5 points
private fun Modifier.requiredMaxHeight(point: Int, maxHeight: Dp): Modifier {
    // A zero height means the last item has not been measured yet, so the menu stays uncapped
    // rather than being limited to 0.dp.
    return if (point > 5 && maxHeight > 0.dp) {
        // heightIn() caps the menu at this size rather than fixing it.
        this.heightIn(max = maxHeight)
    } else this
}
