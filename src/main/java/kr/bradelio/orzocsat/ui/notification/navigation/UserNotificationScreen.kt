/*
 * Hosts the notification list destination: back pops the stack, and a notification can open its
 * question thread through navigateToProblemQuestionDetail on the same controller.
 */
package kr.bradelio.orzocsat.ui.notification.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kr.bradelio.orzocsat.ui.notification.view.UserNotificationList
import kr.bradelio.orzocsat.ui.question.navigation.navigateToProblemQuestionDetail

/** The notification type travels as a JSON string. */
val userNotificationTypeArgument: NavType<String?> = NavType.StringType

/**
 * The class notifications of `user_notification/{user_notification_type}`.
 */
@Composable
fun userNotificationScreen(navController: NavHostController) {
    UserNotificationList(
        onBack = { navController.popBackStack() },
        navigateToProblemQuestionDetail = navController::navigateToProblemQuestionDetail,
    )
}
