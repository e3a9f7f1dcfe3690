package kr.bradelio.orzocsat.ui.question.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kr.bradelio.orzocsat.ui.question.view.DrawingAnswerCanvasView
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionDetailView
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

/** Route of the nested graph that holds the question thread and its drawing canvas. */
const val ROUTE_QUESTION_DETAIL_GRAPH = "question_detail"

/**
 * The question thread and its drawing-answer canvas, sharing one view model scoped to the
 * nested graph (whose entry carries the question id).
 */
fun NavGraphBuilder.problemQuestionNavGraph(navController: NavHostController) {
    composable(
        route = ROUTE_PROBLEM_QUESTION_DETAIL,
        arguments = listOf(navArgument(ARG_QUESTION_ID) { type = NavType.StringType }),
    ) { entry ->
        val parent = remember(entry) { navController.getBackStackEntry(ROUTE_QUESTION_DETAIL_GRAPH) }
        ProblemQuestionDetailView(
            viewModel = hiltViewModel<ProblemQuestionDetailViewModel>(parent),
            onBack = { navController.popBackStack() },
            navigateToDrawingAnswer = navController::navigateToDrawingAnswerCanvas,
        )
    }
    composable(route = ROUTE_DRAWING_ANSWER_CANVAS) { entry ->
        val parent = remember(entry) { navController.getBackStackEntry(ROUTE_QUESTION_DETAIL_GRAPH) }
        DrawingAnswerCanvasView(
            viewModel = hiltViewModel<ProblemQuestionDetailViewModel>(parent),
            onBack = { navController.popBackStack() },
        )
    }
}
