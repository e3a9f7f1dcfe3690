/*
 * Question detail route pattern and a helper that builds the matching concrete path.
 */
package kr.bradelio.orzocsat.ui.question.navigation

import androidx.navigation.NavController

import kr.bradelio.orzocsat.domain.model.Question

const val SCREEN_PROBLEM_QUESTION_DETAIL = "problem_question_detail"
const val ARG_QUESTION_ID = "question_id"
const val ROUTE_PROBLEM_QUESTION_DETAIL = "$SCREEN_PROBLEM_QUESTION_DETAIL/{$ARG_QUESTION_ID}"

fun NavController.navigateToProblemQuestionDetail(questionId: Question.Id) {
    // The id fills the {question_id} placeholder of ROUTE_PROBLEM_QUESTION_DETAIL, so both must
    // keep the same shape.
    navigate("$SCREEN_PROBLEM_QUESTION_DETAIL/${questionId.id}")
}
