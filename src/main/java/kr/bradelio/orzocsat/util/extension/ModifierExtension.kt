/*
 * Provides two Compose pointer modifiers. The first swallows press events before child elements
 * can react to them. The second inspects raw MotionEvents, switches the drawing toolbar model to
 * stylus mode, enables or disables scrolling depending on stylus hover, and reports stylus button
 * presses and releases to the model through Compose state and a LaunchedEffect.
 */
package kr.bradelio.orzocsat.util.extension

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingToolbarViewModel

/**
 * The Initial pass delivers events to this modifier before its descendants, so consuming presses
 * there leaves child tap handlers only consumed changes. The loop runs until the pointerInput
 * coroutine is cancelled, and when disabled is false the receiver is returned unchanged.
 */
fun Modifier.tapGesturesDisabled(disabled: Boolean = true): Modifier {
    if (disabled) {
        return pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    if (event.type == PointerEventType.Press) {
                        event.changes.forEach { it.consumeAllChanges() }
                    }
                }
            }
        }
    } else {
        return this
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.pointerInteropFilterForLSViewer(
    setUserScrollEnabled: (Boolean) -> Unit,
    model: ORZODrawingToolbarViewModel = hiltViewModel(),
): Modifier {
    var isStylusButtonPressed by remember { mutableStateOf(false) }
    // The effect restarts on every change of the flag, so the model gets one call per transition,
    // plus one release call on first composition because the flag starts false.
    LaunchedEffect(isStylusButtonPressed) {
        when {
            isStylusButtonPressed -> model.pressedStylusButton()
            else -> model.releaseStylusButton()
        }
    }
    return pointerInteropFilter { event: MotionEvent ->
        when (event.getToolType(0)) {
            MotionEvent.TOOL_TYPE_STYLUS -> {
                if (!model.drawingConfiguration.onlyStylusAvailable) model.toggleStylus(true)
                // 10 = ACTION_HOVER_EXIT: scrolling is only allowed once the stylus leaves hover range
                setUserScrollEnabled(event.action == 10)
            }

            else -> setUserScrollEnabled(true)
        }
        // This is an exact comparison, so any other button combination counts as released.
        isStylusButtonPressed = event.buttonState == MotionEvent.BUTTON_STYLUS_PRIMARY
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        false
    }
}
