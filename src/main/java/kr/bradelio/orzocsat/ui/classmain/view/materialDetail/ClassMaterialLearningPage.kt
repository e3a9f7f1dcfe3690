/*
 * Renders the detail body for one class material: an info header, an optional collapsible
 * description, the total elapsed time, and then either a single start button or the user's attempt
 * list with a trailing action chosen by format. ClassMaterialLearningPage is the only public
 * entry. It hands slices of ClassMaterial and the attempt list down to private composables and
 * forwards the two navigation callbacks unchanged. The only state held here is the remembered
 * description-expand flag and the text-overflow flag. Taps leave only through
 * showCreateUserClassMaterialDialog and navigateToLSViewer, so the caller decides what happens
 * next.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMaterialStatus
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.util.extension.toDateString
import kr.bradelio.orzocsat.util.extension.toRelativeDateString
import kr.bradelio.orzocsat.util.extension.timeString
import kr.bradelio.orzocsat.util.extension.Mode

/**
 * Everything shown comes from the parameters apart from the description toggle, so the caller must
 * recompose with new userMaterials, fullElapsedSeconds or applyCountToAdd to change the screen.
 * applyCountToAdd is only forwarded to the list view's add row and is not read when the list is
 * empty.
 */
@Composable
fun ClassMaterialLearningPage(
    modifier: Modifier = Modifier,
    // views
    classMaterial: ClassMaterial,
    userMaterials: List<UserClassMaterial>,
    fullElapsedSeconds: Int,
    applyCountToAdd: Int,
    // navigations
    showCreateUserClassMaterialDialog: () -> Unit,
    navigateToLSViewer: (UserClassMaterial) -> Unit,
) {
    // Read once here because the list view's trailing-action rules and its elapsed-time label both
    // depend on whether the material is ALS or PLS.
    val format = classMaterial.contents.classMaterialLearningSheetFormat
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is always shown. This ClassMaterial overload unpacks the model and delegates
        // to the field-based overload further down.
        ClassMaterialInfoView(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            material = classMaterial,
        )

        // A blank description, meaning empty or whitespace only, hides the whole section,
        // including its 16dp top padding.
        if (classMaterial.description.isNotBlank()) {
            // The flag is remembered inside the if, so it belongs to this call position. If the
            // description turns blank and later becomes non-blank again, the section comes back
            // collapsed.
            var isDescriptionExpanded by remember { mutableStateOf(false) }
            // animateContentSize comes before clickable, so the height change between 3 lines and
            // unlimited lines is animated. indication = null makes the tap toggle without a
            // ripple. The whole text area is the tap target, not just the more label.
            ExpandableDescriptionText(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 16.dp).animateContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            isDescriptionExpanded = !isDescriptionExpanded
                        },
                    ),
                expanded = isDescriptionExpanded,
                description = classMaterial.description,
            )
        }

        // user class elapsed time
        if (fullElapsedSeconds > 0) {
            // Modifier order matters here. The 74dp height is set first, then 34dp top and 18dp
            // bottom padding, and only then the background. The gray fill therefore covers only
            // the inner 74 - 34 - 18 = 22dp band, and the padded area stays unfilled.
            UserClassMaterialElapsedTimeView(
                modifier = Modifier.fillMaxWidth().height(74.dp).padding(
                    top = 34.dp,
                    bottom = 18.dp,
                ).background(colorResource(R.color.gray_10)),
                fullElapsedSeconds = fullElapsedSeconds,
            )
        }

        // empty text button
        if (userMaterials.isEmpty()) {
            // This 36dp gap exists only in the empty case; the list branch starts directly under
            // the previous section.
            Spacer(modifier = Modifier.height(36.dp))
            // With no attempts, a single full-width primary button opens the create dialog. Its
            // label depends on whether the material has an exam time.
            UserMaterialStartTextButton(
                modifier = Modifier.fillMaxWidth(),
                examTime = classMaterial.examTime,
                showCreateUserClassMaterialDialog = showCreateUserClassMaterialDialog,
            )
        }
        // userMaterials
        else {
            // UserMaterialListView emits its add row or limit text after its own Column. Those end
            // up as further children of this page Column rather than inside the list.
            UserMaterialListView(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                applyCount = applyCountToAdd,
                userMaterials = userMaterials,
                format = format,
                navigateToLSViewer = navigateToLSViewer,
                showCreateUserClassMaterialDialog = showCreateUserClassMaterialDialog,
            )
        }

        Spacer(modifier = Modifier.height(120.dp))
    }
}

//
// 설명 더보기
//
@Composable
private fun ExpandableDescriptionText(
    modifier: Modifier = Modifier,
    // views
    expanded: Boolean,
    description: String,
) {
    // The Box lets the more label be layered over the bottom-right corner of the text. The caller
    // owns tap handling and the expanded flag through modifier and expanded.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // This flag is filled in from the text layout result. The first frame is drawn without the
        // overlay, and a second composition adds it once layout reports clipping. Example: a
        // five-line description collapsed to 3 lines overflows and shows the overlay. After
        // expanding, maxLines is Int.MAX_VALUE, layout no longer overflows, and the overlay is
        // removed.
        var didOverflowHeight by remember { mutableStateOf(false) }
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = description,
            style = OZTypography.BODY_300,
            color = colorResource(R.color.gray_90),
            onTextLayout = { result ->
                didOverflowHeight = result.didOverflowHeight
            },
            maxLines = if (expanded) Int.MAX_VALUE else 3,
        )

        // A description that fits in 3 lines never shows the label. Tapping it still flips the
        // flag but changes nothing visible.
        if (didOverflowHeight) {
            // The 160 by 24dp box fades from fully transparent white at its left edge, to half
            // opacity at 20%, to full white from 50% onward. The cut-off end of the last line
            // blends into the label instead of ending abruptly. Every stop is white, so the blend
            // matches only a white surface.
            Box(
                modifier = Modifier.align(Alignment.BottomEnd).size(width = 160.dp, height = 24.dp).background(
                    brush = Brush.horizontalGradient(
                        colorStops = arrayOf(
                            Pair(0.0f, colorResource(R.color.white).copy(alpha = 0.0f)),
                            Pair(0.2f, colorResource(R.color.white).copy(alpha = 0.5f)),
                            Pair(0.5f, colorResource(R.color.white).copy(alpha = 1.0f)),
                            Pair(1.0f, colorResource(R.color.white).copy(alpha = 1.0f)),
                        ),
                    ),
                ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The label sits at the bottom end of the faded box with its own solid white
                // background, so no glyphs from the truncated line show behind it.
                Text(
                    modifier = Modifier.align(Alignment.BottomEnd).background(Color.White),
                    text = stringResource(R.string.class_material_detail_more_info),
                    color = colorResource(R.color.gray_60),
                    style = OZTypography.BODY_300_BOLD,
                )
            }
        }
    }
}

@Composable
private fun UserMaterialStartTextButton(
    modifier: Modifier = Modifier,
    // views
    examTime: Int? = null,
    // navigations
    showCreateUserClassMaterialDialog: () -> Unit,

) {
    // examTime is passed as the format argument of the test title. When it is null the study title
    // is used instead, so a material without an exam time never shows the test label.
    val btnText = if (examTime != null) {
        stringResource(
            id = R.string.class_material_detail_start_test_btn_title,
            examTime,
        )
    } else {
        stringResource(id = R.string.class_material_detail_start_study_btn_title_)
    }

    // The click goes straight to the create dialog callback; this composable keeps no state of its
    // own.
    OZTextButton(
        modifier = modifier,
        text = btnText,
        size = OZTextButtonSize.L,
        appearance = OZTextButtonAppearance.Primary,
        paddingMode = OZTextButtonPaddingMode.FLEXIBLE,
        onClick = showCreateUserClassMaterialDialog,
    )
}

/**
 * Lists every attempt as a tappable row, then picks a trailing action from the format, applyCount
 * and whether every attempt has a score. The page only calls it with a non-empty list, which
 * matters for the all check further down.
 */
@Composable
private fun UserMaterialListView(
    modifier: Modifier = Modifier,
    // views
    applyCount: Int,
    userMaterials: List<UserClassMaterial>,
    // util
    format: LearningSheetFormat,
    // navigations
    navigateToLSViewer: (UserClassMaterial) -> Unit,
    showCreateUserClassMaterialDialog: () -> Unit,
) {
    // This modifier is built here but applied by UserClassMaterialAddView to its Row, so the whole
    // add row is the tap target for the create dialog. clip comes before clickable, which keeps
    // the ripple inside the 12dp rounded corners. padding comes last, so only the content is inset
    // by 20dp horizontally and 12dp vertically.
    val btnModifier = Modifier.fillMaxWidth()
        .height(50.dp).clip(RoundedCornerShape(12.dp)).border(
            width = 1.dp,
            color = colorResource(R.color.gray_30),
            shape = RoundedCornerShape(12.dp),
        ).clickable(onClick = { showCreateUserClassMaterialDialog.invoke() })
        .background(colorResource(R.color.gray_10))
        .padding(horizontal = 20.dp, vertical = 12.dp)

    // Rows are spaced 12dp apart inside this Column. That spacing does not reach the add row or
    // limit text emitted after it, which is why those add their own 12dp Spacer.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        // key ties each row's composition to the attempt id, so rows keep their identity when the
        // list is reordered or an item is inserted.
        userMaterials.forEach { userMaterial ->
            key(userMaterial.id) {
                // Border and fill are chosen independently. Continue gets a blue border on a gray
                // fill, Done gets a light blue fill with a gray border, and every other status is
                // gray on gray.
                val borderColor = if (userMaterial.status is UserClassMaterialStatus.Continue) {
                    R.color.orzo_blue_60
                } else {
                    R.color.gray_30
                }

                val bgColor = if (userMaterial.status is UserClassMaterialStatus.Done) {
                    R.color.orzo_blue_10
                } else {
                    R.color.gray_10
                }

                // For ALS the time is wrapped in a labeled format string; any other format shows
                // timeString() alone. It is computed per row because stringResource has to run
                // inside composition.
                val elapsedSecondsText = if (format == LearningSheetFormat.ALS) {
                    stringResource(
                        R.string.class_material_detail_format_elapsed_seconds,
                        userMaterial.elapsedSeconds.timeString(),
                    )
                } else {
                    userMaterial.elapsedSeconds.timeString()
                }

                // The row uses the same clip, border, clickable, background and padding order as
                // the add row. It differs in a 0.5dp border and a tap that opens the viewer for
                // this attempt. A missing alsProgress becomes 0, which hides the after-grade time
                // in the row.
                UserClassMaterialItemView(
                    modifier = Modifier.fillMaxWidth()
                        .height(50.dp).clip(RoundedCornerShape(12.dp)).border(
                            width = 0.5.dp,
                            color = colorResource(borderColor),
                            shape = RoundedCornerShape(12.dp),
                        ).clickable(onClick = { navigateToLSViewer.invoke(userMaterial) }).background(
                            colorResource(bgColor),
                        ).padding(horizontal = 20.dp, vertical = 12.dp),
                    applyCount = userMaterial.applyCount,
                    updatedAt = userMaterial.updatedAt,
                    elapsedSecondsText = elapsedSecondsText,
                    elapsedSecondsAfterGrade = userMaterial.alsProgress?.elapsedSecondsAfterGrade
                        ?: 0,
                    status = userMaterial.status,
                )
            }
        }
    }

    // button
    val isAllUserMaterialCompleted = userMaterials.all { it.userScore != null }
    // isAllUserMaterialCompleted counts an attempt as complete once userScore is non-null. all
    // would be true for an empty list, but this view is not reached with one. PLS always offers
    // the add row. For ALS, applyCount 10 with every attempt scored shows the repeat row, 11 shows
    // the limit text, and 5 with one unscored attempt shows nothing.
    when (format) {
        LearningSheetFormat.PLS -> {
            UserClassMaterialAddView(
                modifier = btnModifier,
                btnText = stringResource(R.string.class_material_detail_user_material_learning),
                applyCount = applyCount,
            )
        }

        LearningSheetFormat.ALS -> {
            // When applyCount is at most 10 but some attempt still has no score, neither branch
            // runs and no trailing action appears.
            if (applyCount <= 10 && isAllUserMaterialCompleted) {
                UserClassMaterialAddView(
                    modifier = btnModifier,
                    btnText = stringResource(R.string.class_material_detail_user_material_repeat),
                    applyCount = applyCount,
                )
            } else if (applyCount > 10) {
                // This Spacer and the limit text are emitted into the page's Column, so the
                // explicit 12dp gap keeps them separated from the last row.
                Spacer(
                    modifier = Modifier.height(
                        12.dp,
                    ),
                )
                UserMaterialCountMaxText()
            }
        }

        else -> {}
    }
}

@Composable
private fun UserMaterialCountMaxText() {
    // The Box fills the width at a fixed 46dp height so the message can be centered both
    // horizontally and vertically.
    Box(modifier = Modifier.fillMaxWidth().height(46.dp)) {
        Text(
            text = stringResource(R.string.class_material_detail_max_als_material_add),
            modifier = Modifier.align(Alignment.Center),
            style = OZTypography.BODY_200,
            color = colorResource(R.color.gray_80),
        )
    }
}

/**
 * Emits two siblings into the caller's layout, a 12dp Spacer and the Row, and in practice both
 * land in the page Column. applyCount is the count for the attempt that would be added and appears
 * on the left. SpaceBetween pushes btnText and the chevron to the right.
 */
@Composable
private fun UserClassMaterialAddView(
    modifier: Modifier = Modifier,
    // view
    btnText: String,
    applyCount: Int,
) {
    Spacer(modifier = Modifier.height(12.dp))
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(id = R.string.format_apply_count, applyCount),
            style = OZTypography.BODY_300_BOLD,
            color = colorResource(R.color.gray_50),
        )

        // The 8dp end padding matches the trailing group in each item row, so the chevrons line up
        // in one column.
        Row(
            modifier = Modifier.wrapContentSize().padding(end = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = btnText,
                style = OZTypography.BODY_300_BOLD,
                color = colorResource(R.color.gray_80),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.oz_chevron_forward),
                contentDescription = null,
                tint = colorResource(R.color.gray_60),
            )
        }
    }
}

/**
 * Lays out one attempt in three parts. A fixed 48dp apply-count column keeps counts aligned across
 * rows. A middle Row with weight 1 takes the leftover width. That weighting pushes the trailing
 * status group and chevron to the end.
 */
@Composable
private fun UserClassMaterialItemView(
    modifier: Modifier = Modifier,
    // views
    applyCount: Int,
    updatedAt: Date?,
    elapsedSecondsText: String,
    elapsedSecondsAfterGrade: Int,
    status: UserClassMaterialStatus,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // applyCount
        Text(
            modifier = Modifier.width(48.dp),
            text = stringResource(R.string.format_apply_count, applyCount),
            style = OZTypography.BODY_300_BOLD,
            color = colorResource(R.color.gray_80),
            textAlign = TextAlign.Start,
        )

        // A fixed 24dp gap separates the count column from the time texts in every row.
        Spacer(modifier = Modifier.width(24.dp))

        // elapsedSeconds
        Row(
            modifier = Modifier.weight(1f).wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // elapsed seconds
            Text(
                text = elapsedSecondsText,
                style = OZTypography.BODY_300,
                color = colorResource(R.color.gray_70),
            )

            // The divider and after-grade time appear only for a positive value. The list view
            // passes 0 when there is no ALS progress.
            if (elapsedSecondsAfterGrade > 0) {
                Spacer(modifier = Modifier.width(8.dp))

                // elapsed seconds divider
                Divider(
                    modifier = Modifier.width(1.dp).height(16.dp),
                    color = colorResource(R.color.gray_30),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // elapsed seconds after grade
                Text(
                    text = stringResource(
                        id = R.string.class_material_detail_format_elapsed_seconds_after_grade,
                        elapsedSecondsAfterGrade.timeString(),
                    ),
                    style = OZTypography.BODY_300,
                    color = colorResource(R.color.gray_70),
                )
            }

            // updatedAt
            updatedAt?.let {
                // A null updatedAt drops both this 12dp gap and the date. The date text is fixed
                // at 100dp wide, and that width counts against the weighted middle Row.
                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    modifier = Modifier.width(100.dp),
                    text = it.toRelativeDateString(Mode.CLASS),
                    color = colorResource(R.color.gray_60),
                    style = OZTypography.BODY_200,
                )
            }
        }

        // This group is not weighted, so Row measures it at its natural width before giving the
        // middle Row what remains.
        Row(
            modifier = Modifier.wrapContentSize().padding(end = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // status
            UserClassMaterialStatusView(
                status = status,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.oz_chevron_forward),
                contentDescription = null,
                tint = colorResource(R.color.gray_60),
            )
        }
    }
}

/**
 * Shows a label and the total time side by side. The page calls it only for a positive total, and
 * the value is formatted with timeString() just like each row.
 */
@Composable
private fun UserClassMaterialElapsedTimeView(
    modifier: Modifier = Modifier,
    // views
    fullElapsedSeconds: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.class_material_detail_full_elapsed_seconds),
            style = OZTypography.BODY_200,
            color = colorResource(R.color.gray_100),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = fullElapsedSeconds.timeString(),
            style = OZTypography.BODY_200_MEDIUM,
            color = colorResource(R.color.orzo_blue_100),
        )
    }
}

/**
 * Maps each status to the row's trailing content. Done shows the percentage, the score and a
 * filled check icon. Continue, ProblemRepeat and LearningRepeat each show a single label, and Idle
 * shows nothing, leaving only the chevron.
 */
@Composable
private fun UserClassMaterialStatusView(
    status: UserClassMaterialStatus,
) {
    when (status) {
        is UserClassMaterialStatus.Done -> {
            // Both texts are centered vertically in this Row. The 3.5dp top padding on the
            // percentage places it lower than center alignment alone would.
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // score_text - percentage
                Text(
                    modifier = Modifier.wrapContentSize().padding(top = 3.5.dp),
                    text = stringResource(
                        R.string.class_main_user_material_user_score_as_percentage,
                        status.userScoreAsPercentage,
                    ),
                    style = OZTypography.BODY_100_MEDIUM,
                    color = colorResource(R.color.gray_80),
                )

                // score_int - userScore
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = stringResource(
                        id = R.string.format_score,
                        status.userScore,
                    ),
                    style = OZTypography.BODY_300_MEDIUM,
                    color = colorResource(R.color.gray_80),
                )

                // done icon
                Icon(
                    painter = painterResource(R.drawable.oz_check_circle_filled),
                    contentDescription = null,
                    tint = colorResource(R.color.orzo_blue_60),
                )
            }
        }

        is UserClassMaterialStatus.Continue -> {
            // continue
            Text(
                text = stringResource(R.string.class_material_detail_user_material_continue),
                style = OZTypography.BODY_300_BOLD,
                color = colorResource(R.color.orzo_blue_70),
            )
        }

        is UserClassMaterialStatus.ProblemRepeat -> {
            // problem repeat
            Text(
                modifier = Modifier.padding(),
                text = stringResource(R.string.class_material_detail_user_material_repeat),
                style = OZTypography.BODY_300_BOLD,
                color = colorResource(R.color.gray_80),
                textAlign = TextAlign.Center,
            )
        }

        is UserClassMaterialStatus.LearningRepeat -> {
            // learning repeat
            Text(
                text = stringResource(R.string.class_material_detail_user_material_learning),
                style = OZTypography.BODY_300_BOLD,
                color = colorResource(R.color.gray_80),
            )
        }

        is UserClassMaterialStatus.Idle -> {}
    }
}

/**
 * Unpacks the model into plain fields; this overload has no default for modifier. The call below
 * uses the field-based overload's parameter names, so it resolves to that overload rather than
 * calling itself.
 */
@Composable
private fun ClassMaterialInfoView(
    modifier: Modifier,
    material: ClassMaterial,
) {
    ClassMaterialInfoView(
        modifier = modifier,
        price = material.authority.purchasePrice,
        examTime = material.examTime,
        pageCount = material.contents.numberOfPages,
        createdAt = material.createdAt,
        perfectScore = material.perfectScore,
        numberOfProblems = material.numberOfProblems,
        tutorNickname = material.tutor.nickname,
        format = material.contents.classMaterialLearningSheetFormat,
    )
}

/**
 * Each of the five stats is emitted only when non-null. spacedBy(40.dp) adds gaps only between
 * items that exist, so a material with just a price shows one entry with no leading gap.
 */
@Composable
private fun ClassMaterialInfoView(
    modifier: Modifier = Modifier,
    // views
    price: Int?,
    examTime: Int?,
    pageCount: Int?,
    createdAt: Date?,
    perfectScore: Int?,
    tutorNickname: String,
    numberOfProblems: Int?,
    // util
    format: LearningSheetFormat,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // tutor
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // tutor
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_character_profile),
                    contentDescription = null,
                    modifier = Modifier,
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    modifier = Modifier,
                    text = tutorNickname,
                    style = OZTypography.BODY_300,
                )
            }

            // SpaceBetween puts the tutor group and the creation date at opposite ends. A null
            // createdAt leaves the tutor group alone at the start, and the date uses the fixed
            // pattern yyyy.MM.dd.
            createdAt?.let { date ->
                Text(
                    modifier = Modifier,
                    text = date.toDateString("yyyy.MM.dd"),
                    style = OZTypography.BODY_300,
                    color = colorResource(R.color.gray_60),
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // material description
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(
                color = colorResource(R.color.gray_20),
                shape = RoundedCornerShape(12.dp),
            ).padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // problemCount
            numberOfProblems?.let {
                val problemCountText = stringResource(R.string.format_problem, it)
                ClassMaterialDetailHeaderContentView(
                    titleRes = R.string.material_detail_problem_count,
                    content = problemCountText,
                )
            }

            // score
            perfectScore?.let {
                val perfectScoreText = stringResource(R.string.format_score, it)
                ClassMaterialDetailHeaderContentView(
                    titleRes = R.string.material_detail_perfect_score,
                    content = perfectScoreText,
                )
            }

            // examTime
            examTime?.let {
                val examTimeText = stringResource(R.string.format_minutes, it)
                ClassMaterialDetailHeaderContentView(
                    titleRes = R.string.class_material_detail_exam_time,
                    content = examTimeText,
                )
            }

            // pageCount
            pageCount?.let {
                // The page suffix depends on the format. This when expression lists only ALS and
                // PLS with no else, so it compiles only while those are the only formats. Any
                // added format needs a branch here.
                val pageCountText = when (format) {
                    LearningSheetFormat.ALS -> {
                        stringResource(R.string.format_page, it)
                    }

                    LearningSheetFormat.PLS -> {
                        stringResource(R.string.format_page_p, it)
                    }
                }

                ClassMaterialDetailHeaderContentView(
                    titleRes = R.string.material_detail_page_count,
                    content = pageCountText,
                )
            }

            // price
            price?.let {
                // The price is passed to format_won as its plain digit string, for example 15000
                // becomes "15000".
                ClassMaterialDetailHeaderContentView(
                    titleRes = R.string.class_material_purchase_info_price,
                    content = stringResource(R.string.format_won, it.toString()),
                )
            }
        }
    }
}

/**
 * Renders one title and value pair for the stat row. titleRes is a string resource id, and content
 * arrives already formatted by the caller.
 */
@Composable
private fun ClassMaterialDetailHeaderContentView(
    titleRes: Int,
    content: String,
) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(titleRes),
            style = OZTypography.BODY_200,
            color = colorResource(R.color.gray_80),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = content,
            style = OZTypography.BODY_300_MEDIUM,
            color = colorResource(R.color.gray_90),
        )
    }
}
