/*
 * Renders one answer in a question thread as a Compose item: a header with the author and a delete
 * action, an optional accept button, the answer body (plain text or drawings over content images),
 * an optional acceptance summary with praises, and a like counter. The top-level composable keeps
 * two remembered boolean flags that open a delete alert or an accept dialog. The header buttons
 * only set those flags, and the real delete or accept work goes through callbacks supplied by the
 * caller. Ownership comes from comparing the answer author's id with the signed-in user id held by
 * the shared MainViewModel.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer
import kr.bradelio.orzocsat.domain.model.QuestionAnswer
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptInfo
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise
import kr.bradelio.orzocsat.domain.model.QuestionAnswerImage
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

/**
 * The default view model is resolved by hiltViewModel using appBaseContext.current as its owner,
 * so the signed-in user data is read from that shared instance rather than from the item.
 */
@Composable
fun QuestionAnswerItemView(
    mainViewModel: MainViewModel = hiltViewModel(appBaseContext.current),
    item: ProblemQuestionAnswerState,
    onLikeClicked: () -> Unit,
    deleteAnswer: (ProblemQuestionAnswerState) -> Unit,
    acceptAnswer: (AcceptQuestionAnswerParam) -> Unit,
) {
    val showDeleteAlert = remember { mutableStateOf(false) }
    val showAcceptAlert = remember { mutableStateOf(false) }
    // Recomputed only when userData changes. When no user is signed in, the right-hand side is
    // null.
    val isMine = remember(mainViewModel.state.userData) {
        item.answer.from.userId == mainViewModel.state.userData?.id
    }

    // A null callback makes the header leave out the accept button. isAcceptable gets the current
    // user id, which may be null. The remember key is the flag holder, which is itself remembered,
    // so the same lambda instance is reused across recompositions.
    val tryToAcceptAnswer = if (item.isAcceptable(mainViewModel.state.userData?.id)) {
        remember(showAcceptAlert) { { showAcceptAlert.value = true } }
    } else { null }

    // The show and dismiss lambdas are keyed on the remembered flag holder, so they stay stable
    // while the item stays in composition.
    val deleteAlertVisibleState = remember(showDeleteAlert) {
        { showDeleteAlert.value = true }
    }
    val dismissDeleteAlertState = remember(showDeleteAlert) {
        { showDeleteAlert.value = false }
    }

    // The alert stays up while the flag is true. On confirm, the flag is cleared before
    // deleteAnswer runs, so the alert closes whatever the callback does.
    if (showDeleteAlert.value) {
        ORZOAlert(
            title = stringResource(R.string.question_answer_delete_alert_title),
            message = stringResource(R.string.question_answer_delete_alert_message),
            onConfirm = {
                showDeleteAlert.value = false
                deleteAnswer(item)
            },
            onDismiss = dismissDeleteAlertState,
        )
    }

    val dismissAcceptDialogState = remember(showAcceptAlert) {
        { showAcceptAlert.value = false }
    }

    if (showAcceptAlert.value) {
        // onDismiss just closes the dialog; the actual accept request goes through acceptAnswer
        // on its own.
        AcceptQuestionAnswerDialog(
            item = item,
            onDismiss = dismissAcceptDialogState,
            acceptAnswer = acceptAnswer,
        )
    }

    val answer = item.answer
    // Layout order is header, answer body, optional acceptance box, then the like counter pinned
    // to the end, separated by 8dp gaps, with 24dp at the bottom.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuestionAnswerHeader(
            answer = item.answer,
            isMine = isMine,
            deleteItem = deleteAlertVisibleState,
            tryToAcceptAnswer = tryToAcceptAnswer,
        )
        Spacer(modifier = Modifier.height(8.dp))
        AnswerItemView(item.answer, isMine)
        // The acceptance box is added only for accepted answers. The non-null assertion below
        // relies on this check.
        if (item.answer.acceptInfo != null) {
            Spacer(modifier = Modifier.height(8.dp))
            AcceptInfoView(item.answer.acceptInfo!!)
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Both the like count and the liked flag come from the item. A click only calls
        // onLikeClicked and changes no local state.
        LikeCountView(
            modifier = Modifier.wrapContentSize().align(Alignment.End)
                .padding(end = 24.dp),
            likeCount = answer.likeCount,
            isLiked = item.isLiked,
            onLikeClicked = onLikeClicked,
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Wraps QuestionHeaderView and uses its trailing slot to append the accept button, together with
 * an 8dp gap, only when a callback is provided.
 */
@Composable
private fun QuestionAnswerHeader(
    answer: QuestionAnswer,
    isMine: Boolean,
    deleteItem: () -> Unit,
    tryToAcceptAnswer: (() -> Unit)?,
) {
    QuestionHeaderView(
        from = answer.from,
        createdAt = answer.createdAt,
        isMine = isMine,
        deleteItem = deleteItem,
    ) {
        if (tryToAcceptAnswer != null) {
            Spacer(Modifier.width(8.dp))
            ORZOTextButton(
                size = ORZOButtonSize.S,
                appearance = ORZOButtonAppearance.PrimaryOutlined,
                text = stringResource(R.string.question_answer_accept_button),
                onClick = tryToAcceptAnswer,
            )
        }
    }
}

/**
 * Title row shown inside an accepted answer's body: the accepted label followed by a 16dp
 * star-check icon.
 */
@Composable
private fun AcceptedInfoTitle() {
    Row(
        modifier = Modifier.wrapContentSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.question_answer_accepted),
            modifier = Modifier.wrapContentSize()
                .padding(end = 4.dp),
            color = colorResource(R.color.orzo_blue_70),
            style = ORZOTypography.HEADLINE_400,
        )
        Icon(
            painter = painterResource(R.drawable.oz_starcheck),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colorResource(R.color.orzo_blue_60),
        )
    }
}

@Composable
private fun AcceptInfoView(info: QuestionAnswerAcceptInfo) {
    // Modifier order matters here. The 24dp outer padding comes before the border, so the border
    // is inset from the screen edges, and the padding after the border spaces the content inside
    // it. The bottom padding is only 4dp because every praise already adds a 12dp spacer after
    // itself.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .padding(horizontal = 24.dp)
            .border(
                width = 1.dp,
                color = colorResource(R.color.gray_30),
                shape = RoundedCornerShape(4.dp),
            ).padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.question_answer_accept_info_title),
            modifier = Modifier.wrapContentSize(),
            color = colorResource(R.color.gray_90),
            style = ORZOTypography.HEADLINE_400,
        )
        // The gratitude message and its spacer appear only when the message is neither null nor
        // empty, so an absent message leaves no gap.
        if (!info.gratitudeMessage.isNullOrEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = info.gratitudeMessage!!,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = colorResource(R.color.gray_90),
                style = ORZOTypography.BODY_500,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Each praise is followed by 12dp. With two praises the vertical run is 12, praise, 12,
        // praise, 12, and then the 4dp bottom padding.
        info.praises.forEach { praise ->
            PraiseItemView(praise)
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
private fun PraiseItemView(praise: QuestionAnswerAcceptPraise) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both the icon and the text come from resource ids carried on the praise model.
        Image(
            painter = painterResource(id = praise.selectedImageRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = praise.messageRes),
            modifier = Modifier.wrapContentSize(),
            color = colorResource(R.color.gray_70),
            style = ORZOTypography.BODY_400,
        )
    }
}

@Composable
private fun AnswerItemView(
    answer: ProblemQuestionAnswer,
    isMine: Boolean,
) {
    val isAccepted = answer.acceptInfo != null
    // Any drawing answer gets gray_10 whatever its owner. Text answers get orzo_blue_20 when they
    // belong to the current user and gray_20 otherwise. For example, the user's own drawing answer
    // is gray_10, not blue.
    val backgroundRes = when {
        answer.imagesWithPageInfo != null -> R.color.gray_10
        isMine -> R.color.orzo_blue_20
        else -> R.color.gray_20
    }

    // Padding is applied before the background, so the background does not fill the outer margin.
    // The blue border is added after the background, and only for accepted answers.
    Column(
        modifier = Modifier.wrapContentSize()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .background(color = colorResource(id = backgroundRes))
            .let {
                if (isAccepted) {
                    it.border(1.dp, colorResource(R.color.orzo_blue_60), RoundedCornerShape(4.dp))
                } else {
                    it
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Accepted answers start with the accepted title row and an 8dp gap before the body.
        if (answer.acceptInfo != null) {
            AcceptedInfoTitle()
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (answer.imagesWithPageInfo != null) {
            // needsBorder is false for accepted answers, because the column already draws the blue
            // border in that case.
            DrawingAnswerItemView(answer.imagesWithPageInfo!!, !isAccepted)
        } else {
            PlainAnswerItemView(answer.contents)
        }
    }
}

@Composable
private fun PlainAnswerItemView(contents: String) {
    Text(
        text = contents,
        modifier = Modifier.wrapContentSize()
            .padding(12.dp),
        color = colorResource(R.color.gray_100),
        style = ORZOTypography.BODY_500,
    )
}

@Composable
private fun DrawingAnswerItemView(
    images: List<QuestionAnswerImage>,
    needsBorder: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each image is drawn at zero padding with its drawing layer. The question's own drawing
        // layer is passed only when showQuestionDrawingData is true, and null otherwise.
        images.forEach {
            ImageWithDrawing(
                contentImageURL = it.contentImageURL,
                drawingImageURL = it.drawingDataImageURL,
                previousDrawingImageURL = if (it.showQuestionDrawingData)
                    it.questionDrawingDataImageURL else null,
                needsBorder = needsBorder,
                paddingValues = PaddingValues(0.dp),
            )
        }
    }
}
