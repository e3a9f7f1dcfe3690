/*
 * Shows a dialog that lets the user start grading either every problem or a numbered sub-range of
 * problems. ALSGradingDialog wraps ALSGradingView, which keeps the chosen grading type and a flag
 * saying whether the typed range is valid, and it enables the confirm button only when the choice
 * is complete. When partial grading is offered, SelectALSGradingTypeView shows two radio rows. The
 * partial row keeps its own start and end numbers and reports both the Partial type and the range
 * validity back up through callbacks. Confirming passes the selected type to startGrading.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun ALSGradingDialog(
    unMarkedProblemsCount: Int,
    initProblemRange: IntRange? = null,
    dismiss: () -> Unit,
    startGrading: (ALSGradingType) -> Unit
) {
    // Back press and a tap outside both call dismiss; usePlatformDefaultWidth = false stops the
    // platform from imposing its default dialog width on the content.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        ALSGradingView(unMarkedProblemsCount, initProblemRange, dismiss, startGrading)
    }
}

@Composable
private fun ALSGradingView(
    unMarkedProblemsCount: Int,
    initProblemRange: IntRange? = null,
    dismiss: () -> Unit,
    startGrading: (ALSGradingType) -> Unit
) {
    // Partial grading is only offered when there are unmarked problems and a range to start from
    val partialGradingEnabled = unMarkedProblemsCount > 0 && initProblemRange != null
    var selectedType: ALSGradingType? by remember {
        // When partial grading is not offered, All is preselected so confirm is enabled at once;
        // otherwise nothing is selected and the user must pick a row.
        mutableStateOf(if (partialGradingEnabled) null else ALSGradingType.All)
    }
    // Only PartialGradingTypeView's effect ever sets this flag. It therefore stays false when the
    // partial row is not shown, which does not matter because the selection is then All.
    var isProblemRangeAvailable by remember {
        mutableStateOf(false)
    }
    // Confirm is always enabled for All, enabled for Partial only while the typed range is valid,
    // and never enabled with no selection.
    val isSelected by remember(selectedType, isProblemRangeAvailable) {
        derivedStateOf {
            when (selectedType) {
                ALSGradingType.All -> true
                is ALSGradingType.Partial -> isProblemRangeAvailable
                null -> false
            }
        }
    }

    // onConfirm does nothing while selectedType is null, but the button is disabled in that state
    // anyway because isSelected is false.
    ORZOAlert(
        title = stringResource(R.string.als_viewer_grading_alert_title),
        message =
            if (unMarkedProblemsCount > 0) {
                // The count of unmarked problems is passed as a format argument into the message
                // string.
                stringResource(
                    R.string.als_viewer_select_grading_type_alert_message,
                    unMarkedProblemsCount
                )
            } else {
                stringResource(R.string.als_viewer_grading_alert_message)
            },
        confirmText = R.string.als_viewer_grading_alert_title,
        enabled = isSelected,
        onConfirm = { selectedType?.let { startGrading(it) } },
        onDismiss = dismiss
    ) {
        if (partialGradingEnabled) {
            // The non-null assertion holds because partialGradingEnabled already requires
            // initProblemRange != null.
            SelectALSGradingTypeView(
                initProblemRange!!,
                selectedType,
                { selectedType = it },
                { isProblemRangeAvailable = it },
            )
        }
    }
}

@Composable
private fun SelectALSGradingTypeView(
    range: IntRange,
    type: ALSGradingType?,
    setSelectedType: (ALSGradingType) -> Unit,
    setProblemRangeAvailable: (Boolean) -> Unit,
) {
    OverallGradingTypeView(type) { setSelectedType(ALSGradingType.All) }
    PartialGradingTypeView(
        type,
        range,
        { start, end ->
            if (start != null && end != null) {
                // A Partial type is built only when both bounds parse. If a field is cleared, the
                // previous Partial stays selected, but the range is reported invalid, so confirm
                // turns off. A reversed range such as Partial(10, 3) is still selected but is
                // likewise reported invalid.
                setSelectedType(ALSGradingType.Partial(start, end))
            }
        },
        setProblemRangeAvailable
    )
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
private fun OverallGradingTypeView(
    type: ALSGradingType?,
    onSelect: () -> Unit,
) {
    // All is compared by equality, so any Partial or a null type leaves this row unselected.
    val isSelected = type == ALSGradingType.All
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectable(
                selected = isSelected,
                onClick = onSelect,
            )
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = isSelected,
            onClick = onSelect,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = stringResource(R.string.als_viewer_select_grading_type_all),
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )
    }
}

@Composable
private fun PartialGradingTypeView(
    type: ALSGradingType?,
    range: IntRange,
    setSelectedType: (Int?, Int?) -> Unit,
    setProblemRangeAvailable: (Boolean) -> Unit,
) {
    val isSelected = type is ALSGradingType.Partial
    // The remember has no key on range, so both fields start at the range bounds and are not reset
    // if a different range arrives later.
    var startProblemNumber: Int? by remember {
        mutableStateOf(range.first)
    }
    var endProblemNumber: Int? by remember {
        mutableStateOf(range.last)
    }

    // Re-validate the range and update the selection whenever either bound changes
    LaunchedEffect(startProblemNumber, endProblemNumber) {
        val start = startProblemNumber
        val end = endProblemNumber

        // For example, start 3 and end 10 give true; start 10 and end 3 give false; an empty field
        // gives null and so false.
        val isAvailable = start != null && end != null && start <= end
        setProblemRangeAvailable(isAvailable)

        // Partial is pushed only while this row is already selected. The run on first composition
        // therefore reports validity without choosing Partial for the user.
        if (isSelected) {
            setSelectedType(start, end)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectable(
                selected = isSelected,
                onClick = { setSelectedType(startProblemNumber, endProblemNumber) }
            )
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { setSelectedType(startProblemNumber, endProblemNumber) },
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The fields are editable only while the partial row is selected. A null bound shows as
        // empty text, and toIntOrNull turns empty, non-numeric or out-of-range Int input into
        // null.
        ORZOTextField(
            value = startProblemNumber?.toString().orEmpty(),
            onValueChange = { startProblemNumber = it.toIntOrNull() },
            enabled = isSelected,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.width(62.dp),
        )
        // The label text placed between the start and end fields.
        Text(
            text = stringResource(R.string.als_viewer_select_grading_type_partial_1),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )
        ORZOTextField(
            value = endProblemNumber?.toString().orEmpty(),
            onValueChange = { endProblemNumber = it.toIntOrNull() },
            enabled = isSelected,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            modifier = Modifier.width(62.dp),
        )
        // The label text placed after the end field, completing the range sentence.
        Text(
            text = stringResource(R.string.als_viewer_select_grading_type_partial_2),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )
    }
}
