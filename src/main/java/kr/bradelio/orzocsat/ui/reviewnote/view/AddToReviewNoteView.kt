/*
 * Builds the Compose UI for filing a problem into review notes with tags. ReviewNoteButton shows a
 * compact trigger and, when tapped, opens a dialog that hosts AddToReviewNoteView.
 * AddToReviewNoteView passes the caller's initial note ids and tags to a Hilt view model once. It
 * then renders everything from that view model's state and tag flows: a loading indicator, error
 * and save-complete alerts, a review note picker, tag chips and an action button. Tag taps and
 * confirmation go back to the view model. Only dismissing the save-complete alert reports the
 * chosen note ids and tags to the caller through onChangeReviewNoteInfos.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.component.FilledButton
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteActionButtonStatus

/**
 * The dialog's open flag is local state; the passed lists are forwarded unchanged to the dialog
 * and only read here to draw the icons, so the button reflects a new selection only once the
 * caller feeds the values from onChangeReviewNoteInfos back in.
 */
@Composable
fun ReviewNoteButton(
    userProblemId: String,
    selectedProblemTags: List<ReviewNoteProblemTag>,
    selectedUserReviewNoteIds: List<String>,
    onChangeReviewNoteInfos: (
        selectedUserReviewNoteIds: List<String>,
        tags: List<ReviewNoteProblemTag>
    ) -> Unit,
    onTapReviewNoteButton: () -> Unit,
) {
    // A plain remember keeps the flag across recompositions but not across configuration changes,
    // so an open dialog closes on, for example, rotation.
    val openDialog = remember { mutableStateOf(false) }

    if (openDialog.value) {
        // Turning off usePlatformDefaultWidth lets the fixed 552dp width set in
        // AddToReviewNoteView take effect; back press and outside taps both close the dialog by
        // clearing the flag.
        Dialog(
            onDismissRequest = { openDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            AddToReviewNoteView(
                userProblemId = userProblemId,
                selectedProblemTags = selectedProblemTags,
                selectedUserReviewNoteIds = selectedUserReviewNoteIds,
                onDismiss = { openDialog.value = false },
                onChangeReviewNoteInfos = onChangeReviewNoteInfos,
            )
        }
    }
    Column(
        modifier = Modifier
            .wrapContentSize()
            .clickable {
                // The tap callback runs before the dialog flag is set, in the same click.
                onTapReviewNoteButton()
                openDialog.value = true
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // With at least one tag, the button shows a bordered pill of tag icons; with none, it
        // shows a text label instead.
        if (selectedProblemTags.size > 0) {
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(24.dp)
                    .border(1.dp, colorResource(R.color.gray_40), RoundedCornerShape(50))
            ) {
                // These spacers and the one after the icons keep the first and last icon off the
                // rounded border.
                Spacer(modifier = Modifier.width(3.dp))
                // Tags with no icon resource are dropped before take(3). For example, with five
                // tags where the second has no icon, the icons of the first, third and fourth are
                // shown.
                selectedProblemTags.mapNotNull { tag -> tag.asResource }.take(3).forEach { tagResourceId ->
                    Image(
                        painter = painterResource(tagResourceId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .padding(2.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.orzo_blue_60)),
                    )
                }
                Spacer(modifier = Modifier.width(3.dp))
            }
        } else {
            Text(
                text = stringResource(id = R.string.problem_header_action_view_review),
                color = colorResource(id = R.color.gray_90),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_400,
            )
        }
    }
}

/**
 * The view model is injected by Hilt by default; the three initial values only seed it, and the
 * displayed selection afterwards comes entirely from its state.
 */
@Composable
fun AddToReviewNoteView(
    userProblemId: String,
    selectedProblemTags: List<ReviewNoteProblemTag>,
    selectedUserReviewNoteIds: List<String>,
    onDismiss: () -> Unit,
    onChangeReviewNoteInfos: (
        selectedUserReviewNoteIds: List<String>,
        tags: List<ReviewNoteProblemTag>
    ) -> Unit,
    viewModel: AddToReviewNoteViewModel = hiltViewModel(),
) {
    val scrollState = rememberScrollState()

    // Keyed on Unit, so initialize runs once each time this view enters composition (each dialog
    // opening), and not again if the parameters change while it stays open.
    LaunchedEffect(Unit) {
        viewModel.initialize(userProblemId, selectedUserReviewNoteIds, selectedProblemTags)
    }
    // Both flows are collected only while the lifecycle is at least STARTED; the .value reads make
    // this composable recompose on each emission.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    val problemTags = viewModel.reviewNoteProblemTags.collectAsStateWithLifecycle().value

    Scaffold(
        modifier = Modifier
            .width(552.dp)
            .height(464.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 24.dp)
            .padding(top = 16.dp, bottom = 24.dp)
    ) { paddingValues ->
        if (viewModel.isLoading) {
            // Shown alongside the content while the view model reports loading; the content below
            // stays composed.
            ORZOLoadingIndicator()
        }
        // The error is a pair: the first part is the title, and a null second part becomes empty
        // text. Dismissal is delegated to the view model's dismissErrorDialog function property.
        state.errorMessage?.let { errorMessage ->
            ORZOAlertDialog(
                title = errorMessage.first,
                text = errorMessage.second.orEmpty(),
                onDismiss = viewModel.dismissErrorDialog,
            )
        }
        // Dismissal first clears the alert flag, then closes the host dialog, then reports the
        // note ids and tags from the state read in this composition. Those are the values the
        // caller receives.
        if (state.showSaveCompleteAlert) {
            ORZOAlertDialog(
                title = null,
                text = stringResource(R.string.add_to_review_note_alert_save_complete),
                onDismiss = {
                    viewModel.updateShowSaveCompleteAlert(false)
                    onDismiss()
                    onChangeReviewNoteInfos(
                        state.selectedUserReviewNoteList.map { reviewNote -> reviewNote.id },
                        state.selectedReviewNoteProblemTags,
                    )
                },
            )
        }
        // The panel has a fixed 464dp height, so the sections scroll vertically when their content
        // is taller.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The close icon in this header calls onDismiss directly, so closing this way reports
            // nothing back to the caller.
            AddToReviewNoteNav(onDismiss)
            Spacer(modifier = Modifier.height(40.dp))
            // This only displays the current notes; choosing them happens in the separate dialog
            // opened from this section.
            SelectReviewNoteSection(state.selectedUserReviewNoteList)
            Spacer(modifier = Modifier.height(48.dp))
            // A tap is forwarded to the view model, which decides the new selection; chips redraw
            // when state.selectedReviewNoteProblemTags changes.
            SelectTagSection(
                problemTags = problemTags,
                selectedProblemTags = state.selectedReviewNoteProblemTags,
                onTapSelectTag = { tag -> viewModel.selectProblemTag(tag) }
            )
            Spacer(modifier = Modifier.height(92.dp))
            // The label, colour and enabled state all come from state.actionButtonStatus; a tap
            // calls confirmClick.
            ActionButton(
                status = state.actionButtonStatus,
                onTapActionButton = { viewModel.confirmClick() },
            )
        }
    }
}

@Composable
private fun ActionButton(
    status: ReviewNoteActionButtonStatus,
    onTapActionButton: () -> Unit,
) {
    // The when is used as an expression, so it must cover every status; adding a status means
    // adding a branch here. Both empty statuses share the gray colour.
    val (colorId, string) = when (status) {
        ReviewNoteActionButtonStatus.ADD ->
            R.color.orzo_blue_60 to stringResource(id = R.string.add_to_review_note_action_button_title_add)

        ReviewNoteActionButtonStatus.REMOVE ->
            R.color.sub_red to stringResource(id = R.string.add_to_review_note_action_button_title_remove)

        ReviewNoteActionButtonStatus.REVIEW_NOTES_EMPTY ->
            R.color.gray_40 to stringResource(id = R.string.add_to_review_note_action_button_title_review_notes_empty)

        ReviewNoteActionButtonStatus.PROBLEM_TAGS_EMPTY ->
            R.color.gray_40 to stringResource(id = R.string.add_to_review_note_action_button_title_problem_tags_empty)
    }
    // Clip and shape use the same 22dp radius, so the background and click ripple share one
    // outline; a disabled status blocks the click.
    FilledButton(
        backgroundColor = colorResource(id = colorId),
        onClick = { onTapActionButton() },
        text = string,
        enabled = status.isEnabled,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(22.dp)),
        shape = RoundedCornerShape(22.dp),
    )
}

/**
 * Chips are laid out in a single non-wrapping Row; a chip counts as selected when
 * selectedProblemTags contains an equal tag.
 */
@Composable
private fun SelectTagSection(
    problemTags: List<ReviewNoteProblemTag>,
    selectedProblemTags: List<ReviewNoteProblemTag>,
    onTapSelectTag: (ReviewNoteProblemTag) -> Unit,
) {
    Text(
        text = stringResource(id = R.string.add_to_review_note_select_tag_title),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.HEADLINE_500,
    )
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth()
    ) {
        problemTags.forEach { tag ->
            val isSelected = selectedProblemTags.contains(tag)
            // Selection switches the text colour here and the border and icon colour on the next
            // line, e.g. selected uses gray_100 text with an orzo_blue_60 border.
            val colorIdWhite = if (isSelected) R.color.gray_100 else R.color.gray_70
            val colorIdBlue = if (isSelected) R.color.orzo_blue_60 else R.color.gray_50

            // The border is drawn before clipping and the click is set after it, so the ripple
            // stays inside the rounded chip.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .border(1.dp, colorResource(id = colorIdBlue), RoundedCornerShape(50))
                    .clip(RoundedCornerShape(50))
                    .clickable { onTapSelectTag(tag) }
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .height(24.dp)
                ) {
                    // The icon is optional and is tinted with the same colour as the border; the
                    // name text is always shown.
                    tag.asResource?.let { tagResourceId ->
                        Image(
                            painter = painterResource(tagResourceId),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = colorIdBlue)),
                        )
                    }
                    Text(
                        text = tag.name,
                        color = colorResource(id = colorIdWhite),
                        style = ORZOTypography.BODY_500,
                    )
                }
            }
        }
    }
}

@Composable
private fun SelectReviewNoteSection(
    selectedUserReviewNoteList: List<UserReviewNote>,
) {
    // This section has its own dialog flag, independent of the one in ReviewNoteButton.
    val selectReviewNoteDialog = remember { mutableStateOf(false) }

    if (selectReviewNoteDialog.value) {
        Dialog(
            onDismissRequest = { selectReviewNoteDialog.value = false },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
        ) {
            // Only a dismiss callback is passed, so this section learns of new selections solely
            // through its list parameter.
            SelectReviewNoteView(
                onDismiss = { selectReviewNoteDialog.value = false },
            )
        }
    }
    Text(
        text = stringResource(id = R.string.add_to_review_note_select_review_note_title),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.HEADLINE_500,
    )
    Spacer(modifier = Modifier.height(16.dp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(id = R.color.gray_50), RoundedCornerShape(22.dp))
            .defaultMinSize(minHeight = 44.dp)
            .clip(RoundedCornerShape(22.dp))
            .clickable { selectReviewNoteDialog.value = true }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp)
        ) {
            // Titles are joined with commas, e.g. two notes titled A and B show "A, B"; an empty
            // list shows the placeholder string.
            Text(
                text = if (selectedUserReviewNoteList.size > 0)
                    selectedUserReviewNoteList.joinToString(", ") { reviewNote -> reviewNote.title }
                else
                    stringResource(id = R.string.add_to_review_note_select_review_note_placeholder),
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.BODY_500,
            )
            Icon(
                imageVector = Icons.Outlined.ChevronRight,
                contentDescription = null,
                modifier = Modifier.height(24.dp),
                tint = colorResource(id = R.color.gray_50),
            )
        }
    }
}

@Composable
private fun AddToReviewNoteNav(onDismiss: () -> Unit) {
    // The Box stacks the centered title and a full-width, end-aligned row, so the close icon sits
    // at the top right over the title's line.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.add_to_review_note_nav_title),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.HEADLINE_600,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() },
                tint = colorResource(id = R.color.gray_80),
            )
        }
    }
}
