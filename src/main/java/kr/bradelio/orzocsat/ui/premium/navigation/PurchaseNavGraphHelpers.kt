package kr.bradelio.orzocsat.ui.premium.navigation

import androidx.navigation.NavController
import androidx.navigation.NavType
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel

/** Type of the optional `present_context` argument of the full-screen purchase route. */
val presentContextArgument: NavType<String?> = NavType.StringType

/** Type of the optional `present_context` argument of the purchase dialog route. */
val presentContextDialogArgument: NavType<String?> = NavType.StringType

/** Closing the paywall returns to the screen that opened it. */
fun purchaseBackAction(navController: NavController): () -> Unit = {
    navController.popBackStack()
}

/** The paywall's support-chat button opens the Channel Talk messenger. */
fun purchaseMainClick(viewModel: MainViewModel) {
    viewModel.bootAndShowChannel()
}
