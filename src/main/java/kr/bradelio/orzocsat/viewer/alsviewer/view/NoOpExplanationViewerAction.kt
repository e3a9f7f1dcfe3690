/*
 * Empty action lambda that does nothing when it is invoked.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private val NoOpExplanationViewerAction: () -> Unit = {}
