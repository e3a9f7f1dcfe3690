/*
 * Exposes the given HistoryTravelerState's addHistory as a plain function by delegation, bound to
 * that instance at construction.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerState

private class HistoryTravelerAdder(
    delegate: HistoryTravelerState
) : (DrawingHistory) -> Unit by delegate::addHistory
