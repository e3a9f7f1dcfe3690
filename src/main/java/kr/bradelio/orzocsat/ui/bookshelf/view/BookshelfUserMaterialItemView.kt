/*
 * Renders the bookshelf list cards for a user's study materials in Jetpack Compose. Each public
 * overload maps one material type (CSAT exam paper, textbook, school exam paper, MyPDF) onto the
 * private generic card overload, supplying the title, subtitle, progress label, progress value and
 * a thumbnail slot. The generic card lays out, from left to right, an optional multi-select
 * indicator, the thumbnail, and a column holding the title (with an optional more-menu), the
 * subtitle and a bottom row of progress and date. Thumbnails load through Coil at a height chosen
 * per material kind, and an overlay slot lets exam papers draw their score over the image. The
 * MyPDF more-menu keeps its own expanded state and closes itself before passing the chosen option
 * to the caller.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.util.extension.toDateString
import kr.bradelio.orzocsat.util.extension.toPx
import kr.bradelio.orzocsat.util.extension.toRelativeDateString
import java.util.Date

@Composable
fun BookshelfUserMaterialItemView(userMaterial: UserCSATExamPaperMaterial, onClick: () -> Unit) {
    // alsProgress can be null; every use below falls back to a score of 0 in that case.
    val alsProgress = userMaterial.alsProgress
    val isGraded = userMaterial.isGraded
    // Graded papers show a graded label; ungraded papers show only the elapsed time under the
    // elapsed-seconds label.
    val progressTitleRes =
        if (isGraded) R.string.bookshelf_grid_item_progress_title_graded
        else R.string.bookshelf_grid_item_progress_title_elapsed_seconds
    // For a graded paper, three values are passed to the format string in this order: score (0
    // when there is no progress), perfect score, and the elapsed-time text. A graded paper with
    // score 85 out of 100 therefore fills those three slots with 85, 100 and the time string.
    // Graded cards also get the gray_20 background instead of white.
    BookshelfUserMaterialItemView(
        title = userMaterial.material.shortTitle,
        subtitle = userMaterial.material.metadata.supervisor.title,
        createdAt = userMaterial.createdAt,
        lastOpenedAt = userMaterial.lastOpenedAt,
        backgroundColor = if (isGraded) colorResource(R.color.gray_20) else Color.White,
        progressTitle = stringResource(progressTitleRes),
        progress =
            if (isGraded)
                stringResource(
                    R.string.bookshelf_grid_item_progress_exam_paper_graded,
                    alsProgress?.score ?: 0,
                    userMaterial.perfectScore,
                    userMaterial.totalElapsedSeconds.timeString()
                )
            else userMaterial.totalElapsedSeconds.timeString(),
        onClick = onClick,
        materialItemImage = {
            BookshelfMaterialItemImage(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp),
                userMaterial,
                overlayScoreImage =
                    {
                        if (isGraded) {
                            // The overlay is drawn only for graded papers, and the score is
                            // highlighted only on an exact match with perfectScore.
                            val score = alsProgress?.score ?: 0
                            BookshelfExamPaperScoreThumbnailView(score, score == userMaterial.perfectScore)
                        }
                    },
            )
        }
    )
}

/**
 * Draws the score band over an exam-paper thumbnail. It is a 100dp-tall strip tinted with
 * translucent blue, filling the width of its 100dp parent box. Inside it sits a white pill-shaped
 * badge with the score, in blue for a perfect score and dark gray otherwise.
 */
@Composable
internal fun BookshelfExamPaperScoreThumbnailView(
    score: Int,
    isPerfectScore: Boolean,
) {
    // The background is applied before the padding, so the tint covers the whole 100dp strip while
    // the badge is inset by 8dp on every side.
    Box(
        modifier =
            Modifier
                .height(100.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.orzo_blue_60).copy(alpha = 0.3f))
                .padding(8.dp),
    ) {
        // The background comes before fillMaxSize, so the white shape spans the whole inset area;
        // CircleShape on a non-square area draws a pill. wrapContentHeight then centers the single
        // text line vertically within that area.
        Text(
            text = stringResource(id = R.string.format_score, score),
            modifier =
                Modifier
                    .background(
                        color = colorResource(id = R.color.white),
                        shape = CircleShape,
                    ).fillMaxSize()
                    .wrapContentHeight(),
            color =
                if (isPerfectScore) colorResource(R.color.orzo_blue_60)
                else colorResource(R.color.gray_90),
            textAlign = TextAlign.Center,
            style = ORZOTypography.HEADLINE_600,
        )
    }
}

/**
 * A textbook card shows the publisher as its subtitle and its progress as a percentage, with the
 * default white background and no more-menu.
 */
@Composable
fun BookshelfUserMaterialItemView(userMaterial: UserTextbookMaterial, onClick: () -> Unit) {
    BookshelfUserMaterialItemView(
        title = userMaterial.material.shortTitle,
        subtitle = userMaterial.material.metadata.publisher,
        createdAt = userMaterial.createdAt,
        lastOpenedAt = userMaterial.lastOpenedAt,
        progressTitle = stringResource(R.string.bookshelf_grid_item_progress_title_textbook),
        progress = stringResource(R.string.format_percent, userMaterial.progressPercent),
        onClick = onClick,
        materialItemImage = {
            BookshelfMaterialItemImage(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp),
                userMaterial,
            )
        }
    )
}

/**
 * A school exam paper card has an empty subtitle and shows the total elapsed time as its progress.
 */
@Composable
fun BookshelfUserMaterialItemView(userMaterial: UserSchoolExamPaperMaterial, onClick: () -> Unit) {
    BookshelfUserMaterialItemView(
        title = userMaterial.material.shortTitle,
        subtitle = "",
        createdAt = userMaterial.createdAt,
        lastOpenedAt = userMaterial.lastOpenedAt,
        progressTitle = stringResource(R.string.bookshelf_grid_item_progress_title_elapsed_seconds),
        progress = userMaterial.totalElapsedSeconds.timeString(),
        onClick = onClick,
        materialItemImage = {
            BookshelfMaterialItemImage(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp),
                userMaterial,
            )
        }
    )
}

/**
 * A MyPDF card is the only kind that uses multi-select and the more-menu. When moreButtonAction is
 * null, no menu button is shown.
 */
@Composable
fun BookshelfMyPDFItemView(
    userMaterial: UserMyPDFMaterial,
    multiSelectMode: Boolean,
    isSelected: Boolean,
    onClick: (() -> Unit) = {},
    moreButtonAction: ((MyPDFDropMenuOption, UserMyPDFMaterial) -> Unit)? = null,
) {
    BookshelfUserMaterialItemView(
        title = userMaterial.material.shortTitle,
        subtitle = "",
        createdAt = userMaterial.createdAt,
        lastOpenedAt = userMaterial.lastOpenedAt,
        backgroundColor = Color(
            colorResource(
                id =
                    if (multiSelectMode && isSelected) R.color.sub_red
                    else R.color.white
            ).value
        ).copy(alpha = 0.1f),
        progressTitle = stringResource(R.string.bookshelf_grid_item_progress_title_textbook),
        progress = stringResource(R.string.format_percent, userMaterial.getProgressPercent()),
        onClick = onClick,
        moreButtonAction =
            moreButtonAction?.let { moreOptionAction ->
                { dropMenuOption -> moreOptionAction.invoke(dropMenuOption, userMaterial) }
            },
        materialItemImage = {
            BookshelfMaterialItemImage(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = if (multiSelectMode) 8.dp else 12.dp),
                userMaterial,
            )
        },
        multiSelectMode = multiSelectMode,
        isMultiSelected = isSelected,
    )
}

/**
 * This is the shared card layout behind every overload. Modifier order matters here: padding(8.dp)
 * comes before height(124.dp), so the bordered card is 124dp tall inside an 8dp outer margin. The
 * background, border and click target all cover only the inner card, not the margin.
 */
@Composable
private fun BookshelfUserMaterialItemView(
    title: String,
    subtitle: String,
    createdAt: Date?,
    lastOpenedAt: Date?,
    backgroundColor: Color = Color.White,
    progressTitle: String,
    progress: String,
    onClick: () -> Unit,
    moreButtonAction: ((MyPDFDropMenuOption) -> Unit)? = null,
    materialItemImage: @Composable RowScope.() -> Unit,
    multiSelectMode: Boolean = false,
    isMultiSelected: Boolean = false,
) {
    val modifier =
        Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .height(124.dp)
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .border(0.5.dp, colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
            .clickSafe {
                onClick()
            }
    // Vertical centering keeps the selection circle and the thumbnail aligned on the card's middle
    // line.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 다중선택 모드 선택 표시
        if (multiSelectMode) {
            // A selected card shows a red circle with a gray_10-tinted check mark; an unselected
            // card shows a plain gray circle of the same 32dp size.
            if (isMultiSelected) {
                Box(
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .size(32.dp)
                            .background(colorResource(R.color.sub_red), shape = CircleShape)
                            .border(2.dp, colorResource(R.color.gray_10), shape = CircleShape),
                ) {
                    Image(
                        modifier = Modifier.size(16.dp).align(Alignment.Center),
                        painter = painterResource(id = R.drawable.oz_check),
                        contentDescription = "check_box",
                        colorFilter = ColorFilter.tint(colorResource(R.color.gray_10)),
                    )
                }
            } else {
                Box(
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .size(32.dp)
                            .background(colorResource(R.color.gray_30), shape = CircleShape)
                            .border(2.dp, colorResource(R.color.gray_10), shape = CircleShape)
                            .padding(end = 8.dp),
                )
            }
        }

        // The slot runs in RowScope, which is why callers can apply
        // align(Alignment.CenterVertically) to the thumbnail modifier.
        materialItemImage()

        // fillMaxSize makes the text column take all the width left after the indicator and the
        // 100dp thumbnail.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // When a menu is present, weight(1f) lets the title give up space to the spacer
                // and the 16dp menu icon. Without a menu, the title fills the full width. In both
                // cases a long title is cut to two lines with an ellipsis.
                Text(
                    modifier =
                        if (moreButtonAction == null) Modifier.fillMaxWidth()
                        else
                            Modifier
                                .weight(1f),
                    text = title,
                    color = colorResource(R.color.gray_100),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ORZOTypography.BODY_400,
                )
                // The spacer and the menu are added only together, so a card without a menu has no
                // trailing gap after the title.
                if (moreButtonAction != null) {
                    Spacer(modifier = Modifier.size(12.dp))
                    BookshelfMyPDFDropMenu(moreButtonAction)
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                modifier = Modifier.wrapContentSize(),
                text = subtitle,
                color = colorResource(R.color.gray_70),
                style = ORZOTypography.BODY_300,
            )

            // This box fills the height left in the column, so BottomStart pins the progress row
            // to the card's bottom edge whatever the height of the title.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomStart),
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = progressTitle,
                        color = colorResource(R.color.orzo_blue_80),
                        style = ORZOTypography.BODY_300,
                    )

                    Spacer(Modifier.width(4.dp))

                    // The progress text takes all leftover width, which pushes the date text to
                    // the right end of the row.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = progress,
                        color = colorResource(R.color.gray_70),
                        style = ORZOTypography.BODY_300,
                    )

                    Spacer(Modifier.width(4.dp))

                    // The date shown is the relative last-opened string when there is one;
                    // otherwise it is the creation date as month.day, and it is empty when both
                    // are null. A material never opened and created on March 5 shows "03.05".
                    val dateText =
                        lastOpenedAt?.toRelativeDateString()
                            ?: createdAt?.toDateString("MM.dd")
                            ?: ""
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = dateText,
                        color = colorResource(R.color.gray_70),
                        style = ORZOTypography.BODY_300,
                    )
                }
            }
        }
    }
}

/**
 * Draws the thumbnail centered in a fixed 100dp gray_10 square. CSAT exam papers render 64dp tall
 * with no border; every other material renders 100dp tall with a faint gray border. The overlay
 * slot is drawn last, on top of the image.
 */
@Composable
private fun BookshelfMaterialItemImage(
    modifier: Modifier,
    material: UserORZOMaterial,
    overlayScoreImage: @Composable (BoxScope.() -> Unit) = {},
) {
    val (height, hasBorder) =
        if (material is UserCSATExamPaperMaterial) {
            Pair(64.dp, false)
        } else {
            Pair(100.dp, true)
        }
    // Coil needs pixels, so the target height is converted to px. Leaving the width as
    // Dimension.Undefined lets the decoded image keep its own aspect ratio at that height.
    val imageSize = height.toPx().toInt()
    Box(
        modifier =
            modifier
                .size(100.dp)
                .background(colorResource(id = R.color.gray_10))
    ) {
        // ContentScale.Inside never upscales, so an image smaller than the height-by-wrapped-width
        // area keeps its size. crossfade smooths the change from empty to the loaded image.
        Image(
            painter =
                rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(material.thumbnailURL)
                        .size(Size(imageSize, Dimension.Undefined))
                        .crossfade(true)
                        .build()
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .height(height)
                    .wrapContentWidth()
                    .align(Alignment.Center)
                    .let {
                        // let keeps the modifier chain unbroken while adding the border
                        // conditionally.
                        if (!hasBorder) {
                            it
                        } else {
                            it.border(
                                1.dp,
                                colorResource(R.color.gray_60).copy(alpha = 0.1f),
                                RectangleShape,
                            )
                        }
                    },
            contentScale = ContentScale.Inside,
        )
        // Because the overlay is emitted after the image in the same Box, it is drawn above the
        // image. The default empty lambda draws nothing.
        overlayScoreImage()
    }
}

/**
 * A full-width section title with extra top padding to separate groups of cards.
 */
@Composable
fun BookshelfSectionHeaderItem(text: String) {
    Text(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 8.dp, top = 16.dp, bottom = 4.dp),
        text = text,
        color = colorResource(R.color.gray_100),
        style = ORZOTypography.HEADLINE_400,
    )
}

/**
 * A more-menu anchored to a 16dp icon. Tapping the icon opens the dropdown; choosing an item or
 * dismissing it closes the dropdown again.
 */
@Composable
private fun BookshelfMyPDFDropMenu(moreButtonAction: ((option: MyPDFDropMenuOption) -> Unit) = {}) {
    // The expanded flag is local remembered state, so each card's menu opens and closes on its
    // own.
    val dropdownExpanded = remember { mutableStateOf(false) }
    var isOverScreen by remember { mutableStateOf(false to 0f) }
    val dropMenuHalfWidthSize = (248.dp / 2).toPx()
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp.toPx()
    val overScreenDot = -24.dp.toPx()
    // The menu is collapsed before the caller's action runs, so it is already closed even if that
    // action opens another screen or dialog.
    val onClick: (MyPDFDropMenuOption) -> Unit = {
        dropdownExpanded.value = false
        moreButtonAction(it)
    }
    Box(
        modifier =
            Modifier.onGloballyPositioned { coordinate ->
                // 메뉴 절반 너비만큼 펼쳤을 때 화면 오른쪽을 넘는지 기록
                val position = coordinate.positionInWindow()
                val overScreen = position.x + dropMenuHalfWidthSize > screenWidth
                isOverScreen = overScreen to if (overScreen) overScreenDot else 0f
            },
    ) {
        Image(
            modifier =
                Modifier
                    .size(16.dp)
                    .clickSafe { dropdownExpanded.value = true },
            painter = painterResource(id = R.drawable.ic_more_16),
            contentDescription = "mypdf_more",
        )
        // The options always appear in this order: delete, rename, change section, add
        // explanation.
        DropdownMenu(
            expanded = dropdownExpanded.value,
            onDismissRequest = { dropdownExpanded.value = false },
        ) {
            BookshelfMyPDFDropMenuItem(MyPDFDropMenuOption.DELETE, onClick)
            BookshelfMyPDFDropMenuItem(MyPDFDropMenuOption.NAME_CHANGE, onClick)
            BookshelfMyPDFDropMenuItem(MyPDFDropMenuOption.SECTION_CHANGE, onClick)
            BookshelfMyPDFDropMenuItem(MyPDFDropMenuOption.ADD_EXPLANATION, onClick)
        }
    }
}

/**
 * A single menu row whose label text and color both come from resource ids carried by the option.
 * A tap passes that same option back through onClick.
 */
@Composable
fun BookshelfMyPDFDropMenuItem(
    option: MyPDFDropMenuOption = MyPDFDropMenuOption.DELETE,
    onClick: (MyPDFDropMenuOption) -> Unit = {},
) {
    DropdownMenuItem(
        onClick = { onClick(option) },
        modifier = Modifier.wrapContentSize(),
        content = {
            Box {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = stringResource(option.textRes),
                    color = colorResource(option.textColorRes),
                    style = ORZOTypography.BODY_400,
                )
            }
        },
    )
}
