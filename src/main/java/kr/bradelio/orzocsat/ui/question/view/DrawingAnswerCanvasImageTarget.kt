/*
 * Coil target for one canvas item's image: on success it publishes the drawable to Compose state,
 * then reports that the item has loaded.
 */
package kr.bradelio.orzocsat.ui.question.view

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import coil.target.Target

internal class DrawingAnswerCanvasImageTarget(
    private val onImageLoaded: (Any?, Int?) -> Unit,
    private val item: DrawingAnswerPageState.CanvasItem,
    private val imageState: MutableState<Drawable?>,
) : Target {

    override fun onSuccess(result: Drawable) {
        imageState.value = result
        // Runs after the state update. The reported height is the drawable's intrinsicHeight,
        // which is -1 when the drawable has none.
        onImageLoaded(item.image, result.intrinsicHeight)
    }

    override fun onError(error: Drawable?) = Unit

    override fun onStart(placeholder: Drawable?) = Unit
}
