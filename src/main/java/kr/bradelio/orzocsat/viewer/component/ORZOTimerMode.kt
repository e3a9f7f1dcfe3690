/*
 * The two phases that ORZOTimer uses to choose which counters each tick advances.
 */
package kr.bradelio.orzocsat.viewer.component

enum class ORZOTimerMode {
    BEFORE_GRADE,
    AFTER_GRADE,
}
