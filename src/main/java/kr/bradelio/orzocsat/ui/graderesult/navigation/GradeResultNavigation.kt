/*
 * Sends the NavController to the grade result or class grade result destination by its fixed route
 * string.
 */
package kr.bradelio.orzocsat.ui.graderesult.navigation

import androidx.navigation.NavController

const val ROUTE_GRADE_RESULT = "grade_result"

const val ROUTE_CLASS_GRADE_RESULT = "class_grade_result"

fun NavController.navigateToGradeResult() {
    navigate(ROUTE_GRADE_RESULT)
}

fun NavController.navigateToClassGradeResult() {
    navigate(ROUTE_CLASS_GRADE_RESULT)
}
