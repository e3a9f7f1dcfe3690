/*
 * Shows a user's block as a canvas to draw on, with the block's image as the canvas background.
 * The column fills the available space, with 8dp horizontal padding, and keeps the canvas at the
 * top, centred.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvas
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

@Composable
fun UserBlockView(
    userBlock: UserBlock,
    drawing: ORZODrawing,
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The drawing and addDrawingHistory are passed through unchanged, so stroke history is
        // handled by ORZOCanvas and the caller, not by this view.
        ORZOCanvas(
            drawing = drawing,
            backgroundImageURL = userBlock.block.imageURL,
            addDrawingHistory = addDrawingHistory,
        )
    }
}
