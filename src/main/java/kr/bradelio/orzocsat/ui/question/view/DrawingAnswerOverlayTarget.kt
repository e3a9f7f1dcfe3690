/*
 * Coil target that publishes a successfully loaded overlay drawable into Compose state. Errors and
 * load starts leave the current value unchanged.
 */
package kr.bradelio.orzocsat.ui.question.view

import android.graphics.drawable.Drawable

import androidx.compose.runtime.MutableState

import coil.target.Target

internal class DrawingAnswerOverlayTarget(
    private val overlayState: MutableState<Drawable?>,
) : Target {

    override fun onSuccess(result: Drawable) {
        overlayState.value = result
    }

    override fun onError(error: Drawable?) = Unit

    override fun onStart(placeholder: Drawable?) = Unit
}
