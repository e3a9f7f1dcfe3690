/*
 * Registers the ALS viewer destination and four destinations reached from it: grade result, class
 * grade result, self-grading and the problem question list dialog. The viewer decodes its mode
 * argument once per entry. Each later destination looks up the viewer's back stack entry and asks
 * Hilt for the ALSViewerViewModel scoped to that entry, so all of them read and change the same
 * model instance. The viewer must therefore stay on the back stack beneath them, or
 * getBackStackEntry throws.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.data.api.adapter.jsonConfig
import kr.bradelio.orzocsat.ui.graderesult.navigation.ROUTE_CLASS_GRADE_RESULT
import kr.bradelio.orzocsat.ui.graderesult.navigation.ROUTE_GRADE_RESULT
import kr.bradelio.orzocsat.ui.graderesult.navigation.navigateToClassGradeResult
import kr.bradelio.orzocsat.ui.graderesult.navigation.navigateToGradeResult
import kr.bradelio.orzocsat.ui.graderesult.view.ClassGradeResultView
import kr.bradelio.orzocsat.ui.graderesult.view.NewGradeResultView
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchaseDialog
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.ui.question.navigation.ARG_ORGANIZATION_ID
import kr.bradelio.orzocsat.ui.question.navigation.ARG_PROBLEM_ID
import kr.bradelio.orzocsat.ui.question.navigation.ROUTE_PROBLEM_QUESTION_LIST
import kr.bradelio.orzocsat.ui.question.navigation.navigateToProblemQuestionDetail
import kr.bradelio.orzocsat.ui.question.navigation.navigateToProblemQuestionList
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionListDialog
import kr.bradelio.orzocsat.ui.studentgrading.StudentGradingView
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerView
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Route of the self-grading screen, which the viewer opens by this plain string with no arguments.
 */
const val ROUTE_STUDENT_GRADING = "student_grading"

/**
 * The ALS viewer with its grade results, self-grading and a problem's question list. All of them
 * share the viewer's view model, scoped to the viewer's entry, which carries the mode argument.
 */
fun NavGraphBuilder.alsViewerNavGraph(navController: NavController) {
    composable(
        route = ROUTE_ALS_VIEWER,
        arguments = listOf(navArgument(ARG_ALS_VIEWER_MODE) { type = NavType.StringType }),
    ) { entry ->
        val viewerMode = remember(entry) {
            // The entry's single mode argument is wrapped in a fresh SavedStateHandle and handed
            // to ALSViewerArgs with a Json built from jsonConfig. remember(entry) keeps this from
            // being rebuilt on each recomposition.
            ALSViewerArgs(SavedStateHandle(mapOf(ARG_ALS_VIEWER_MODE to entry.arguments?.getString(ARG_ALS_VIEWER_MODE))), Json { jsonConfig() }).viewerMode
        }
        // isForClass picks the class grade result over the personal one. A null organization id
        // makes the question-list action do nothing.
        ALSViewerView(
            viewModel = hiltViewModel<ALSViewerViewModel>(entry),
            viewerMode = viewerMode,
            onBack = { navController.popBackStack() },
            navigateToPremiumPopUp = { navController.navigateToPurchaseDialog(PresentContext.ALS_VIEWER) },
            navigateToStudentGrading = { navController.navigate(ROUTE_STUDENT_GRADING) },
            navigateToGradeResult = {
                if (viewerMode.isForClass) navController.navigateToClassGradeResult() else navController.navigateToGradeResult()
            },
            navigateToProblemQuestionList = { problemId, organizationId ->
                organizationId?.let { navController.navigateToProblemQuestionList(problemId, it) }
            },
        )
    }
    // Resolving the viewer entry once per grade-result entry lets this screen show the results
    // held by the viewer's model.
    composable(route = ROUTE_GRADE_RESULT) { entry ->
        val viewer = remember(entry) { navController.getBackStackEntry(ROUTE_ALS_VIEWER) }
        NewGradeResultView(
            onBack = { navController.popBackStack() },
            alsViewModel = hiltViewModel<ALSViewerViewModel>(viewer),
        )
    }
    composable(route = ROUTE_CLASS_GRADE_RESULT) { entry ->
        val viewer = remember(entry) { navController.getBackStackEntry(ROUTE_ALS_VIEWER) }
        ClassGradeResultView(
            onBack = { navController.popBackStack() },
            alsViewModel = hiltViewModel<ALSViewerViewModel>(viewer),
        )
    }
    composable(route = ROUTE_STUDENT_GRADING) { entry ->
        val viewer = remember(entry) { navController.getBackStackEntry(ROUTE_ALS_VIEWER) }
        StudentGradingView(
            alsViewModel = hiltViewModel<ALSViewerViewModel>(viewer),
            onBack = { navController.popBackStack() },
        )
    }
    // Shown as a dialog over the viewer with the platform default width turned off, so it can span
    // the window; its problem and organization ids arrive as string arguments.
    dialog(
        route = ROUTE_PROBLEM_QUESTION_LIST,
        arguments = listOf(
            navArgument(ARG_PROBLEM_ID) { type = NavType.StringType },
            navArgument(ARG_ORGANIZATION_ID) { type = NavType.StringType },
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    ) { entry ->
        val viewer = remember(entry) { navController.getBackStackEntry(ROUTE_ALS_VIEWER) }
        // Opening a question detail is passed on as a function reference to the navigation helper.
        ProblemQuestionListDialog(
            alsViewModel = hiltViewModel<ALSViewerViewModel>(viewer),
            onBack = { navController.popBackStack() },
            navigateToProblemQuestionDetail = navController::navigateToProblemQuestionDetail,
        )
    }
}
