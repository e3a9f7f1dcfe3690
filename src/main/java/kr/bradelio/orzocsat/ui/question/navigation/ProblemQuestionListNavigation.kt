/*
 * Question list route with two path arguments, and a helper that fills them.
 */
package kr.bradelio.orzocsat.ui.question.navigation

import androidx.navigation.NavController

const val SCREEN_PROBLEM_QUESTION_LIST = "problem_question_list"
const val ARG_PROBLEM_ID = "problem_id"
const val ARG_ORGANIZATION_ID = "organization_id"
const val ROUTE_PROBLEM_QUESTION_LIST =
    "$SCREEN_PROBLEM_QUESTION_LIST/{$ARG_PROBLEM_ID}/{$ARG_ORGANIZATION_ID}"

fun NavController.navigateToProblemQuestionList(problemId: String, organizationId: String) {
    // Problem id comes before organization id, as in the pattern: p1 and o9 give
    // problem_question_list/p1/o9.
    navigate("$SCREEN_PROBLEM_QUESTION_LIST/$problemId/$organizationId")
}
