/*
 * Renders a class grading-result screen as one scrolling list. The public entry reads the grade
 * result from the viewer model and the nickname from the result model, then hands plain values to
 * a private overload that lays out the list. The list holds a top banner, a summary card, a column
 * header and one row per graded problem. Header and rows share one eight-column row builder, so
 * their cells line up. Tapping a row first runs the back callback and then asks the viewer model
 * to move to that problem's page, in that order.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTag
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Entry point that adapts the two view models into plain state; only this overload touches the
 * view models, so the private layout can be driven by values alone.
 */
@Composable
fun ClassGradeResultView(onBack: () -> Unit, alsViewModel: ALSViewerViewModel, viewModel: GradeResultViewModel = hiltViewModel()) {
    // The initial value "" lets the banner compose before the nickname flow emits; collection is
    // lifecycle-aware, so it pauses while the screen is not at least started.
    val userNickname: String by viewModel.userNicknameState.collectAsStateWithLifecycle("")

    // Row taps close this screen with onBack and then ask the viewer model to jump to the page
    // holding that problem id; the state passed here is the grade result's current value, read
    // afresh on each recomposition.
    ClassGradeResultView(
        alsViewModel.gradeResult.collectAsStateWithLifecycle().value,
        userNickname,
        onBack = onBack,
        changePageWithProblem = {
            onBack()
            alsViewModel.pageChangeWithProblemId(it)
        }
    )
}

/**
 * Stateless layout that takes the already-collected result; a null result means nothing has been
 * graded or loaded yet.
 */
@Composable
private fun ClassGradeResultView(
    result: GradeResult?,
    userNickname: String,
    onBack: () -> Unit,
    changePageWithProblem: (String) -> Unit
) {
    // The Box stacks the back button over the list; it is declared after the LazyColumn, so it is
    // drawn on top and stays at the top-left while the list scrolls beneath it.
    Box {
        LazyColumn {
            // The banner is always the first item, even while result is null, so the screen is
            // never blank; a null title is shown as an empty line.
            item { GradingTopBar(result?.title, userNickname) }

            // Every item below needs grade data, so with a null result the list holds only the
            // banner.
            if (result != null) {
                item {
                    // 종합 성적 카드 및 영역
                    ClassHeaderView(
                        userScore = result.userScore,
                        totalScore = result.totalScore,
                        totalProblemCount = result.totalProblemCount,
                        correctProblemCount = result.correctProblemCount,
                        totalElapsedSeconds = result.totalElapsedSeconds,
                        totalElapsedSecondsAfterGrade = result.totalElapsedSecondsAfterGrade
                    )
                }

                item {
                    // 개별 문항 히스토리 헤더
                    ProblemHeaderView()
                }

                // One row per graded problem, in the order of userProblemGradeResults; an empty
                // list leaves just the header row.
                items(result.userProblemGradeResults) { problemGradeResult ->
                    ProblemItemView(problemGradeResult, changePageWithProblem)
                }
            }
        }

        // Closes the screen directly through onBack, without touching the viewer page.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .wrapContentSize()
                .padding(4.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.oz_chevron_back),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 24.dp),
                    tint = colorResource(R.color.gray_60)
                )
            }
        )
    }
}

/**
 * Fixed 180dp banner that plays a looping animation behind the user's nickname, a title string and
 * the result title.
 */
@Composable
fun GradingTopBar(title: String?, userNickname: String) {
    // The composition loads asynchronously, so it is null on the first frames and the animation
    // appears once loading completes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scoring))
    // IterateForever restarts progress from the beginning every time it reaches the end, for as
    // long as the banner stays in composition.
    val state = animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    // The background fades from fully transparent gray_100 at the top to 5% opacity toward the
    // bottom of the banner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(R.color.gray_100).copy(0F), // 투명
                        colorResource(R.color.gray_100).copy(0.05F)
                    ),
                    startY = 0.5F
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Declared before the text column, so the animation draws behind the nickname and titles;
        // both are centred in the Box.
        Column(
            modifier = Modifier
                .size(350.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top
        ) {
            LottieAnimation(
                composition = composition,
                progress = state.progress,
                contentScale = ContentScale.FillWidth
            )
        }

        // Nickname and the fixed title string sit side by side on one line, and the result title
        // goes underneath after a 6dp gap.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text = userNickname,
                    color = colorResource(R.color.orzo_blue_60),
                    style = ORZOTypography.HEADLINE_800
                )

                Text(
                    text = stringResource(R.string.class_grade_result_title),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.HEADLINE_800
                )
            }

            Spacer(Modifier.height(6.dp))

            Text(
                text = title ?: "",
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_400
            )

        }
    }
}

/**
 * Column-label row built with the same row builder as the problem rows, so each label sits above
 * the matching cell; the problem id is empty and there is no click handler.
 */
@Composable
internal fun ProblemHeaderView() {
    // onClick is null here, so the trailing slot becomes a 40dp spacer instead of a chevron,
    // matching the width of the rows' chevron box; the clickable modifier still applies, but
    // tapping invokes nothing.
    ProblemItemView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, top = 12.dp, end = 24.dp),
        problemId = "",
        number = stringResource(R.string.class_grade_result_problem_number),
        answer = stringResource(R.string.class_grade_result_problem_answer),
        userAnswer = stringResource(R.string.class_grade_result_problem_user_answer),
        elapsedTime = stringResource(R.string.class_grade_result_problem_elapsed_time),
        elapsedTimeAfterGrade = stringResource(R.string.class_grade_result_problem_elapsed_time_after_grade),
        reviewNote = {
            Icon(
                painter = painterResource(R.drawable.oz_flag),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(R.color.orzo_blue_60),
            )

            Text(
                text = stringResource(R.string.grade_result_correct_total_count_format, 0, 0),
                color = colorResource(R.color.orzo_blue_60),
                textAlign = TextAlign.Center,
                style = ORZOTypography.EYEBROW_800
            )
        },
        point = stringResource(R.string.class_grade_result_problem_point),
        score = {
            Text(
                text = stringResource(R.string.format_score, 0),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )
        },
        onClick = null
    )
}

/**
 * Maps one UserProblemGradeResult into the display strings and slot content for the shared row
 * builder, and wires its tap to the problem id.
 */
@Composable
private fun ProblemItemView(
    problemGradeResult: UserProblemGradeResult,
    changePageWithProblem: (String) -> Unit
) {
    // Correct answers get the neutral gray_10 card; wrong ones get sub_red at 10% opacity, so
    // incorrect rows stand out.
    val backgroundColor = if (problemGradeResult.isCorrect) {
        colorResource(R.color.gray_10)
    } else {
        colorResource(R.color.sub_red).copy(0.1F)
    }

    // Both a null and an empty answer description fall back to the empty-answer string.
    val answer: String = problemGradeResult.answerDescription?.takeIf { it.isNotEmpty() }
        ?: stringResource(R.string.class_grade_result_problem_answer_empty)

    // Only a null user answer falls back here, and an empty string is shown as is. NARRATIVE
    // problems get their own empty-answer text; every other type gets the short-answer one.
    // Because this value is never null, the builder's "-" fallback never shows for problem rows.
    val userAnswer: String = problemGradeResult.userAnswerDescription
        ?: if (problemGradeResult.problemType == Problem.ProblemType.NARRATIVE) stringResource(R.string.class_grade_result_problem_user_answer_empty)
        else stringResource(R.string.class_grade_result_problem_short_answer_empty)

    // Modifier order matters: the padding comes first, so the 8dp bottom gap sits outside the
    // border and the tap area. Clipping before the background keeps the tint inside the 4dp
    // rounded corners.
    ProblemItemView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 24.dp, end = 24.dp, bottom = 8.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.gray_30),
                shape = RoundedCornerShape(4.dp)
            )
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor),
        problemId = problemGradeResult.problemId,
        number = problemGradeResult.problemNumber.toString(),
        answer = answer,
        userAnswer = userAnswer,
        elapsedTime = problemGradeResult.elapsedSeconds.timeString(),
        elapsedTimeAfterGrade = problemGradeResult.elapsedSecondsAfterGrade.timeString(),
        reviewNote = {
            problemGradeResult.reviewNoteTags.mapNotNull { it.asResource }.takeIf { it.isNotEmpty() }?.run {
                // Tags whose asResource is null are dropped; if none are left, the run block is
                // skipped and the cell stays empty.
                val tagDrawables = this

                // Only the first remaining tag's drawable is shown, tinted orzo_blue_60.
                Image(
                    painter = painterResource(tagDrawables.first()),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.orzo_blue_60))
                )

                // Extra tags are shown as a count of the rest rather than as more icons; for
                // example, three mapped tags give one icon plus the count string formatted with 2.
                if (tagDrawables.size > 1) {
                    // Formats grade_result_review_note_count_format with tagDrawables.size - 1,
                    // which is at least 1 here.
                    Text(
                        text = stringResource(R.string.grade_result_review_note_count_format, tagDrawables.size - 1),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 4.dp),
                        color = colorResource(R.color.gray_80),
                        textAlign = TextAlign.Center,
                        style = ORZOTypography.BODY_400
                    )
                }
            }
        },
        point = problemGradeResult.score.toString(),
        score = {
            Text(
                text = stringResource(R.string.format_score, problemGradeResult.userScore?.score ?: 0),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            when (problemGradeResult.scoredBy) {
                // Problems scored by a tutor get a blue tag labelled with the enum's rawValue,
                // after an 8dp gap.
                UserProblemGradeResult.ScoredBy.TUTOR -> {
                    Spacer(Modifier.width(8.dp))
                    ORZOTag(
                        text = UserProblemGradeResult.ScoredBy.TUTOR.rawValue,
                        size = ORZOTagSize.S,
                        appearance = ORZOTagAppearance.Primary,
                        backgroundColor = colorResource(R.color.orzo_blue_60).copy(0.1F),
                        textColor = colorResource(R.color.orzo_blue_60)
                    )
                }

                // Student-scored problems get the same tag layout in sub_green; any other scoredBy
                // value adds nothing after the score.
                UserProblemGradeResult.ScoredBy.STUDENT -> {
                    Spacer(Modifier.width(8.dp))
                    ORZOTag(
                        text = UserProblemGradeResult.ScoredBy.STUDENT.rawValue,
                        size = ORZOTagSize.S,
                        appearance = ORZOTagAppearance.Primary,
                        backgroundColor = colorResource(R.color.sub_green).copy(0.1F),
                        textColor = colorResource(R.color.sub_green)
                    )
                }

                else -> {}
            }
        },
        onClick = { changePageWithProblem(problemGradeResult.problemId) }
    )
}

/**
 * Summary card that shows a label chip and then a 2×2 grid of totals: correct/total count,
 * score/perfect score, and the two elapsed-time totals.
 */
@Composable
private fun ClassHeaderView(
    userScore: Int,
    totalScore: Int,
    totalProblemCount: Int,
    correctProblemCount: Int,
    totalElapsedSeconds: Int,
    totalElapsedSecondsAfterGrade: Int,
) {
    // The gray_10 background is set before the padding, so it fills the full card width including
    // the 16dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10))
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rounded gray_20 chip that wraps its label text, centred by the Column's horizontal
        // alignment.
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(10.dp),
            color = colorResource(R.color.gray_20),
            content = {
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "각 문항 정보",
                        color = colorResource(R.color.gray_80),
                        textAlign = TextAlign.Center,
                        style = ORZOTypography.EYEBROW_800
                    )
                }
            }
        )

        Spacer(Modifier.height(16.dp))

        // Each grid cell has weight 1F, so the two cells in a row split the width evenly whatever
        // their text length.
        Row(verticalAlignment = Alignment.Top) {
            HeaderItemView(
                Modifier.weight(1F).wrapContentHeight(),
                R.drawable.oz_edit,
                R.string.grade_result_correct_count_title,
                stringResource(
                    R.string.class_grade_result_format_correct_total_count,
                    correctProblemCount,
                    totalProblemCount,
                )
            )

            HeaderItemView(
                Modifier.weight(1F).wrapContentHeight(),
                R.drawable.oz_notebook,
                R.string.grade_result_score_title,
                stringResource(R.string.format_score_and_perfect_score, userScore, totalScore)
            )
        }

        // Both time cells use the same oz_time icon and differ only in label and value; seconds
        // are turned into text by timeString.
        Row(verticalAlignment = Alignment.Top) {
            HeaderItemView(
                Modifier.weight(1F).wrapContentHeight(),
                R.drawable.oz_time,
                R.string.class_grade_result_problem_elapsed_time,
                totalElapsedSeconds.timeString()
            )

            HeaderItemView(
                Modifier.weight(1F).wrapContentHeight(),
                R.drawable.oz_time,
                R.string.class_grade_result_problem_elapsed_time_after_grade,
                totalElapsedSecondsAfterGrade.timeString()
            )
        }
    }
}

/**
 * Shared eight-column row layout used by both the header and the problem rows. Text cells take
 * plain strings, while the review-note and score cells take RowScope slots so callers can place
 * icons and tags inline.
 */
@Composable
private fun ProblemItemView(
    modifier: Modifier = Modifier,
    problemId: String,
    number: String,
    answer: String,
    userAnswer: String?,
    elapsedTime: String,
    elapsedTimeAfterGrade: String,
    reviewNote: @Composable RowScope.() -> Unit,
    point: String,
    score: @Composable RowScope.() -> Unit,
    onClick: ((problemId: String) -> Unit)? = null
) {
    // The clickable wraps the whole row, but it calls onClick only when one is supplied, passing
    // this row's problemId.
    Box(
        modifier = modifier.clickable(
            onClick = { onClick?.invoke(problemId) }
        )
    ) {
        // WindowInsets with fixed top and bottom values works here as constant 12dp vertical
        // padding around the cells.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets(top = 12.dp, bottom = 12.dp))
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = number,
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            Text(
                text = answer,
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            // A null userAnswer is drawn as "-".
            Text(
                text = userAnswer ?: "-",
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            Text(
                text = elapsedTime,
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            Text(
                text = elapsedTimeAfterGrade,
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            // The slot rows also take weight 1F and centre their content, so mixed icon-and-text
            // content stays aligned with the plain text columns.
            Row(
                modifier = Modifier.weight(1F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                reviewNote()
            }

            Text(
                text = point,
                modifier = Modifier.weight(1F),
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400
            )

            Row(
                modifier = Modifier.weight(1F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                score()
            }

            // A trailing 40dp column is always reserved, holding either the chevron or a blank
            // spacer; without the spacer, header cells would be wider than row cells and the
            // columns would drift apart.
            if (onClick != null) {
                Box(
                    modifier = Modifier.width(40.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.oz_chevron_forward),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 24.dp),
                        tint = colorResource(R.color.gray_60)
                    )
                }
            } else {
                Spacer(Modifier.width(40.dp))
            }
        }
    }
}
