/*
 * Route constants and a NavController extension that open the argument-free drawing answer canvas.
 */
package kr.bradelio.orzocsat.ui.question.navigation

import androidx.navigation.NavController

const val SCREEN_DRAWING_ANSWER_CANVAS = "drawing_answer_canvas"
const val ROUTE_DRAWING_ANSWER_CANVAS = "drawing_answer_canvas"

fun NavController.navigateToDrawingAnswerCanvas() {
    navigate(ROUTE_DRAWING_ANSWER_CANVAS)
}
