/*
 * Lists the stages of a pull-to-refresh indicator, from resting through pulling and reaching the
 * threshold to refreshing.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

enum class RefreshIndicatorState {
    Default, PullingDown, ReachedThreshold, Refreshing,
}
