/*
 * Compose UI for a grid of user review notes: an empty-state prompt plus three dialogs for
 * creating, renaming and removing a note. Whether a dialog is shown is up to the caller; each
 * dialog only keeps its own text state and reports results through callbacks. Every save or
 * confirm action calls the result callback first and then onDismissRequest, so the caller gets the
 * value before it hides the dialog. All three dialogs share one layout: a 300 dp gray column with
 * the text or field on top and a right-aligned row of text buttons below.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Shown when there are no notes: a centered title and a button that only forwards to onTapCreate,
 * so opening the create dialog is left to the caller.
 */
@Composable
fun EmptyView(
    onTapCreate: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.user_review_note_grid_empty_title),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_600,
            textAlign = TextAlign.Center
        )

        // Fixed 40 dp gap between the message and the button; the Column's center arrangement
        // centers the whole group, gap included.
        Spacer(modifier = Modifier.height(40.dp))

        // RoundedCornerShape with an Int argument is a percentage, so 50 rounds each end by half
        // the button's height and gives a pill shape.
        ORZOBlueFilledButton(
            onClick = { onTapCreate() },
            text = stringResource(id = R.string.user_review_note_grid_empty_action),
            shape = RoundedCornerShape(50)
        )
    }
}

/**
 * Dialog that collects a new note name, starting empty and taking keyboard focus on its own;
 * onTapSave receives the text exactly as typed, without trimming, so "  Algebra " is passed with
 * its spaces.
 */
@Composable
fun CreateUserReviewNoteDialog(
    onDismissRequest: () -> Unit,
    onTapSave: (String) -> Unit
) {
    // Remembered so the same requester stays attached to the TextField across recompositions; the
    // LaunchedEffect below uses this instance.
    val focusRequester = remember { FocusRequester() }

    // Lives only while the dialog is in composition, so each new opening starts from an empty
    // string.
    val state = remember { mutableStateOf("") }

    // Back press and outside taps both route to onDismissRequest; turning off the platform default
    // width lets the fixed 300 dp column set the dialog's width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // width(300.dp) fixes the horizontal size, and wrapContentSize lets the height follow the
        // field and the button row.
        Column(
            modifier = Modifier
                .width(300.dp)
                .wrapContentSize()
                .background(colorResource(id = R.color.gray_10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = ORZOTypography.BODY_400,
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.grid_make_note_placeholder),
                        color = colorResource(id = R.color.gray_60),
                        style = ORZOTypography.BODY_400
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.gray_100),
                    disabledTextColor = colorResource(R.color.gray_80),
                    backgroundColor = colorResource(R.color.gray_10),
                    focusedIndicatorColor = colorResource(R.color.gray_30),
                    unfocusedIndicatorColor = colorResource(R.color.gray_10)
                )
            )

            // Short delay so the dialog is attached before the text field takes focus
            LaunchedEffect(Unit) {
                // Keyed on Unit, this effect runs once each time the dialog enters composition,
                // not on every keystroke.
                delay(100)
                focusRequester.requestFocus()
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The save button stays enabled; blank input such as "   " makes a tap do nothing
                // and turns the label gray, and any non-blank text turns it sky blue and allows
                // saving.
                TextButton(
                    onClick = {
                        if (state.value.isNotBlank()) {
                            // The text is handed off before the dismiss call, because dismissing
                            // removes the dialog and its state.
                            onTapSave(state.value)
                            onDismissRequest()
                        }
                    },
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_save),
                            color = if (state.value.isBlank()) colorResource(id = R.color.gray_80) else colorResource(id = R.color.skyblue_50),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )

                // Cancel dismisses without calling onTapSave, so typed text is discarded.
                TextButton(
                    onClick = onDismissRequest,
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_cancel),
                            color = colorResource(id = R.color.gray_60),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )
            }
        }
    }
}

/**
 * Rename dialog prefilled with initText; unlike the create dialog it does not request focus on its
 * own.
 */
@Composable
fun ChangeReviewNoteTitleDialog(
    initText: String,
    onDismissRequest: () -> Unit,
    onTapSave: (String) -> Unit
) {
    // remember has no key, so if initText changes while the dialog is open, the field keeps its
    // earlier value.
    val state = remember { mutableStateOf(initText) }

    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .wrapContentSize()
                .background(colorResource(id = R.color.gray_10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = ORZOTypography.BODY_400,
                placeholder = {
                    Text(
                        text = stringResource(id = R.string.grid_make_note_placeholder),
                        color = colorResource(id = R.color.gray_60),
                        style = ORZOTypography.BODY_400
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.gray_100),
                    disabledTextColor = colorResource(R.color.gray_80),
                    backgroundColor = colorResource(R.color.gray_10),
                    focusedIndicatorColor = colorResource(R.color.gray_30),
                    unfocusedIndicatorColor = colorResource(R.color.gray_10)
                )
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Disabled when the text is blank or exactly equals initText. With initText
                // "Math", typing "Math" keeps it disabled, while "Math " enables it because the
                // comparison is exact and untrimmed.
                TextButton(
                    onClick = {
                        onTapSave(state.value)
                        onDismissRequest()
                    },
                    enabled = !(state.value.isBlank() || state.value == initText),
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_save),
                            color = if (state.value.isBlank()) colorResource(id = R.color.gray_80) else colorResource(id = R.color.skyblue_50),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )

                // Cancel closes the dialog without reporting the edited text.
                TextButton(
                    onClick = onDismissRequest,
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_cancel),
                            color = colorResource(id = R.color.gray_60),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )
            }
        }
    }
}

/**
 * Confirmation dialog for deleting one note. It holds no state of its own and passes the same
 * UserReviewNote instance it was given back to onTapConfirm.
 */
@Composable
fun RemoveUserReviewNoteDialog(
    userReviewNote: UserReviewNote,
    onDismissRequest: () -> Unit,
    onTapConfirm: (UserReviewNote) -> Unit
) {
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .width(300.dp)
                .wrapContentSize()
                .background(colorResource(id = R.color.gray_10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The note's title is passed as a format argument and inserted into the localized
            // remove message.
            Text(
                text = stringResource(id = R.string.user_review_note_grid_remove_title, userReviewNote.title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_400
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Confirm reports the note and then dismisses, in the same order the save buttons
                // use.
                TextButton(
                    onClick = {
                        onTapConfirm(userReviewNote)
                        onDismissRequest()
                    },
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_confirm),
                            color = colorResource(id = R.color.gray_80),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )

                // Cancel only dismisses, so the note is left untouched; its label is sky blue
                // while the confirm label is gray.
                TextButton(
                    onClick = onDismissRequest,
                    content = {
                        Text(
                            text = stringResource(id = R.string.grid_make_note_cancel),
                            color = colorResource(id = R.color.skyblue_50),
                            style = ORZOTypography.BODY_600
                        )
                    }
                )
            }
        }
    }
}
