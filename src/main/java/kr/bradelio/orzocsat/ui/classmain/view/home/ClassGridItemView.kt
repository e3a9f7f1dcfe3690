/*
 * Renders home-screen grid cards for a user's textbooks, exam papers and mock exams. Each of the
 * three public composables pulls a title, a date, a thumbnail URL and a formatted duration out of
 * its model, then hands them to one private card layout. The exam paper and mock exam cards also
 * pick a darker background when graded and pass a lambda that draws a score over the thumbnail.
 * The card puts the thumbnail Box on the left, with that overlay painted inside the same Box, and
 * the title and a bottom-pinned progress row on the right. Click and long-click callbacks pass
 * straight through to the card's combinedClickable.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.util.extension.toRelativeDateString

/**
 * Textbook card: it shows time spent and the last update date, and keeps the default background
 * and progress label.
 */
@Composable
fun ClassTextbookGridItemView(
    userClassTextbook: UserClassTextbook,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val title = userClassTextbook.textbook.title
    val updatedAt = userClassTextbook.updatedAt
    val thumbnailURL = userClassTextbook.textbook.thumbnailURL
    // elapsedSeconds is nullable here. A missing value falls back to 0, so the row still shows a
    // formatted zero duration.
    val progress = (userClassTextbook.elapsedSeconds ?: 0).timeString()

    ClassGridItemView(
        title = title,
        updatedAt = updatedAt,
        thumbnailURL = thumbnailURL,
        progress = progress,
        onClick = onClick,
        onLongClick = onLongClick
    )
}

/**
 * Exam paper card: it adds graded coloring and a score overlay to the shared layout.
 */
@Composable
fun ClassExamPaperGridItemView(
    userClassExamPaper: UserClassExamPaper,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val title = userClassExamPaper.examPaper.title
    val updatedAt = userClassExamPaper.updatedAt
    val thumbnailURL = userClassExamPaper.examPaper.thumbnailURL
    // totalElapsedSeconds is formatted without a null fallback, unlike the textbook card.
    val progress = userClassExamPaper.totalElapsedSeconds.timeString()
    // Graded papers get gray_20, and ungraded ones keep gray_10, which is also the card's default.
    val backgroundColor =
        if(userClassExamPaper.isGraded) R.color.gray_20 else R.color.gray_10

    // If userScore is null, the let block is skipped and the overlay lambda draws nothing, leaving
    // the thumbnail uncovered.
    ClassGridItemView(
        title = title,
        updatedAt = updatedAt,
        thumbnailURL = thumbnailURL,
        progress = progress,
        backgroundColor = backgroundColor,
        onClick = onClick,
        onLongClick = onLongClick,
        overlayScoreImage = {
            userClassExamPaper.userScore?.let { score ->
                ClassExamPaperScoreThumbnailView(score)
            }
        }
    )
}

/**
 * Mock exam card: the date slot and the progress value come from different fields than on the
 * other cards.
 */
@Composable
fun ClassMockExamGridItemView(
    userClassMockExam: UserClassMockExam,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val title = userClassMockExam.mockExam.title
    // startedAt, not an update time, fills the card's date slot.
    val startedAt = userClassMockExam.startedAt
    val thumbnailURL = userClassMockExam.mockExam.thumbnailURL
    // The default progress label is replaced, because the value shown comes from mockExam.examTime
    // rather than from elapsed time.
    val progressTitle = R.string.class_mock_exam_grid_item_progress_title
    // Multiplying by 60 puts examTime into the same seconds unit that the other cards pass to
    // timeString. For example, examTime 80 becomes 4800.
    val progress = (userClassMockExam.mockExam.examTime * 60).timeString()
    val backgroundColor = if(userClassMockExam.isGraded) R.color.gray_20 else R.color.gray_10

    ClassGridItemView(
        title = title,
        updatedAt = startedAt,
        thumbnailURL = thumbnailURL,
        progress = progress,
        backgroundColor = backgroundColor,
        progressTitleRes = progressTitle,
        onClick = onClick,
        onLongClick = onLongClick,
        overlayScoreImage = {
            userClassMockExam.userScore?.let {
                // This uses the same score overlay as exam papers.
                ClassExamPaperScoreThumbnailView(it)
            }
        }
    )
}

/**
 * Shared card body. backgroundColor is a color resource id, not a color value, and is resolved
 * with colorResource. progressTitleRes picks the label shown before the progress value.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ClassGridItemView(
    title: String,
    updatedAt: Date?,
    thumbnailURL: String,
    progress: String,
    backgroundColor: Int = R.color.gray_10,
    @StringRes progressTitleRes: Int = R.string.class_grid_item_progress_title,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
    overlayScoreImage: @Composable BoxScope.() -> Unit = {}
) {
    // The outer padding sits outside the clip, so it acts as a margin between cards. The clip
    // comes before combinedClickable, so the press indication is bounded by the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .height(124.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 0.5.dp,
                color = colorResource(id = R.color.gray_30),
                shape = RoundedCornerShape(4.dp)
            )
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick
            ),

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // The thumbnail is centered vertically in the fixed 124dp row, while the text column stays
        // aligned to the top.
        ClassGridItemImage(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 12.dp),
            imageURL = thumbnailURL,
            overlayScoreImage = overlayScoreImage
        )

        // fillMaxSize gives the inner Box all of the remaining height, which lets the progress row
        // reach the card's bottom padding.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With softWrap false, the title is laid out on one line, and a long title is cut with
            // an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.gray_100),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                style = ORZOTypography.BODY_400
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // align(BottomStart) overrides the Box's TopStart content alignment for this row
                // only, pinning it to the bottom.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = progressTitleRes),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(id = R.color.orzo_blue_80),
                        style = ORZOTypography.BODY_300
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // weight(1f) gives the progress value all of the leftover width. This pushes
                    // the date text to the row's end edge.
                    Text(
                        text = progress,
                        modifier = Modifier
                            .weight(1f),
                        color = colorResource(id = R.color.gray_70),
                        style = ORZOTypography.BODY_300
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // A null date renders as an empty string, so the row keeps its layout with no
                    // date.
                    Text(
                        text = updatedAt?.toRelativeDateString() ?: "",
                        modifier = Modifier
                            .wrapContentSize(),
                        color = colorResource(id = R.color.gray_70),
                        style = ORZOTypography.BODY_300
                    )
                }
            }
        }
    }
}

/**
 * Draws the thumbnail in a white square of imageSize, then draws the overlay on top, clipped to
 * the same square.
 */
@Composable
private fun ClassGridItemImage(
    modifier: Modifier,
    imageURL: String,
    imageSize: Dp = 100.dp,
    overlayScoreImage: @Composable BoxScope.() -> Unit,
) {
    // Width of the image request in pixels; the height is left unconstrained.
    val imageSizePx = with(LocalDensity.current) { imageSize.toPx() }.toInt()
    // The context is needed to build the Coil ImageRequest.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .size(imageSize)
            .background(
                color = colorResource(id = R.color.white)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The request fixes only the width, in pixels (for example, 100dp at density 3 is 300px),
        // and leaves the height Undefined so the aspect ratio is kept. ContentScale.Inside only
        // scales down, so a tall image shrinks to fit the 100dp height while a small one stays at
        // its own size.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(imageURL)
                    .size(Size(imageSizePx, Dimension.Undefined))
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .height(imageSize)
                .wrapContentWidth()
                .align(Alignment.Center)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.gray_60).copy(alpha = 0.1f),
                    shape = RectangleShape
                ),
            contentScale = ContentScale.Inside
        )

        // This is called after Image so that the overlay is drawn above the thumbnail.
        overlayScoreImage()
    }
}

@Composable
private fun ClassExamPaperScoreThumbnailView(score: Int) {
    // A translucent blue tint fills the 100dp thumbnail square, and the 8dp padding leaves an 84dp
    // area for the score badge.
    Box(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.orzo_blue_60).copy(alpha = 0.3f))
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The background comes before fillMaxSize, so the white circle spans the whole padded
        // area. wrapContentHeight then centers the text line vertically inside it, with
        // format_score filling in the integer score.
        Text(
            text = stringResource(id = R.string.format_score, score),
            modifier = Modifier
                .background(
                    color = colorResource(id = R.color.white),
                    shape = CircleShape
                )
                .fillMaxSize()
                .wrapContentHeight(),
            color = colorResource(id = R.color.gray_90),
            style = ORZOTypography.HEADLINE_600,
            textAlign = TextAlign.Center
        )
    }
}
