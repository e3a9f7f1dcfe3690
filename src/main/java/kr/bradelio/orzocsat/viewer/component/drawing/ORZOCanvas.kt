/*
 * Loads a background image from a URL and, once it arrives, hosts an ORZOCanvasView over it inside
 * a rounded box that scrolls sideways. ORZOCanvas owns the image state: while it is null a loading
 * indicator shows, and on success the drawable is stored, its height is reported through
 * onImageLoaded and DrawingCanvas takes over. DrawingCanvas measures its parent and the canvas,
 * pushes drawing, image, parent width, writability and the history callback into the view on every
 * update, and sizes the scrollbar to the measured canvas width.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.drawable.Drawable

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import coil.Coil
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.target.Target

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOScrollbar
import kr.bradelio.orzocsat.util.extension.toDp
import kr.bradelio.orzocsat.viewer.alsviewer.view.LocalIsClassMaterial
import kr.bradelio.orzocsat.viewer.alsviewer.view.LocalIsFingerDrawingMode

@Composable
fun ORZOCanvas(
    modifier: Modifier = Modifier,
    drawing: ORZODrawing = ORZODrawing(),
    isWritable: Boolean = true,
    backgroundImageURL: String? = null,
    onImageLoaded: (Int) -> Unit = {},
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit = { _, _ -> }
) {
    val context = LocalContext.current
    val imageLoader = Coil.imageLoader(LocalContext.current)
    // Remembered without a key, so after the URL changes the old image stays on screen until the
    // new load succeeds. An error changes nothing, so the screen keeps whatever it showed before.
    val image = remember { mutableStateOf<Drawable?>(null) }

    LaunchedEffect(backgroundImageURL) {
        // A null URL starts no request and leaves the current image in place.
        backgroundImageURL?.let {
            // Decodes to 900 px wide with the height following the aspect ratio. For example, a
            // 1800×2400 source becomes 900×1200. The load runs in this effect, so a new URL
            // cancels the earlier one before it can finish last.
            imageLoader.execute(
                ImageRequest.Builder(context)
                    .data(backgroundImageURL)
                    .size(Size(900, Dimension.Undefined))
                    .scale(Scale.FILL)
                    .target(target = object : Target {
                        override fun onSuccess(result: Drawable) {
                            image.value = result
                            // Reports the height of the decoded, resized drawable rather than the
                            // height of the source file.
                            onImageLoaded(result.intrinsicHeight)
                        }

                        override fun onError(error: Drawable?) {}
                        override fun onStart(placeholder: Drawable?) {}
                    })
                    .build()
            )
        }
    }

    image.value?.let { drawable ->
        DrawingCanvas(
            drawing = drawing,
            drawable = drawable,
            modifier = modifier,
            isWritable = isWritable,
            addDrawingHistory = addDrawingHistory
        )
    } ?: ORZOLoadingIndicator()
}

@Composable
private fun DrawingCanvas(
    drawing: ORZODrawing,
    drawable: Drawable,
    modifier: Modifier = Modifier,
    isWritable: Boolean,
    addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit
) {
    val scrollState = rememberScrollState()
    // Stays 0 until a layout pass reports a width of 900 px or less.
    val parentWidth = remember { mutableIntStateOf(0) }
    val canvasWidth = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier
            .padding(vertical = 8.dp)
            .onGloballyPositioned { coordinates ->
                if (coordinates.size.width <= 900) {
                    parentWidth.intValue = coordinates.size.width
                }
            }
            .background(colorResource(R.color.gray_10), RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs once to create the view, and update runs on recomposition. Because
        // update reads parentWidth's state, a newly measured width is pushed to the view again.
        AndroidView(
            factory = {
                ORZOCanvasView(it).apply {
                    // Also set in update so that later recompositions hand the view the current
                    // flag.
                    this.isWritable = isWritable
                    this.addDrawingHistory = addDrawingHistory
                }
            },
            modifier = modifier
                .onGloballyPositioned { coordinates ->
                    canvasWidth.intValue = coordinates.size.width
                }
                .clip(RoundedCornerShape(4.dp))
                .horizontalScroll(scrollState),
            update = { view ->
                view.drawing = drawing
                view.backgroundImage = drawable
                view.parentWidth = parentWidth.intValue
                view.isWritable = isWritable
                view.addDrawingHistory = addDrawingHistory
            }
        )

        // Horizontal scrollbar only for writable class material in finger drawing mode
        if (LocalIsClassMaterial.current && LocalIsFingerDrawingMode.current && isWritable) {
            // Drawn inside the Box after the AndroidView, so it sits on top of the canvas at its
            // bottom edge.
            ORZOScrollbar(
                modifier = modifier
                    .width(canvasWidth.intValue.toDp())
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                state = scrollState,
                orientation = Orientation.Horizontal
            )
        }
    }
}
