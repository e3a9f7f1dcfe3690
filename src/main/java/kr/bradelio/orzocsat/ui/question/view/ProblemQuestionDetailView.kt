/*
 * Builds a two-pane screen for one question: the question and its page images fill the first half,
 * its answers fill the second half, and a text answer input sits along the bottom.
 * ProblemQuestionDetailView reads the view model's ui state, question, answers, error and loading
 * flag. It passes the view model's methods down as callbacks through ProblemQuestionDetail and
 * ProblemQuestionDetailContent to the row composables. Likes, deletes, accepts and new text
 * answers all go back up through those callbacks. The only state the file holds itself is the
 * draft text in AnswerInput, and a question flagged as deleted leaves the screen through onBack.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import kr.bradelio.orzocsat.domain.model.QuestionImage
import androidx.compose.material.Divider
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.component.ErrorView
import kr.bradelio.orzocsat.ui.component.NavTopBar
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonIconAttribute
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailUiState
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

/**
 * onBack does two jobs here: it backs the top bar's back button and the automatic exit once the
 * question is deleted. navigateToDrawingAnswer is only forwarded to the drawing button in
 * AnswerInput.
 */
@Composable
fun ProblemQuestionDetailView(
    viewModel: ProblemQuestionDetailViewModel,
    onBack: () -> Unit,
    navigateToDrawingAnswer: () -> Unit
) {

    // Loading is the initial value, so the first frames show the loading indicator until the flow
    // emits. Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.problemQuestionDetailUiState.collectAsStateWithLifecycle(ProblemQuestionDetailUiState.Loading)

    // The dialog shows for as long as viewModel.error is non-null, so it stays until
    // dismissErrorDialog clears that value. A null message is formatted as an empty string.
    if (viewModel.error != null) {
        ORZOAlertDialog(
            onDismiss = { viewModel.dismissErrorDialog() },
            title = stringResource(R.string.exception_unknown_title),
            text = stringResource(R.string.exception_unknown_message, viewModel.error?.message ?: ""),
        )
    }

    // The effect restarts only when isDeleted changes, and a null question gives a null key that
    // does nothing. Example: when the flag goes from false to true, the effect reruns once and
    // calls onBack.
    LaunchedEffect(viewModel.question?.isDeleted) {
        if (viewModel.question?.isDeleted == true) {
            onBack()
        }
    }

    Scaffold(
        topBar = {
            NavTopBar(
                title = stringResource(R.string.problem_question_detail_title),
                onBack = onBack
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // weight(1f) gives this box all the height left after the divider and the input row,
            // which keeps the input pinned at the bottom. The Box lets the busy indicator draw on
            // top of the content.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                ProblemQuestionDetail(
                    state = state,
                    question = viewModel.question,
                    answers = viewModel.answers,
                    updateQuestionLike = viewModel::updateQuestionLike,
                    updateAnswerLike = viewModel::updateAnswerLike,
                    deleteQuestion = viewModel::deleteQuestion,
                    deleteAnswer = viewModel::deleteAnswer,
                    acceptAnswer = viewModel::acceptAnswer
                )

                // This flag is separate from the Loading ui state. It lays the indicator over
                // content that is already showing instead of replacing it.
                if (viewModel.isLoading) {
                    ORZOLoadingIndicator()
                }
            }
            Divider(color = colorResource(R.color.gray_40), thickness = 1.dp)
            // isLoading here comes from the ui state, not from viewModel.isLoading, and it only
            // changes how the drawing button looks.
            AnswerInput(
                isLoading = state is ProblemQuestionDetailUiState.Loading,
                navigateToDrawingAnswer = navigateToDrawingAnswer,
                saveAnswer = { viewModel.createTextAnswer(it) }
            )
        }
    }
}

@Composable
private fun ProblemQuestionDetail(
    state: ProblemQuestionDetailUiState,
    question: ProblemQuestionState?,
    answers: List<ProblemQuestionAnswerState>,
    updateQuestionLike: (questionId: Question.Id, isLiking: Boolean) -> Unit,
    updateAnswerLike: (answer: ProblemQuestionAnswerState, isLiking: Boolean) -> Unit,
    deleteQuestion: (question: ProblemQuestionState) -> Unit,
    deleteAnswer: (answer: ProblemQuestionAnswerState) -> Unit,
    acceptAnswer: (param: AcceptQuestionAnswerParam) -> Unit
) {
    // Success shows the split content, Error shows ErrorView with the stored throwable, Loading
    // shows the indicator, and any other state draws nothing. The question and answers come from
    // the view model's own properties, not from the Success value.
    when (state) {
        is ProblemQuestionDetailUiState.Success -> {
            ProblemQuestionDetailContent(
                modifier = Modifier.fillMaxSize(),
                question = question,
                answers = answers,
                updateQuestionLike = updateQuestionLike,
                updateAnswerLike = updateAnswerLike,
                deleteQuestion = deleteQuestion,
                deleteAnswer = deleteAnswer,
                acceptAnswer = acceptAnswer
            )
        }
        is ProblemQuestionDetailUiState.Error -> ErrorView(throwable = state.error)
        ProblemQuestionDetailUiState.Loading -> ORZOLoadingIndicator()
        else -> {}
    }
}

@Composable
private fun ProblemQuestionDetailContent(
    modifier: Modifier,
    question: ProblemQuestionState?,
    answers: List<ProblemQuestionAnswerState>,
    updateQuestionLike: (questionId: Question.Id, isLiking: Boolean) -> Unit,
    updateAnswerLike: (answer: ProblemQuestionAnswerState, isLiking: Boolean) -> Unit,
    deleteQuestion: (question: ProblemQuestionState) -> Unit,
    deleteAnswer: (answer: ProblemQuestionAnswerState) -> Unit,
    acceptAnswer: (param: AcceptQuestionAnswerParam) -> Unit
) {
    // The two weight(1f) panes split the row evenly, with a 1 dp divider between them.
    Row(modifier = modifier.fillMaxSize()) {
        QuestionContentView(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            question = question,
            updateQuestionLike = updateQuestionLike,
            deleteQuestion = deleteQuestion
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .background(colorResource(R.color.gray_40))
                .width(1.dp)
        )
        QuestionAnswerView(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            answers = answers,
            updateAnswerLike = updateAnswerLike,
            deleteAnswer = deleteAnswer,
            acceptAnswer = acceptAnswer
        )
    }
}

@Composable
private fun QuestionContentView(
    modifier: Modifier,
    question: ProblemQuestionState?,
    updateQuestionLike: (questionId: Question.Id, isLiking: Boolean) -> Unit,
    deleteQuestion: (question: ProblemQuestionState) -> Unit,
) {
    // The list holds one header item for the question followed by one item per page image. When
    // question is null, the list has no items at all.
    LazyColumn(
        modifier = modifier.background(colorResource(R.color.gray_20)),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        question?.let {
            item {
                questionItem(
                    question = it,
                    updateLike = updateQuestionLike,
                    deleteQuestion = deleteQuestion
                )
            }
            // The image list is read again on every composition. Each image row gets the whole
            // list plus its index rather than a single image.
            val questionImages = it.question.getImagesWithPageInfo()
            items(
                count = questionImages.size,
            ) { index ->
                questionImageItem(
                    images = questionImages,
                    index = index
                )
            }
        }
    }
}

@Composable
private fun QuestionAnswerView(
    modifier: Modifier,
    answers: List<ProblemQuestionAnswerState>,
    updateAnswerLike: (answer: ProblemQuestionAnswerState, isLiking: Boolean) -> Unit,
    deleteAnswer: (answer: ProblemQuestionAnswerState) -> Unit,
    acceptAnswer: (param: AcceptQuestionAnswerParam) -> Unit
) {
    LazyColumn(
        modifier = modifier
    ) {
        // The header is always the first item, so with zero answers it shows a count of 0 above
        // the placeholder.
        item {
            QuestionAnswerHeaderView(
                answerCount = answers.size
            )
        }
        if (answers.isNotEmpty()) {
            // Each row is keyed by its answer's id, so a row's state follows its answer when the
            // list reorders or shrinks. Ids must be unique within the list because lazy list keys
            // may not repeat.
            items(
                count = answers.size,
                key = { index ->
                    answerKey(answers[index])
                }
            ) { index ->
                answerItem(
                    answer = answers[index],
                    updateLike = updateAnswerLike,
                    deleteAnswer = deleteAnswer,
                    acceptAnswer = acceptAnswer
                )
            }
        } else {
            // With no answers, a single fixed placeholder item stands in for the answer rows.
            item(content = ComposableSingletonsProblemQuestionDetailViewKt.emptyAnswerListItem)
        }
    }
}

@Composable
private fun AnswerInput(
    isLoading: Boolean,
    navigateToDrawingAnswer: () -> Unit,
    saveAnswer: (content: String) -> Unit
) {
    // remember keeps the draft across recompositions, but the draft is lost on a configuration
    // change or when this composable leaves the tree.
    var inputText by remember { mutableStateOf("") }

    // An answer needs at least 10 letters before it can be sent
    val isCreateButtonAvailable by remember(inputText) {
        // The derived state is rebuilt whenever inputText changes. Example: a 9-letter draft gives
        // false and keeps send disabled; typing a tenth letter makes the length 10 and enables it.
        derivedStateOf { inputText.length >= 10 }
    }
    val focusManager = LocalFocusManager.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        ORZOTextButton(
            size = ORZOButtonSize.M,
            appearance = if (isLoading) ORZOButtonAppearance.Disabled else ORZOButtonAppearance.PrimaryOutlined,
            text = stringResource(R.string.problem_question_detail_drawing_answer),
            iconAttribute = ORZOButtonIconAttribute(
                iconRes = R.drawable.oz_edit_line,
                iconTintColorRes = if (isLoading) R.color.gray_60 else R.color.orzo_blue_70
            ),
            onClick = navigateToDrawingAnswer
        )
        // This field is controlled: typing shows up only because onValueChange writes back into
        // inputText.
        ORZOTextField(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            value = inputText,
            placeHolder = stringResource(R.string.problem_question_detail_answer_placeholder),
            onValueChange = {
                inputText = it
            }
        )
        // onClick checks the length again itself, so a draft under 10 letters is never sent,
        // whatever appearance the button shows.
        ORZOIconButton(
            iconRes = R.drawable.oz_send,
            size = ORZOIconButtonSize.S,
            appearance = if (isCreateButtonAvailable) ORZOIconButtonAppearance.Filled(R.color.orzo_blue_60, R.color.gray_10) else ORZOIconButtonAppearance.Disabled,
            onClick = {
                if (isCreateButtonAvailable) {
                    // The order is: the field loses focus, saveAnswer gets the current text, and
                    // only then is the draft emptied. Resetting first would send an empty string.
                    focusManager.clearFocus()
                    saveAnswer(inputText)
                    inputText = ""
                }
            }
        )
    }
}

@Composable
internal fun QuestionAnswerHeaderView(
    answerCount: Int
) {
    // Shows the answers title, then the count as plain digits in the accent color. Example: 3
    // answers shows the title followed by 3.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(16.dp)
    ) {
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 8.dp),
            text = stringResource(R.string.problem_question_detail_answer_title),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_500
        )

        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = answerCount.toString(),
            color = colorResource(R.color.orzo_blue_60),
            style = ORZOTypography.HEADLINE_500
        )
    }
}

@Composable
private fun questionItem(
    question: ProblemQuestionState,
    updateLike: (questionId: Question.Id, isLiking: Boolean) -> Unit,
    deleteQuestion: (question: ProblemQuestionState) -> Unit,
) {
    // Reuses the list-style question view, then adds 8 dp of space before the first page image.
    SimpleProblemQuestionView(
        item = question,
        updateQuestionLike = updateLike,
        deleteQuestion = deleteQuestion,
    )
    Spacer(Modifier.height(8.dp))
}

/**
 * Builds a QuestionContentItem over the full image list and calls it with this item scope and the
 * index, so it is used like an item content lambda.
 */
@Composable
private fun LazyItemScope.questionImageItem(images: List<QuestionImage>, index: Int) =
    QuestionContentItem(images).invoke(this, index)

/**
 * The id is turned into a String so the key is a plain value that Compose can save in an Android
 * Bundle, which lazy list keys require.
 */
private fun answerKey(answer: ProblemQuestionAnswerState): Any = answer.answer.id.toString()

@Composable
private fun answerItem(
    answer: ProblemQuestionAnswerState,
    updateLike: (answer: ProblemQuestionAnswerState, isLiking: Boolean) -> Unit,
    deleteAnswer: (answer: ProblemQuestionAnswerState) -> Unit,
    acceptAnswer: (param: AcceptQuestionAnswerParam) -> Unit,
) {
    // The like callback toggles the current value: it passes the opposite of answer.isLiked.
    // Example: clicking an answer whose isLiked is true calls updateLike with false.
    QuestionAnswerItemView(
        item = answer,
        onLikeClicked = { updateLike(answer, !answer.isLiked) },
        deleteAnswer = deleteAnswer,
        acceptAnswer = acceptAnswer,
    )
}
