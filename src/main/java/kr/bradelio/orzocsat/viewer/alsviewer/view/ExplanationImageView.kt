/*
 * Two composables for an explanation viewer. One shows an explanation image inside a vertically
 * scrollable column by passing its URL to ORZOCanvas as the background image. The other shows a
 * metadata button that opens a dismissible dialog listing the problem's metadata. The dialog's
 * visibility is local remembered state: a tap sets it to true, and a back press or outside click
 * sets it to false.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvas
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

@Composable
fun ExplanationImageView(imageURL: String) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column wraps its content and is centred in the full-size Box, and verticalScroll
        // lets a canvas taller than the screen be scrolled.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The image reaches the canvas only through backgroundImageURL; the drawing is built
            // here with no arguments.
            ORZOCanvas(
                drawing = ORZODrawing(),
                backgroundImageURL = imageURL
            )
        }
    }
}

@Composable
internal fun ExplanationProblemMetadataView(
    modifier: Modifier,
    explanation: ExplanationForALSViewer?,
    onTapMetaData: () -> Unit,
) {
    // When explanation or its problemMetadata is null, this returns before anything is drawn, so
    // neither the button nor the dialog appears.
    val metadata: Problem.MetaData = explanation?.problemMetadata ?: return
    // Starts false, so the dialog stays hidden until the button is tapped.
    var openDialog by remember { mutableStateOf(false) }
    if (openDialog) {
        Dialog(
            onDismissRequest = {
                openDialog = false
            },
            properties = DialogProperties(
                dismissOnBackPress = true, dismissOnClickOutside = true
            )
        ) {
            // A null contentId is passed on as an empty problemId rather than skipping the dialog.
            ExplanationProblemMetaDataDialogView(
                problemId = explanation.contentId ?: "",
                data = metadata
            )
        }
    }
    ORZOTextButton(
        modifier = modifier,
        size = ORZOButtonSize.S,
        appearance = ORZOButtonAppearance.SecondaryOutlined,
        textRes = R.string.problem_header_action_meta_data
    ) {
        // The flag is set before the caller's callback runs, so the dialog opens on the next
        // recomposition whatever onTapMetaData does.
        openDialog = true
        onTapMetaData()
    }
}
