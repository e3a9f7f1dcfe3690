/*
 * Shows a sheet filling the lower half of the screen that lists paged questions, lets the user
 * like, delete or open each one and, when the viewer's creation state is Prepared, offers a text
 * field and a thumbnail row for posting a new question. Paged items come from the list view
 * model's showingQuestions flow, and like, delete and create calls all go back to that same model.
 * The creation parameters and thumbnails come from the viewer model's state instead. Any error
 * held by the list model is shown as an alert that the model clears on dismiss.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import kotlinx.coroutines.Dispatchers
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel
import kr.bradelio.orzocsat.util.CropTopTransformation
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.CreateProblemQuestionState

@Composable
fun ProblemQuestionListDialog(
    model: ProblemQuestionListViewModel = hiltViewModel(),
    alsViewModel: ALSViewerViewModel,
    onBack: () -> Unit,
    navigateToProblemQuestionDetail: (Question.Id) -> Unit,
) {
    // The paging events are collected on the IO dispatcher rather than the main one, and the
    // resulting items feed the list below.
    val pagingItems = model.showingQuestions.collectAsLazyPagingItems(context = Dispatchers.IO)
    // The alert stays on every recomposition while error is non-null, until dismissErrorDialog
    // clears it. The message embeds the error's fully qualified class name, so an
    // IllegalStateException shows java.lang.IllegalStateException.
    model.error?.let {
        ORZOAlertDialog(
            title = stringResource(R.string.exception_unknown_title),
            text = stringResource(R.string.exception_unknown_message, it::class.java.name),
            onDismiss = model::dismissErrorDialog,
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Half the parent height, aligned to the bottom centre of a full-size Box, makes this a
        // bottom sheet. Only its top corners are rounded, and nothing is drawn in the upper half.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
                )
                .align(alignment = Alignment.BottomCenter),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            ProblemQuestionListHeader(onBack)
            Divider(
                color = colorResource(id = R.color.gray_40),
                thickness = 1.dp,
            )
            // weight(1f) gives the list every bit of height left over after the header, both
            // dividers and the optional input rows, so the list shrinks when the input appears.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
            ) {
                ClassProblemQuestionListView(
                    items = pagingItems,
                    onItemClick = navigateToProblemQuestionDetail,
                    updateQuestionLike = model::updateQuestionLike,
                    deleteQuestion = model::deleteQuestion,
                )
                // Declared after the list in the same Box, the indicator is drawn on top of the
                // items while the model reports loading.
                if (model.isLoading) {
                    ORZOLoadingIndicator()
                }
            }
            Divider(
                color = colorResource(id = R.color.gray_40),
                thickness = 1.dp,
            )
            // Binding the state to a local val lets the Prepared branch read requestParams through
            // a smart cast. In Idle no input or images are shown, so questions can only be created
            // while a request is prepared.
            when (val state = alsViewModel.createProblemQuestionState) {
                is CreateProblemQuestionState.Prepared -> {
                    // The request parameters are read from the Prepared state when the click
                    // happens and passed with the typed message.
                    ProblemQuestionInput { message ->
                        model.createProblemQuestion(message, state.requestParams)
                    }
                    ProblemQuestionImages(state = state)
                }

                CreateProblemQuestionState.Idle -> { /* Do nothing */
                }
            }
        }
    }
}

/**
 * Lays out the title at the start and a close button at the end inside one padded Box, so the two
 * never push each other.
 */
@Composable
private fun ProblemQuestionListHeader(onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = 24.dp,
                vertical = 16.dp,
            ),
    ) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(alignment = Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(R.string.question),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 8.dp),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_500,
            )
        }
        ORZOIconButton(
            modifier = Modifier
                .wrapContentSize()
                .align(alignment = Alignment.CenterEnd),
            iconRes = R.drawable.oz_close,
            size = ORZOIconButtonSize.S,
            appearance = ORZOIconButtonAppearance.Filled(
                backgroundColorRes = R.color.gray_70,
                iconTintColorRes = R.color.gray_10,
            ),
            onClick = onBack,
        )
    }
}

@Composable
private fun ProblemQuestionInput(onSave: (String) -> Unit) {
    // The text lives in remember rather than rememberSaveable, so it is lost when the composable
    // leaves the composition, for example on a configuration change.
    val state = remember { mutableStateOf("") }

    // Recomputed only when the length changes. The button is enabled from 10 characters on: 9
    // characters leave it disabled, and 10 enable it.
    val isCreateButtonAvailable = remember(state.value.length) {
        state.value.length >= 10
    }
    val focusManager = LocalFocusManager.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = 24.dp,
                vertical = 12.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ORZOTextField(
            modifier = Modifier
                .wrapContentHeight()
                .weight(1f),
            value = state.value,
            onValueChange = remember(state) { { text -> state.value = text } },
            placeHolder = stringResource(R.string.question_list_question_placeholder),
        )
        ORZOTextButton(
            size = ORZOButtonSize.M,
            appearance = when (isCreateButtonAvailable) {
                true -> ORZOButtonAppearance.Primary
                else -> ORZOButtonAppearance.Disabled
            },
            text = stringResource(R.string.question_list_question_button),
            onClick = {
                if (isCreateButtonAvailable) {
                    // The message must be handed over before the field is reset, because clearing
                    // first would send an empty string.
                    onSave(state.value)
                    state.value = ""
                    // Focus is dropped from the text field once the text is cleared.
                    focusManager.clearFocus()
                }
            },
        )
    }
}

@Composable
private fun ProblemQuestionImages(state: CreateProblemQuestionState.Prepared) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // Each thumbnail is a pair, and its second value is preferred, falling back to the first
        // when the second is null.
        items(state.getThumbnails()) { thumbnail ->
            ProblemQuestionImage(data = thumbnail.second ?: thumbnail.first)
        }
    }
}

@Composable
private fun ProblemQuestionImage(data: Any?) {
    val modifier = Modifier.size(64.dp)
    val context = LocalContext.current
    // Coil loads the image at 200 pixels wide with an undefined height, so the height follows the
    // aspect ratio. The result fades in and is passed through CropTopTransformation before being
    // drawn.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(data)
            .size(Size(200, Dimension.Undefined))
            .crossfade(true)
            .transformations(
                CropTopTransformation(),
            )
            .build(),
    )
    // Image's default Fit scaling places the bitmap inside the 64dp square, and the null
    // description marks it as decorative for accessibility.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
    )
}
