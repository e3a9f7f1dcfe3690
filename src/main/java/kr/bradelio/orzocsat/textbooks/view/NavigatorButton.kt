package kr.bradelio.orzocsat.textbooks.view

/**
 * The document the PLS navigator grid shows: the textbook or its explanation.
 */
enum class NavigatorButton {
    TEXTBOOK,
    EXPLANATION,
}
