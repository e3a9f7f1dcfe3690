/*
 * Renders a question's header row. The left side shows the author's thumbnail, nickname, grade and
 * relative creation time, followed by caller-supplied content. Only when the question is the
 * viewer's own, an overflow icon at the end opens a one-item delete menu. QuestionHeaderView owns
 * the menu's expanded flag and passes the author data unchanged to QuestionAuthorView, which draws
 * the left side. Deletion is only reported upward through deleteItem.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.QuestionUserInfo
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnail
import kr.bradelio.orzocsat.util.extension.toRelativeDateString

/**
 * Places the author block at the start of a full-width row and the overflow control at its end.
 * contentPadding applies to both horizontal sides, so the default 24.dp takes 48.dp of total
 * width.
 */
@Composable
fun QuestionHeaderView(
    from: QuestionUserInfo,
    createdAt: Date,
    isMine: Boolean,
    contentPadding: Dp = 24.dp,
    deleteItem: () -> Unit = {},
    acceptInfoView: @Composable RowScope.() -> Unit = {},
) {
    // Remembered, so the menu stays open across recompositions. It is reset only by the icon
    // toggle, a dismiss request or a delete tap.
    var isExpanded by remember {
        mutableStateOf(false)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = contentPadding,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QuestionAuthorView(from, createdAt, acceptInfoView)

        // When isMine is false, neither the icon nor the menu is composed, so deleteItem cannot be
        // invoked from this view.
        if (isMine) {
            Box(
                modifier = Modifier
                    .wrapContentSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.oz_more),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Toggling lets a second tap on the icon close an already open menu.
                            isExpanded = !isExpanded
                        }
                        .padding(8.dp)
                        .size(16.dp),
                    tint = colorResource(R.color.gray_70),
                )

                DropdownMenu(
                    expanded = isExpanded,
                    onDismissRequest = {
                        isExpanded = false
                    }
                ) {
                    DeleteQuestionItem {
                        // Closes the menu before notifying the caller, so it does not stay open if
                        // this header remains on screen after the callback.
                        isExpanded = false
                        deleteItem()
                    }
                }
            }
        }
    }
}

/**
 * The single menu entry, with a fixed label; the gray background covers only the item itself.
 */
@Composable
private fun DeleteQuestionItem(
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier
            .wrapContentSize()
            .background(colorResource(R.color.gray_10)),
        content = ComposableSingletonsQuestionHeaderViewKt.deleteMenuItemLabel,
    )
}

/**
 * Lays out the author details left to right with fixed gaps: 12.dp after the thumbnail and 8.dp
 * between the texts.
 */
@Composable
fun QuestionAuthorView(
    from: QuestionUserInfo,
    createdAt: Date,
    acceptInfoView: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ORZOUserThumbnail(
            profileUrl = from.profileImageURL,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The nickname is capped at 100.dp and one line, with an ellipsis when longer, so the
        // items after it keep their place.
        Text(
            text = from.nickname,
            modifier = Modifier
                .wrapContentSize()
                .widthIn(max = 100.dp),
            color = colorResource(R.color.gray_100),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ORZOTypography.BODY_400,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null grade yields empty text, but both 8.dp spacers remain, leaving a 16.dp gap
        // between nickname and date.
        Text(
            text = from.studentGrade?.selectionTitle ?: "",
            modifier = Modifier.wrapContentSize(),
            color = colorResource(R.color.gray_70),
            style = ORZOTypography.BODY_400,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = createdAt.toRelativeDateString(),
            modifier = Modifier.wrapContentSize(),
            color = colorResource(R.color.gray_70),
            style = ORZOTypography.BODY_400,
        )

        // Invoked last inside the Row, so whatever it emits appears after the date and can use
        // RowScope modifiers.
        acceptInfoView()
    }
}
