/*
 * Remembers one HistoryTravelerState per page index, so moving to another page starts with empty
 * undo and redo lists.
 */
@file:JvmName("HistoryTravelerStateKt")

package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberHistoryTravelerState(
    currentPageIndex: Int,
    updateDrawing: (action: HistoryTravelerAction, history: DrawingHistory) -> Unit,
) = remember(currentPageIndex) { HistoryTravelerState(currentPageIndex, updateDrawing) }
