package kr.bradelio.orzocsat.textbooks.view

/**
 * The two halves of a SwitchTabRow, in reading order.
 */
enum class SwitchButton {
    LEFT,
    RIGHT,
}
