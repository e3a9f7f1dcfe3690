/*
 * Wires the class section's screens into navigation. Each composable takes the shared
 * NavHostController, passes its navigate extension functions to a view as callbacks, and maps back
 * to popBackStack. The class tab reads the main view model's state during composition to choose a
 * view. The add-content dialog reads its page type from the current back stack entry's arguments.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kr.bradelio.orzocsat.ui.classmain.view.home.AddClassContentView
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMainView
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassV2MainView
import kr.bradelio.orzocsat.ui.classmain.view.materialDetail.ClassMaterialDetailView
import kr.bradelio.orzocsat.ui.classpurchase.navigation.navigateToClassContentPurchase
import kr.bradelio.orzocsat.ui.classpurchase.navigation.navigateToClassMaterialPurchase
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.notification.navigation.navigateToUserNotification
import kr.bradelio.orzocsat.ui.question.navigation.navigateToProblemQuestionDetail
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.navigateToALSViewer
import kr.bradelio.orzocsat.viewer.plsviewer.navigation.navigateToPLSViewer

/** The route argument types of the class destinations (the JSON ones travel as strings). */
val classMaterialIdArgument: NavType<String?> = NavType.StringType
val organizationClassroomIdArgument: NavType<String?> = NavType.StringType
/**
 * All three are nullable string types, so the page type reaches the dialog as text and is turned
 * into a ClassPageType there.
 */
val classPageTypeArgument: NavType<String?> = NavType.StringType

/**
 * The class tab of `orzo_class`, with the organization kept by the main view model: the class hub
 * (materials and questions) where the selected organization has class materials, its classroom
 * textbooks, previous exams and mock exams otherwise.
 */
@Composable
fun orzoClassScreen(
    viewModel: MainViewModel,
    navController: NavHostController,
    scaffoldState: ScaffoldState,
) {
    // The flag is read during composition, so a recomposition after it changes swaps the whole tab
    // between the two views.
    if (viewModel.state.isClassMaterialAvailable) {
        ClassV2MainView(
            scaffoldState = scaffoldState,
            navigateToMaterialDetail = navController::navigateToClassMaterialDetail,
            navigateToUserNotification = navController::navigateToUserNotification,
            navigateToProblemQuestionDetail = navController::navigateToProblemQuestionDetail,
            navigateToClassMaterialPurchase = navController::navigateToClassMaterialPurchase,
            mainViewModel = viewModel,
        )
    } else {
        // This branch gets the organization list, the selected organization and a selection
        // callback as separate values, while the hub branch gets the whole view model instead.
        ClassMainView(
            userOrganizations = viewModel.state.userOrganizations,
            organization = viewModel.state.selectedUserOrganization,
            selectUserOrganization = viewModel::selectUserOrganization,
            navigateToALSViewer = { navController.navigateToALSViewer(it) },
            navigateToPLSViewer = navController::navigateToPLSViewer,
            navigateToAddClassContent = navController::navigateToAddClassContent,
        )
    }
}

@Composable
fun classMaterialDetailScreen(
    scaffoldState: ScaffoldState,
    navController: NavHostController,
) {
    // Back pops this destination off the back stack rather than navigating to a fixed route.
    ClassMaterialDetailView(
        scaffoldState = scaffoldState,
        onBack = { navController.popBackStack() },
        navigateToALSViewer = { navController.navigateToALSViewer(it) },
        navigateToPLSViewer = navController::navigateToPLSViewer,
        navigateToProblemQuestionDetail = navController::navigateToProblemQuestionDetail,
    )
}

/**
 * The add-class-content dialog of `add_class_content/{class_page_type}`.
 */
@Composable
fun addClassContentDialog(viewModel: MainViewModel, navController: NavHostController) {
    // remember has no keys, so the argument is read once, when the dialog enters composition.
    // checkNotNull throws IllegalStateException if the back stack entry, its arguments or the page
    // type string is missing.
    val pageType = remember {
        ClassPageType.from(checkNotNull(navController.currentBackStackEntry?.arguments?.getString(ARG_CLASS_PAGE_TYPE)))
    }
    // The organization comes from the same view model state that the class tab's selector updates,
    // so the dialog uses the currently selected organization.
    AddClassContentView(
        pageType = pageType,
        organization = viewModel.state.selectedUserOrganization,
        onBack = { navController.popBackStack() },
        navigateToClassContentPurchase = navController::navigateToClassContentPurchase,
    )
}
