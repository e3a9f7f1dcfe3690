/*
 * Shows a modal dialog with one text field and OK and Cancel buttons, all driven by a
 * SimpleInputTextDialogState. Each edit in the field is written into the state's
 * currentStringCached. OK passes that text to confirmCallback. Cancel, the back button or a tap
 * outside the dialog all call dismissCallback. The caller usually creates the state with
 * rememberSimpleInputTextDialogState and passes it in, so the text survives recomposition at that
 * call site.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * remember has no keys, so the state is built only once. Later changes to initialText or
 * placeHolderRes are ignored while this call stays in composition.
 */
@Composable
fun rememberSimpleInputTextDialogState(
    initialText: String = "",
    @StringRes placeHolderRes: Int = R.string.bookshelf_mypdf_name_change_placeholder,
) =
    remember { SimpleInputTextDialogState(initialText, placeHolderRes) }

@Composable
fun SimpleInputTextDialog(state: SimpleInputTextDialogState = rememberSimpleInputTextDialogState()) {

    // usePlatformDefaultWidth is false so the 300.dp width set on the Column applies instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = state.dismissCallback,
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
                .background(colorResource(R.color.gray_10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The unfocused indicator color matches the gray_10 background, so the underline shows
            // only while the field is focused.
            TextField(
                value = state.currentStringCached.value,
                onValueChange = { state.currentStringCached.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(
                    text = stringResource(state.placeHolderRes),
                    color = colorResource(R.color.gray_80),
                    style = ORZOTypography.BODY_400
                ) },
                textStyle = ORZOTypography.BODY_400,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.gray_100),
                    backgroundColor = colorResource(R.color.gray_10),
                    disabledTextColor = colorResource(R.color.gray_80),
                    focusedIndicatorColor = colorResource(R.color.gray_30),
                    unfocusedIndicatorColor = colorResource(R.color.gray_10)
                )
            )

            // With Arrangement.End, OK and then Cancel sit together at the right edge of the
            // dialog.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // OK only hands the current text to confirmCallback and does not close the dialog
                // itself. It is disabled only for the exact empty string, so text made of spaces,
                // such as "  ", still enables it.
                TextButton(
                    onClick = { state.confirmCallback(state.currentStringCached.value) },
                    content = {
                        Text(
                            text = stringResource(R.string.dialog_ok),
                            color = colorResource(R.color.mint_100),
                            style = ORZOTypography.BODY_400
                        )
                    },
                    enabled = state.currentStringCached.value != ""
                )
                TextButton(
                    onClick = state.dismissCallback,
                    content = {
                        Text(
                            text = stringResource(R.string.dialog_cancel),
                            color = colorResource(R.color.mint_100),
                            style = ORZOTypography.BODY_400
                        )
                    }
                )
            }
        }

    }
}
