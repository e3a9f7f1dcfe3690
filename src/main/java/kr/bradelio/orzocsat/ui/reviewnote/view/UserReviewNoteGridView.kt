/*
 * Holds ready-made Compose slot contents for the review-note grid's dialogs: hint texts and button
 * labels for creating, renaming and removing a note. Each is a composable lambda stored once at
 * file level, so its string and color resources are read only when it is composed, following the
 * current locale and theme. The RowScope labels fit row-based slots such as button content; the
 * placeholders fit plain composable slots.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Gray hint for the new-note title field; BODY_400 keeps it lighter than the BODY_500 button
 * labels.
 */
private val titlePlaceholderText = @Composable {
    Text(
        text = stringResource(R.string.user_review_note_grid_user_review_note_title_placeholder),
        style = ORZOTypography.BODY_400,
        color = colorResource(R.color.gray_80)
    )
}

/**
 * Save and confirm draw in orzo_blue_60 while every cancel label uses gray_60, so the affirmative
 * action stands out in each dialog.
 */
private val createDialogSaveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_save),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.orzo_blue_60)
    )
}

private val createDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_cancel),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.gray_60)
    )
}

private val changeTitlePlaceholderText = @Composable {
    Text(
        text = stringResource(R.string.user_review_note_grid_change_title_placeholder),
        style = ORZOTypography.BODY_400,
        color = colorResource(R.color.gray_80)
    )
}

/**
 * Renders exactly like createDialogSaveLabel, but as its own value it can be restyled without
 * changing the create dialog.
 */
private val changeTitleDialogSaveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_save),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.orzo_blue_60)
    )
}

private val changeTitleDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_cancel),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.gray_60)
    )
}

private val removeDialogConfirmLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_confirm),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.orzo_blue_60)
    )
}

private val removeDialogCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.user_review_note_grid_dialog_cancel),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.gray_60)
    )
}
