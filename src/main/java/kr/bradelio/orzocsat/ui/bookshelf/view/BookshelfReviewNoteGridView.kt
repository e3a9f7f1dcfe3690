/*
 * Renders a bookshelf screen of the user's review notes: a header with an exercise-mode switch and
 * an add action, then a loading indicator, a lazy grid of notes followed by problem-tag tiles, or
 * an empty view. The view model supplies the notes, tags, loading flag and error, and it handles
 * note and tag clicks, given the navigation callback so it can open the viewer. A remembered
 * screen-state object holds which dialog is open, which note is selected and which card's menu is
 * expanded. The alerts and dialogs are composed after the Scaffold, and each shows only while its
 * state flag or value asks for it.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.text.DecimalFormat
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.reviewnote.view.ChangeReviewNoteTitleDialog
import kr.bradelio.orzocsat.ui.reviewnote.view.CreateUserReviewNoteDialog
import kr.bradelio.orzocsat.ui.reviewnote.view.RemoveUserReviewNoteDialog
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel

/**
 * Entry composable for the grid screen; it reads everything from the view model and the
 * screen-state object and only forwards user actions back to them, so it keeps no state of its
 * own.
 */
@Composable
fun BookshelfReviewNoteGridView(
    viewModel: UserReviewNoteGridViewModel = hiltViewModel(),
    navigateToUserReviewNoteViewer: (ReviewNoteViewerInput) -> Unit
) {
    // Held with a plain remember, so dialog and selection flags survive recomposition but not a
    // configuration change or leaving the composition.
    val bookshelfUserReviewNoteGridViewState: BookshelfUserReviewNoteGridViewState =
        rememberBookshelfUserReviewNoteGridViewState()

    // Tags are collected only while the lifecycle is at least STARTED, so tag tiles update without
    // collecting in the background.
    val reviewNoteProblemTags by viewModel.problemTags.collectAsStateWithLifecycle()
    val lifecycleOwner: LifecycleOwner =
        LocalLifecycleOwner.current
    // Hands the view model's onResume to LifecycleEffect together with the current lifecycle
    // owner.
    LifecycleEffect(lifecycleOwner, viewModel::onResume)
    Scaffold(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the add action reports the tap to the view model first and then opens the
            // create dialog through the screen state.
            UserReviewNoteHeaderView(
                isExerciseMode = viewModel.isExerciseMode,
                toggleExerciseMode = viewModel::onToggleExerciseMode,
                onTapCreateReviewNote = {
                    viewModel.onTapCreateReviewNote()
                    bookshelfUserReviewNoteGridViewState.openCreateUserReviewNoteDialog()
                }
            )
            // Branch order matters: loading wins even when notes are present, and the empty view
            // appears only when loading is false and the note list is empty.
            when {
                viewModel.isLoading -> ORZOLoadingIndicator()
                viewModel.userReviewNotes.isNotEmpty() -> {
                    UserReviewNoteContentsGridView(
                        userReviewNotes = viewModel.userReviewNotes,
                        problemTags = reviewNoteProblemTags,
                        onUserReviewNoteItemClick = { userReviewNote ->
                            // A note without problems only shows an alert instead of opening the viewer
                            if (userReviewNote.userProblemIds.isEmpty()) {
                                bookshelfUserReviewNoteGridViewState.showEmptyUserReviewNoteListDialog()
                            } else {
                                // The navigation callback is passed on, so the view model decides
                                // whether and with what input the viewer opens.
                                viewModel.onUserReviewNoteItemClick(
                                    userReviewNote,
                                    navigateToUserReviewNoteViewer
                                )
                            }
                        },
                        onTagItemClick = { problemTag ->
                            viewModel.onTagItemClick(
                                problemTag,
                                navigateToUserReviewNoteViewer
                            )
                        },
                        onTapChangeTitle = bookshelfUserReviewNoteGridViewState.requestUserReviewNoteTitleChange,
                        onTapRemove = bookshelfUserReviewNoteGridViewState.requestRemoveUserReviewNote,
                        onTapMoreButton = bookshelfUserReviewNoteGridViewState.selectMoreButton,
                        isMoreButtonExpanded = bookshelfUserReviewNoteGridViewState.isMoreButtonExpanded
                    )
                }

                else -> EmptyView(
                    messageRes = R.string.user_review_note_grid_empty_title,
                    buttonTextRes = R.string.user_review_note_grid_empty_action
                ) {
                    // The empty view's button does not create anything here; it only forwards to
                    // the screen state's action.
                    bookshelfUserReviewNoteGridViewState.tapEmptyViewAction()
                }
            }
        }
    }
    // The title comes from the error's own message and the body from its cause, so an error
    // without a cause shows a null message; dismissing and confirming both call closeError.
    viewModel.error?.let { error ->
        ORZOAlert(
            title = error.localizedMessage,
            message = error.cause?.localizedMessage,
            onDismiss =  viewModel.closeError,
            onConfirm =  viewModel.closeError
        )
    }
    // Raised by tapping a note whose userProblemIds list is empty; it offers only a confirm
    // action, which closes it through the screen state.
    if (bookshelfUserReviewNoteGridViewState.isEmptyUserReviewNoteAlertShowing) {
        ORZOAlert(
            message = stringResource(id = R.string.user_review_note_grid_empty_alert),
            onConfirm = bookshelfUserReviewNoteGridViewState.closeDialog
        )
    }

    // Saving first reports the tap and then asks the view model to create a note with the entered
    // title.
    if(bookshelfUserReviewNoteGridViewState.showCreateUserReviewNoteDialog) {
        CreateUserReviewNoteDialog(
            onDismissRequest = bookshelfUserReviewNoteGridViewState.closeDialog,
            onTapSave = { title ->
                viewModel.onTapAddOnCreateUserReviewDialog()
                viewModel.createUserReviewNote(title)
            }
        )
    }
    // Both the flag and a selected note are required; with the flag set but no selection, nothing
    // is shown.
    if(bookshelfUserReviewNoteGridViewState.showRemoveUserReviewNoteDialog) {
        bookshelfUserReviewNoteGridViewState.selectedUserReviewNote?.let { userReviewNote ->
            RemoveUserReviewNoteDialog(
                userReviewNote = userReviewNote,
                onDismissRequest = bookshelfUserReviewNoteGridViewState.closeDialog,
                onTapConfirm = viewModel::removeUserReviewNote
            )
        }
    }
    // The save handler reads selectedUserReviewNote again when save is tapped, not the item
    // captured when the dialog opened, so it renames whichever note is selected at that moment.
    if (bookshelfUserReviewNoteGridViewState.showUserReviewNoteTitleChangeDialog) {
        bookshelfUserReviewNoteGridViewState.selectedUserReviewNote?.let { item ->
            ChangeReviewNoteTitleDialog(
                initText = item.title,
                onDismissRequest = bookshelfUserReviewNoteGridViewState.closeDialog,
                onTapSave = { newTitle ->
                    bookshelfUserReviewNoteGridViewState.selectedUserReviewNote?.let { userReviewNote ->
                        viewModel.changeUserReviewNoteTitle(
                            title = newTitle,
                            selectedUserReviewNote = userReviewNote
                        )
                    }
                }
            )
        }
    }

}

/**
 * remember has no keys, so the same state instance is returned for as long as this call site stays
 * in the composition.
 */
@Composable
fun rememberBookshelfUserReviewNoteGridViewState(): BookshelfUserReviewNoteGridViewState {
    return remember { BookshelfUserReviewNoteGridViewState() }
}

/**
 * Header row shown above every content branch, including loading and empty.
 */
@Composable
private fun UserReviewNoteHeaderView(
    isExerciseMode: Boolean,
    toggleExerciseMode: () -> Unit,
    onTapCreateReviewNote: () -> Unit
) {
    // A Box is used so the switch group can sit at the start and the add action at the end of the
    // same line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The label and switch are grouped so they stay together at the start edge.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.user_review_note_grid_exercise_mode),
                color = colorResource(R.color.gray_70),
                style = ORZOTypography.BODY_400,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            // The switch ignores the new value it receives and simply calls the toggle, so the
            // shown state is whatever isExerciseMode holds after the view model handles it.
            ORZOSwitch(
                checked = isExerciseMode,
                onCheckedChange = { toggleExerciseMode() }
            )
        }
        Text(
            text = stringResource(R.string.user_review_note_grid_add_review_note),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable {
                    onTapCreateReviewNote()
                },
            color = colorResource(R.color.orzo_blue_80),
            style = ORZOTypography.BODY_400,
        )
    }
}

/**
 * Shows notes first, then a full-width separator, then problem tags, all inside one lazy grid that
 * scrolls as a whole.
 */
@Composable
private fun UserReviewNoteContentsGridView(
    userReviewNotes: List<UserReviewNote>,
    problemTags: List<ReviewNoteProblemTag>,
    onUserReviewNoteItemClick: (UserReviewNote) -> Unit,
    onTagItemClick: (ReviewNoteProblemTag) -> Unit,
    onTapChangeTitle: (UserReviewNote) -> Unit,
    onTapRemove: (UserReviewNote) -> Unit,
    onTapMoreButton: (UserReviewNote) -> Unit,
    isMoreButtonExpanded: (UserReviewNote) -> Boolean
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Adaptive fits as many columns of at least 182dp as the width allows, with at least one;
        // on a 400dp screen, 400 minus 32dp of side padding leaves 368dp, giving two columns of
        // 184dp. The 66dp bottom padding leaves room under the last tile.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(182.dp),
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 66.dp
            )
        ) {
            // Items are keyed by id, so each id must be unique; a lazy grid throws on duplicate
            // keys. Stable keys also let items keep their state when the list reorders.
            items(
                items = userReviewNotes,
                key = { it.id }
            ) { userReviewNote ->
                MyReviewNoteContentView(
                    userReviewNote = userReviewNote,
                    onClick = onUserReviewNoteItemClick,
                    isMoreExpanded = isMoreButtonExpanded(userReviewNote),
                    onTapMoreButton = onTapMoreButton,
                    onTapChangeTitle = onTapChangeTitle,
                    onTapRemove = onTapRemove
                )
            }
            // Spanning maxLineSpan forces each of these items onto its own full row, so the tag
            // section always starts on a fresh row even when the last note row is partly filled.
            item(span = { GridItemSpan(maxLineSpan) }) { Spacer(modifier = Modifier.height(16.dp)) }
            item(span = { GridItemSpan(maxLineSpan) }) { Divider(thickness = 4.dp, color = colorResource(R.color.gray_20)) }
            // Tags are keyed by name, so two tags with the same name would break the grid.
            items(
                items = problemTags,
                key = { it.name }
            ) { problemTag ->
                FilteredReviewNoteContentView(
                    problemTag = problemTag,
                    onClick = onTagItemClick
                )
            }
        }
    }
}

/**
 * Card for one note; its click and menu callbacks all receive this note, so the caller needs no
 * index bookkeeping.
 */
@SuppressLint("DefaultLocale")
@Composable
internal fun MyReviewNoteContentView(
    userReviewNote: UserReviewNote,
    onClick: (UserReviewNote) -> Unit,
    isMoreExpanded: Boolean,
    onTapMoreButton: (UserReviewNote) -> Unit,
    onTapChangeTitle: (UserReviewNote) -> Unit,
    onTapRemove: (UserReviewNote) -> Unit
) {
    // Groups thousands with the default locale's separators; the formatter is rebuilt on every
    // recomposition.
    val numberFormatter = DecimalFormat("#,###")
    // Padding comes before the border, so each tile has an 8dp gap outside its outline, and the
    // fixed 218dp height includes that gap. Clipping before the click handler keeps its feedback
    // inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(218.dp)
            .padding(8.dp)
            .border(width = 0.5.dp, color = colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickSafe {
                onClick(userReviewNote)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pins the title to the top and the count row to the bottom whatever the
        // title's length.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Titles longer than four lines are cut with an ellipsis so the card height stays
            // fixed.
            Text(
                text = userReviewNote.title,
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the problem count with a fixed suffix; for example, 1200 ids render as
                // "1,200문제" and an empty list as "0문제".
                Text(
                    text = "${numberFormatter.format(userReviewNote.userProblemIds.size)}문제",
                    color = colorResource(R.color.gray_80),
                    style = ORZOTypography.BODY_400

                )
                // Each lambda captures this card's note, so the three actions act on the right
                // note.
                MoreButton(
                    isExpanded = isMoreExpanded,
                    toggleMoreButton = { onTapMoreButton(userReviewNote) },
                    onTapChangeTitle = { onTapChangeTitle(userReviewNote) },
                    onTapRemove = { onTapRemove(userReviewNote) }
                )
            }
        }
    }
}

/**
 * Owns no expanded flag; the caller's isExpanded decides visibility, and every open and close goes
 * through toggleMoreButton.
 */
@SuppressLint("DropdownMenuItemContentColor")
@Composable
private fun MoreButton(
    modifier : Modifier = Modifier,
    isExpanded : Boolean,
    toggleMoreButton: () -> Unit,
    onTapChangeTitle: () -> Unit,
    onTapRemove: () -> Unit
){
    Box(
        modifier = modifier.wrapContentSize(Alignment.TopStart),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon button is shrunk to 16dp, so its touch target is that small too.
        IconButton(
            onClick = { toggleMoreButton() },
            modifier = Modifier.size(16.dp)
        ) {
            Image(painter = painterResource(R.drawable.ic_more_16), contentDescription = "review_note_more")
        }
        // Dismissing calls the same toggle as the icon, so an outside tap flips the caller's flag
        // back. The same modifier parameter is applied here as well as to the outer Box.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = toggleMoreButton,
            modifier = modifier
                .background(Color.White)
        ) {
            // Menu items call only their action; neither one calls the toggle, so closing the menu
            // after a choice depends on the caller's handlers.
            DropdownMenuItem(
                onClick = { onTapChangeTitle() },
                modifier = Modifier.fillMaxSize()
            ) {
                Text(text = stringResource(R.string.bookshelf_mypdf_dropmenu_name_change), style = ORZOTypography.BODY_400)
            }
            DropdownMenuItem(
                onClick = { onTapRemove() },
                modifier = Modifier.fillMaxSize()
            ) {
                Text(text = stringResource(R.string.delete), style = ORZOTypography.BODY_400)
            }
        }
    }

}

/**
 * Tag tile in the lower part of the grid; a tap passes the tag to the caller, which routes it to
 * the view model with navigation.
 */
@Composable
internal fun FilteredReviewNoteContentView(
    problemTag: ReviewNoteProblemTag,
    onClick: (ReviewNoteProblemTag) -> Unit
) {
    // Uses the same padding, border and clip order as the note card, but a plain clickable and a
    // 70dp height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .padding(8.dp)
            .border(width = 0.5.dp, color = colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = {onClick(problemTag)}),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tinted circle is drawn even when there is no icon.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(color = colorResource(R.color.orzo_blue_20), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // asResource may be null; then the image is skipped and only the empty circle
                // remains.
                problemTag.asResource?.let {
                    Image(
                        painterResource(it), null,
                        colorFilter = ColorFilter.tint(
                            colorResource(R.color.orzo_blue_60)
                        ),
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))
            // The tag name is shown on a single line of text after a 12dp gap, with no maxLines or
            // overflow set.
            Text(
                text = problemTag.name,
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.BODY_500,
            )
        }
    }
}
