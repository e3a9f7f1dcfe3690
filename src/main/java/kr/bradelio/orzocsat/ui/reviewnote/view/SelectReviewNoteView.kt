/*
 * Builds a fixed-size dialog body where the user picks existing review notes or creates a new one
 * from a template. SelectReviewNoteView reads the AddToReviewNoteViewModel's state and lays out a
 * header, a template button and one row per note, all inside a single vertical scroll. Clicks are
 * only forwarded: a row click passes that note's id to selectUserReviewNote, the template button
 * calls createReviewNoteWithTemplate, and the close icon calls onDismiss. The private composables
 * hold no state of their own, so check marks and the list change only when the view model emits
 * new state.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel

/**
 * With no viewModel argument, hiltViewModel() supplies the instance tied to the current
 * ViewModelStoreOwner, so callers that pass nothing share it with other screens under that owner.
 */
@Composable
fun SelectReviewNoteView(
    viewModel: AddToReviewNoteViewModel = hiltViewModel(), onDismiss: () -> Unit
) {
    val state = rememberScrollState()
    // The by delegate makes each read of viewState subscribe this composable, so any new state
    // from the view model recomposes the whole dialog.
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // Background is set before padding, so white fills the full 552 by 468 box. The two padding
    // calls add up to 16dp top and bottom and 24dp at the sides. Because verticalScroll comes
    // after the padding, the padding stays fixed while the content scrolls inside it.
    Column(
        modifier = Modifier
            .width(552.dp)
            .height(468.dp)
            .background(
                Color.White,
                shape = RoundedCornerShape(size = 4.0.dp)
            )
            .padding(vertical = 16.dp)
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .verticalScroll(state = state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelectReviewNoteNav(onDismiss = onDismiss)

        Spacer(modifier = Modifier.height(40.dp))

        CreateReviewNoteWithTemplate(onClick = viewModel::createReviewNoteWithTemplate)

        Spacer(modifier = Modifier.height(24.dp))

        // Inside a scrolling Column rather than a lazy list, every note is composed at once. The
        // full list goes to each row only so the row can tell whether it is the last.
        viewState.userReviewNoteList.forEach { reviewNote ->
            ReviewNoteListItemView(
                selectedUserReviewNoteIds = viewState.selectedUserReviewNoteIds,
                userReviewNoteList = viewState.userReviewNoteList,
                reviewNote = reviewNote,
                onClick = { viewModel.selectUserReviewNote(reviewNote.id) }
            )
        }
    }
}

/**
 * The whole row, including both 16dp spacers, is the click target, so a tap anywhere in the 56dp
 * band selects or deselects the note.
 */
@Composable
private fun ReviewNoteListItemView(
    selectedUserReviewNoteIds: List<String>,
    userReviewNoteList: List<UserReviewNote>,
    reviewNote: UserReviewNote,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(height = 16.0.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 24.0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = reviewNote.title,
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_500
            )

            // The check mark appears only for ids in the selected list. Since the Row uses
            // SpaceBetween, the title stays at the start whether or not the icon is drawn.
            if (selectedUserReviewNoteIds.contains(reviewNote.id)) {
                Icon(
                    imageVector = Icons.Outlined.Check,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.orzo_blue_60),
                )
            }
        }
        Spacer(modifier = Modifier.height(height = 16.0.dp))
        // No divider after the last note in the list
        if (userReviewNoteList.last() != reviewNote) {
            // userReviewNoteList must not be empty, or last() throws; the caller only creates rows
            // while iterating that same list, so it always has at least one element here.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(R.color.gray_40)
            )
        }
    }
}

@Composable
private fun CreateReviewNoteWithTemplate(
    onClick: () -> Unit
) {
    // The 22dp corner radius is half the 44dp height, which gives fully rounded ends. The shape is
    // set on both background and clip because clip comes after background, and placing clip before
    // clickable keeps the press ripple inside the rounded outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                color = colorResource(R.color.gray_20),
                shape = RoundedCornerShape(size = 22.0.dp)
            )
            .clip(shape = RoundedCornerShape(size = 22.0.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.select_review_note_create_review_note_with_template),
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_500
            )
            // Only the height is fixed, so the Add icon's width comes from its own default size
            // rather than a forced square.
            Icon(
                imageVector = Icons.Outlined.Add,
                contentDescription = null,
                modifier = Modifier.height(height = 24.0.dp),
                tint = colorResource(R.color.gray_80),
            )
        }
    }
}

@Composable
private fun SelectReviewNoteNav(
    onDismiss: () -> Unit
) {
    // The Box stacks the title and the icon row in the same full-width space, so the title stays
    // centred on the whole dialog and the close icon does not push it off centre.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(R.string.select_review_note_nav_title),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.gray_100),
            textAlign = TextAlign.Center,
            style = ORZOTypography.HEADLINE_600
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Only the 24dp icon responds to clicks; the rest of the header does not dismiss.
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onDismiss),
                tint = colorResource(R.color.gray_80)
            )
        }
    }
}
