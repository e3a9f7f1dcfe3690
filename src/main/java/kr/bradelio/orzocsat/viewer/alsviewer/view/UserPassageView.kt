/*
 * Lays out a passage screen as a top-aligned column: a bar of fixed pixel width holding the
 * passage actions, then a canvas that draws over the passage image. State comes in through the
 * parameters, and user events go back out through the callbacks. The view keeps no state of its
 * own, and it binds only the explanation image URL to the solution tap.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvas
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

@Composable
fun UserPassageView(
    explanationImageURL: String?,
    problemNumbers: List<Int>,
    drawing: ORZODrawing,
    imageURL: String,
    isExplanationSelected: () -> Boolean,
    onTapSolution: (String?) -> Unit,
    onImageLoaded: (Int) -> Unit,
    addDrawingHistory: (action: DrawingHistory.Action, strokes: List<ORZOStroke>) -> Unit,
) {

    val density = LocalDensity.current
    // The width is 900 pixels converted to dp at the current density, so it stays 900 physical
    // pixels on any screen; at density 2.0 it is 450.dp.
    val viewWidth = with(density) { 900.toDp() }

    // 전체 Column 정의
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // MARK: - 버튼바 구성
        Row(
            modifier = Modifier
                .width(viewWidth)
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            PassageActionView(
                modifier = Modifier,
                problemNumbers = problemNumbers,
                isExplanationSelected = isExplanationSelected,
                onTapSolution = {
                    onTapSolution.invoke(explanationImageURL)
                }
            )
        }

        // MARK: - 지문 Canvas
        ORZOCanvas(
            drawing = drawing,
            backgroundImageURL = imageURL,
            onImageLoaded = onImageLoaded,
            addDrawingHistory = addDrawingHistory
        )
    }
}
