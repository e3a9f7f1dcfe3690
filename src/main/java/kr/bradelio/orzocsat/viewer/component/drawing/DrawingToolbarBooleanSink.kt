/*
 * A shared no-op callback that accepts a Boolean and ignores it.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

internal val DrawingToolbarBooleanSink: (Boolean) -> Unit = {}
