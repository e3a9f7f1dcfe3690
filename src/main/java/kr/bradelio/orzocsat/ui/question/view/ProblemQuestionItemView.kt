/*
 * Renders one problem-question card in Jetpack Compose. Each public entry point delegates to a
 * single private layout and picks the vertical and horizontal padding, the optional slots (accept
 * info, thumbnails, preview answer) and the callbacks. A null click or like callback removes that
 * behavior from the card. The private layout reads the current user from a shared MainViewModel to
 * decide ownership. It keeps a local flag that shows a confirmation alert before deleteQuestion
 * runs, and smaller composables draw the source tags, reaction counts and accepted-answer preview.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.QuestionImage
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTag
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTagSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Full card: clickable, likeable, default 24dp padding, with all three slots filled from the item.
 */
@Composable
fun ProblemQuestionItemView(
    item: ProblemQuestionState,
    onClick: (Question.Id) -> Unit,
    updateQuestionLike: (Question.Id, Boolean) -> Unit,
    deleteQuestion: (ProblemQuestionState) -> Unit,
) = ProblemQuestionItemView(
    item = item,
    onClick = onClick,
    updateQuestionLike = updateQuestionLike,
    deleteQuestion = deleteQuestion,
    acceptInfoView = {
        if (item.acceptState == ProblemQuestionState.AcceptState.WAITING) {
            // Only the WAITING state puts anything in the header; any other accept state leaves
            // the slot empty.
            QuestionAcceptStateView(acceptState = ProblemQuestionState.AcceptState.WAITING)
        }
    },
    thumbnails = {
        Spacer(modifier = Modifier.height(16.dp))
        QuestionImageView(images = item.question.images)
    },
    previewAnswer = {
        item.previewAnswer?.let { previewAnswer ->
            Spacer(modifier = Modifier.height(24.dp))
            // The spacer sits inside let, so a card without a preview answer gets no trailing 24dp
            // gap.
            PreviewAnswerView(answer = previewAnswer)
        }
    },
)

/**
 * Flush variant with 0dp padding. With no like callback the reaction counts are not drawn, and the
 * accept info and preview slots stay empty.
 */
@Composable
fun UserClassMaterialProblemQuestionView(
    item: ProblemQuestionState,
    onClick: (Question.Id) -> Unit,
    deleteQuestion: (ProblemQuestionState) -> Unit,
) = ProblemQuestionItemView(
    item = item,
    contentPadding = 0.dp,
    onClick = onClick,
    deleteQuestion = deleteQuestion,
    thumbnails = {
        Spacer(modifier = Modifier.height(16.dp))
        QuestionImageView(images = item.question.images)
    },
)

/**
 * No onClick, so the card is not clickable. Thumbnails and preview are omitted, and padding is
 * 16dp.
 */
@Composable
fun SimpleProblemQuestionView(
    item: ProblemQuestionState,
    updateQuestionLike: (Question.Id, Boolean) -> Unit,
    deleteQuestion: (ProblemQuestionState) -> Unit,
) = ProblemQuestionItemView(
    item = item,
    contentPadding = 16.dp,
    updateQuestionLike = updateQuestionLike,
    deleteQuestion = deleteQuestion,
)

/**
 * MainViewModel is requested with appBaseContext.current as its store owner, so every card
 * resolves the view model from that owner rather than from its own nearest one.
 */
@Composable
private fun ProblemQuestionItemView(
    mainViewModel: MainViewModel = hiltViewModel(
        key = null,
        viewModelStoreOwner = appBaseContext.current,
    ),
    item: ProblemQuestionState,
    contentPadding: Dp = 24.dp,
    onClick: ((Question.Id) -> Unit)? = null,
    updateQuestionLike: ((Question.Id, Boolean) -> Unit)? = null,
    deleteQuestion: (ProblemQuestionState) -> Unit,

    acceptInfoView: @Composable RowScope.() -> Unit = {},
    thumbnails: @Composable ColumnScope.() -> Unit = {},
    previewAnswer: @Composable ColumnScope.() -> Unit = {},
) {
    // Plain remember: the open-alert flag lives only as long as this card's composition and is not
    // saved across recreation.
    var showDeleteAlert by remember { mutableStateOf(false) }
    val userData = mainViewModel.state.userData
    // Recomputed only when userData changes. When userData is null, the author id is compared
    // against null.
    val isMine = remember(userData) { (item.question.from.userId == userData?.id) }

    // While the flag is set, the alert is composed on each recomposition. Confirm clears the flag
    // before handing the item to deleteQuestion, and dismiss only clears it.
    if (showDeleteAlert) {
        ORZOAlert(
            message = stringResource(R.string.question_list_delete_alert_message),
            confirmText = R.string.delete,
            appearance = ORZOAlertAppearance.Danger,
            onConfirm = {
                showDeleteAlert = false
                deleteQuestion(item)
            },
            onDismiss = { showDeleteAlert = false },
        )
    }

    val question = item.question
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(id = R.color.gray_10))
            .padding(vertical = contentPadding)
            .let { modifier ->
                if (onClick != null) {
                    // The click modifier is attached only when a handler exists; otherwise the
                    // modifier chain passes through unchanged.
                    modifier.clickSafe {
                        onClick(question.id)
                    }
                } else {
                    modifier
                }
            },
    ) {
        // The header's delete action only raises the alert flag; the deletion itself waits for the
        // alert's confirm. The same contentPadding keeps the header aligned with the body text.
        QuestionHeaderView(
            from = question.from,
            createdAt = question.createdAt,
            isMine = isMine,
            contentPadding = contentPadding,
            deleteItem = { showDeleteAlert = true },
            acceptInfoView = acceptInfoView,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 본문
        Text(
            text = question.contents,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = contentPadding),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )

        // The thumbnails slot supplies its own leading 16dp spacer, so variants without images add
        // no gap here.
        thumbnails()

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 질문 출처 & 문항번호
            ProblemQuestionSourceView(
                sourceExamPaperTitle = question.sourceExamPaperShortTitle,
                problemNumber = question.problemNumber,
            )

            // 좋아요 & 답변수
            updateQuestionLike?.let {
                // Tapping sends the inverse of the current liked flag, for example isLiked = true
                // sends false. Counts and icon change only when a new item with updated values
                // arrives.
                QuestionReactionCountView(
                    likeCount = question.likeCount,
                    answerCount = question.answerCount,
                    isLiked = item.isLiked,
                ) {
                    updateQuestionLike(question.id, !item.isLiked)
                }
            }
        }

        previewAnswer()
    }
}

/**
 * Horizontal image strip with a fixed 24dp edge padding, independent of the card's contentPadding.
 * QuestionImageItem(images) yields a function that is invoked with the lazy item scope and the
 * index.
 */
@Composable
private fun QuestionImageView(images: List<QuestionImage>) = LazyRow(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    contentPadding = PaddingValues(horizontal = 24.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
) {
    // An empty image list produces an empty row, but the caller's 16dp spacer before it is still
    // laid out.
    items(images.size) { index ->
        QuestionImageItem(images).invoke(this, index)
    }
}

@Composable
fun ProblemQuestionSourceView(
    modifier: Modifier = Modifier,
    sourceExamPaperTitle: String,
    problemNumber: Int,
) = Row(
    modifier = modifier.wrapContentSize(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // Two identically styled tags, the shortened exam paper title then the problem number,
    // separated by 8dp.
    ORZOTag(
        text = sourceExamPaperTitle,
        textColor = colorResource(id = R.color.gray_90),
        backgroundColor = colorResource(id = R.color.gray_30),
        size = ORZOTagSize.L,
        appearance = ORZOTagAppearance.Primary,
    )
    Spacer(modifier = Modifier.width(8.dp))
    // The number is inserted through a formatted string resource, so the label wording lives in
    // resources.
    ORZOTag(
        text = stringResource(R.string.problem_question_problem_format, problemNumber),
        textColor = colorResource(id = R.color.gray_90),
        backgroundColor = colorResource(id = R.color.gray_30),
        size = ORZOTagSize.L,
        appearance = ORZOTagAppearance.Primary,
    )
}

@Composable
private fun QuestionReactionCountView(
    likeCount: Int,
    answerCount: Int,
    isLiked: Boolean,
    onLikeClicked: () -> Unit,
) = Row(modifier = Modifier.wrapContentSize()) {
    LikeCountView(
        likeCount = likeCount,
        isLiked = isLiked,
        onLikeClicked = onLikeClicked,
    )
    // 24dp gap between the like group and the answer-count group.
    Spacer(modifier = Modifier.width(24.dp))
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon with no content description; the count text beside it carries the
        // information.
        Icon(
            painter = painterResource(id = R.drawable.oz_commentround),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colorResource(id = R.color.gray_100),
        )
        Text(
            text = answerCount.toString(),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 4.dp),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )
    }
}

/**
 * The whole row, icon and number, is one click target. isLiked defaults to false, which shows the
 * outlined heart.
 */
@Composable
fun LikeCountView(
    modifier: Modifier = Modifier,
    likeCount: Int,
    isLiked: Boolean = false,
    onLikeClicked: () -> Unit,
) = Row(
    modifier = modifier
        .wrapContentSize()
        .clickable { onLikeClicked() },
    verticalAlignment = Alignment.CenterVertically,
) {
    // Liked state switches both the heart drawable and its tint (sub_red versus gray_100), while
    // the count text keeps the same color.
    val likeIcon = if (isLiked) {
        R.drawable.oz_heart_filled
    } else {
        R.drawable.oz_heart
    }
    Icon(
        painter = painterResource(id = likeIcon),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = colorResource(id = if (isLiked) R.color.sub_red else R.color.gray_100),
    )
    Text(
        text = likeCount.toString(),
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 4.dp),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.BODY_500,
    )
}

/**
 * Builds the header straight from the item, showing the accept state only when it is WAITING. This
 * matches the acceptInfoView slot passed by the full card.
 */
@Composable
private fun ProblemQuestionHeaderView(
    item: ProblemQuestionState,
    isMine: Boolean,
    contentPadding: Dp = 24.dp,
    deleteItem: () -> Unit,
) = QuestionHeaderView(
    from = item.question.from,
    createdAt = item.question.createdAt,
    isMine = isMine,
    contentPadding = contentPadding,
    deleteItem = deleteItem,
    acceptInfoView = {
        val acceptState = item.acceptState
        if (acceptState == ProblemQuestionState.AcceptState.WAITING) {
            QuestionAcceptStateView(acceptState = acceptState)
        }
    },
)

/**
 * All styling comes from the AcceptState entry: text, text color, typography, icon and icon tint.
 * Adding a state means giving it these five values.
 */
@Composable
internal fun QuestionAcceptStateView(acceptState: ProblemQuestionState.AcceptState) = Row(
    modifier = Modifier.wrapContentSize(),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Padding of 8dp on the start side separates the label from the header content before it, and
    // 4dp on the end side separates it from the icon.
    Text(
        text = stringResource(acceptState.textRes),
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 8.dp, end = 4.dp),
        color = colorResource(acceptState.textColorRes),
        style = acceptState.style,
    )
    Icon(
        painter = painterResource(acceptState.iconRes),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = colorResource(acceptState.iconColorRes),
    )
}

@Composable
private fun PreviewAnswerView(answer: ProblemQuestionAnswer) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 24.dp)
        .background(
            color = colorResource(id = R.color.gray_20),
            shape = RoundedCornerShape(4.dp),
        )
        .padding(16.dp),
) {
    // The answer header receives a shared acceptedStateView as its accept info, so every preview
    // shows the accepted marker regardless of the question's own state.
    QuestionAuthorView(from = answer.from, createdAt = answer.createdAt, acceptInfoView = ComposableSingletonsProblemQuestionItemViewKt.acceptedStateView)

    Spacer(modifier = Modifier.height(12.dp))

    // Any non-null image list, even an empty one, marks the answer as a drawing. The preview then
    // shows a fixed placeholder string in gray_70 instead of the answer's contents.
    val hasImages = answer.images != null
    Text(
        text = if (hasImages) {
            stringResource(R.string.question_list_item_preview_accepted_drawing_answer)
        } else answer.contents,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = colorResource(if (hasImages) R.color.gray_70 else R.color.gray_100),
        style = ORZOTypography.BODY_500,
    )
}
