/*
 * Shows a fixed-width Material alert dialog. The first three overloads turn a title/text pair,
 * string resource ids or plain strings into final strings and pass them to the fourth, always with
 * no confirm action. The fourth builds the dialog: the title slot appears only for a non-empty
 * title, and the confirm button only when onConfirm is given. The dismiss button is always drawn
 * and calls the same onDismiss as a back press or an outside tap. isCancelable decides whether
 * those two gestures can close the dialog; every overload is deprecated in favour of ORZOAlert.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
@Deprecated(message = "Design System의 ORZOAlert을 사용해주세요.", ReplaceWith("ORZOAlert"))
fun ORZOAlertDialog(
    titleAndText: Pair<String, String>? = null,
    @StringRes
    titleResourceId: Int? = null,
    @StringRes
    textResourceId: Int? = null,
    title: String? = "",
    text: String = "",
    isCancelable: Boolean = true,
    onDismiss: () -> Unit,
) {
    // The pair wins, then the resource id, then title. With no arguments, title defaults to "",
    // which makes the fourth overload drop the title slot.
    val resolvedTitle: String? = titleAndText?.first ?: titleResourceId?.let { stringResource(id = it) } ?: title
    // Same precedence for the body text. The resource lookup happens only when no pair is given.
    val resolvedText: String = titleAndText?.second ?: textResourceId?.let { stringResource(id = it) } ?: text

    // With onConfirm null, only one button is shown: the dismiss button, labelled with the confirm
    // string.
    ORZOAlertDialog(
        title = resolvedTitle,
        text = resolvedText,
        onConfirm = null,
        onDismiss = onDismiss,
        dismissText = stringResource(id = R.string.confirm),
        isCancelable = isCancelable
    )
}

@Composable
@Deprecated(message = "Design System의 ORZOAlert을 사용해주세요.", ReplaceWith("ORZOAlert"))
fun ORZOAlertDialog(
    @StringRes
    titleResourceId: Int? = null,
    @StringRes
    textResourceId: Int,
    onDismiss: () -> Unit,
    @StringRes
    dismissTextResourceId: Int = R.string.confirm,
) {
    // A missing title id becomes "", so the title slot is dropped. isCancelable keeps its default
    // of true.
    ORZOAlertDialog(
        title = titleResourceId?.let { stringResource(id = it) } ?: "",
        text = stringResource(id = textResourceId),
        onConfirm = null,
        onDismiss = onDismiss,
        dismissText = stringResource(id = dismissTextResourceId),
    )
}

/**
 * Gives a single-button dialog labelled with the confirm string; the dialog can be closed by back
 * press or an outside tap.
 */
@Composable
@Deprecated(message = "Design System의 ORZOAlert을 사용해주세요.", ReplaceWith("ORZOAlert"))
fun ORZOAlertDialog(
    title: String?,
    text: String,
    onDismiss: () -> Unit,
) = ORZOAlertDialog(
    title = title,
    text = text,
    onConfirm = null,
    onDismiss = onDismiss,
    dismissText = stringResource(id = R.string.confirm),
)

@Composable
@Deprecated(message = "Design System의 ORZOAlert을 사용해주세요.", ReplaceWith("ORZOAlert"))
fun ORZOAlertDialog(
    title: String? = null,
    text: String,
    onConfirm: (() -> Unit)? = null,
    confirmText: String = stringResource(id = R.string.confirm),
    onDismiss: () -> Unit,
    dismissText: String = stringResource(id = R.string.cancel),
    isCancelable: Boolean = true,
) {
    AlertDialog(
        modifier = Modifier.width(365.dp),
        title = title.takeIf { it.isNullOrEmpty().not() }?.let {
            @Composable {
                Text(
                    text = it,
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.HEADLINE_500,
                )
            }
        },
        text = {
            Text(
                text = text,
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.BODY_400,
            )
        },
        confirmButton = {
            onConfirm?.let {
                // The whole confirm slot stays empty when onConfirm is null.
                TextButton(onClick = onConfirm) {
                    Text(
                        text = confirmText,
                        color = colorResource(id = R.color.orzo_blue_80),
                        style = ORZOTypography.HEADLINE_500,
                    )
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // The button tap calls the same onDismiss as onDismissRequest, so the caller
                // cannot tell a tap apart from a back press or an outside tap.
                Text(
                    text = dismissText,
                    color = colorResource(id = R.color.orzo_blue_80),
                    style = ORZOTypography.HEADLINE_500,
                )
            }
        },
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable,
        )
    )
}
