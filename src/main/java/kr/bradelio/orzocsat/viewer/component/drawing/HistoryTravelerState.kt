/*
 * Tracks drawing histories in two Compose snapshot lists: an undo list and a redo stack, whose
 * emptiness drives the enabled flags. Undo and redo move the newest entry across and pass it to
 * updateDrawing, which applies the change to the drawing.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf

class HistoryTravelerState(
    currentPageIndex: Int,
    private val updateDrawing: (action: HistoryTravelerAction, history: DrawingHistory) -> Unit,
) {
    private var histories = mutableStateListOf<DrawingHistory>()
    private var redoStack = mutableStateListOf<DrawingHistory>()
    
    private val isUndoEnabledState = derivedStateOf { histories.isNotEmpty() }
    private val isRedoEnabledState = derivedStateOf { redoStack.isNotEmpty() }
    
    val isUndoEnabled: Boolean
        get() = isUndoEnabledState.value
    
    val isRedoEnabled: Boolean
        get() = isRedoEnabledState.value
    
    fun addHistory(history: DrawingHistory) {
        histories.add(history)
        
        // 새 히스토리가 추가되면 Redo 스택을 초기화
        if (redoStack.isNotEmpty()) redoStack.clear()
    }
    
    /**
     * Throws NoSuchElementException on an empty list, so call only while isUndoEnabled; the entry
     * moves to the redo stack before updateDrawing runs.
     */
    fun undo() {
        val history = histories.last()
        histories.removeLast()
        
        redoStack.add(history)
        updateDrawing(HistoryTravelerAction.UNDO, history)
    }
    
    fun redo() {
        val history = redoStack.last()
        redoStack.removeLast()
        
        histories.add(history)
        updateDrawing(HistoryTravelerAction.REDO, history)
    }
}
