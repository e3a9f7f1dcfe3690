/*
 * Declares the app's navigation destinations as NavGraphBuilder extension functions, which a
 * NavHost builder calls to register them. mainNavGraph builds a nested graph routed "home" that
 * maps each route string, with its typed arguments and optional deep links, to a screen or dialog
 * composable. It passes one NavHostController, ScaffoldState, MainViewModel and messenger callback
 * down to them. It hands two groups of destinations to purchaseNavGraph and
 * pdfExtensionComposableBlock, and nests further graphs built by feature modules. loginNavGraph
 * builds a separate "login" graph of sign-in screens.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.navigation
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.alsViewerNavGraph
import kr.bradelio.orzocsat.ui.reviewnote.navigation.userReviewNoteArgument
import kr.bradelio.orzocsat.ui.reviewnote.navigation.userReviewNoteViewerScreen
import kr.bradelio.orzocsat.viewer.plsviewer.navigation.plsViewerModeArgument
import kr.bradelio.orzocsat.viewer.plsviewer.navigation.plsViewerScreen
import kr.bradelio.orzocsat.ui.allmenu.navigation.allMenuScreen
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfActionArgument
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfDeepLink
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfMaterialIdArgument
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfMenuArgument
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfScreen
import kr.bradelio.orzocsat.ui.bookshelf.navigation.bookshelfTypeArgument
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfLinkStatusDismiss
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfOffsetDismiss
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfSearchConfirm
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfSearchDismiss
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfSearchSelect
import kr.bradelio.orzocsat.ui.bookshelf.navigation.pdfUseGuideDismiss
import kr.bradelio.orzocsat.ui.bookshelf.navigation.userMaterialDetailScreen
import kr.bradelio.orzocsat.ui.bookshelf.navigation.userMaterialIdArgument
import kr.bradelio.orzocsat.ui.bookshelf.navigation.userTextbookIdArgument
import kr.bradelio.orzocsat.ui.classmain.navigation.addClassContentDialog
import kr.bradelio.orzocsat.ui.classmain.navigation.classMaterialDetailScreen
import kr.bradelio.orzocsat.ui.classmain.navigation.classMaterialIdArgument
import kr.bradelio.orzocsat.ui.classmain.navigation.classPageTypeArgument
import kr.bradelio.orzocsat.ui.classmain.navigation.organizationClassroomIdArgument
import kr.bradelio.orzocsat.ui.classmain.navigation.orzoClassScreen
import kr.bradelio.orzocsat.ui.classpurchase.navigation.classContentPurchaseBack
import kr.bradelio.orzocsat.ui.classpurchase.navigation.classMaterialPurchaseAction
import kr.bradelio.orzocsat.ui.classpurchase.navigation.classMaterialPurchaseBack
import kr.bradelio.orzocsat.ui.home.navigation.homeScreen
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialDetailDialog
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialDetailIdArgument
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialExplorerDeepLink
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialExplorerMenuArgument
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialExplorerScreen
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.materialExplorerTypeArgument
import kr.bradelio.orzocsat.ui.notification.navigation.userNotificationScreen
import kr.bradelio.orzocsat.ui.notification.navigation.userNotificationTypeArgument
import kr.bradelio.orzocsat.ui.premium.navigation.presentContextArgument
import kr.bradelio.orzocsat.ui.premium.navigation.presentContextDialogArgument
import kr.bradelio.orzocsat.ui.premium.navigation.purchaseBackAction
import kr.bradelio.orzocsat.ui.premium.navigation.purchaseMainClick
import kr.bradelio.orzocsat.ui.question.navigation.problemQuestionNavGraph
import kr.bradelio.orzocsat.ui.settings.navigation.settingsScreen
import kr.bradelio.orzocsat.ui.userprofile.navigation.profileScreen
import kr.bradelio.orzocsat.ui.userprofile.navigation.userPhoneVerifyScreen
import kr.bradelio.orzocsat.ui.userprofile.navigation.userWithdrawalScreen
import kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.PDFExtensionLinkStatusDialog
import kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.PDFExtensionUseGuideDialog
import kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.PDFExtensionPageOffsetDialog
import kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.search.PDFExtensionSearchDialog
import kr.bradelio.orzocsat.ui.classpurchase.navigation.classContentPurchase
import kr.bradelio.orzocsat.ui.classpurchase.navigation.classMaterialPurchase
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.premium.view.PurchaseMainView
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext

/**
 * Every destination receives the same navController, so a screen leaves by navigating to a route
 * string registered here or in a nested graph. The screens that take viewModel all read and write
 * the same MainViewModel instance.
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    viewModel: MainViewModel,
    showMessenger: () -> Unit
) {
    // Navigating to the graph route "home" opens Screen.Home.route. Navigation requires the start
    // destination to be a child of this graph and rejects a start destination whose route equals
    // the graph's own route, so the two strings must stay different.
    navigation(
        startDestination = Screen.Home.route,
        route = "home"
    ) {
        composable(
            route = Screen.Home.route
        ) {
            homeScreen(
                navController = navController,
                scaffoldState = scaffoldState,
                viewModel = viewModel
            )
        }

        composable(
            route = Screen.Profile.route
        ) {
            profileScreen(navController = navController)
        }

        // A literal route with no placeholders, so callers must navigate with exactly this string.
        composable(
            route = "user_phone_verify_screen",
        ) {
            userPhoneVerifyScreen(
                showMessenger = showMessenger,
                navController = navController
            )
        }

        // purchaseBackAction(navController) runs once, while this graph is being built. The
        // callback it returns is shared by both purchase destinations.
        purchaseNavGraph(
            viewModel = viewModel,
            onBack = purchaseBackAction(navController)
        )

        // Adds the four PDF-extension dialogs as children of this graph; each is shown as a window
        // above the destination beneath it on the back stack.
        pdfExtensionComposableBlock(navController)

        // The custom NavType userReviewNoteArgument decides how the "user_review_note" value is
        // parsed and stored for the screen.
        composable(
            route = Screen.UserReviewNoteViewer.route,
            arguments = listOf(
                navArgument("user_review_note") { type = userReviewNoteArgument }
            )
        ) {
            userReviewNoteViewerScreen(navController = navController)
        }

        // This destination can also be opened from a URI matching materialExplorerDeepLink. Its
        // arguments are then parsed from that URI; each is optional, since neither the route nor the
        // deep link carries both (Navigation rejects a deep link that lacks a required argument).
        composable(
            route = Screen.MaterialExplorer.route,
            arguments = listOf(
                navArgument("material_explorer_type") { type = materialExplorerTypeArgument; defaultValue = 0 },
                navArgument("menu") { type = materialExplorerMenuArgument; nullable = true }
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = materialExplorerDeepLink
                }
            )
        ) {
            materialExplorerScreen(navController = navController, scaffoldState = scaffoldState)
        }

        // Navigating to "als_viewer" opens this start destination, whose pattern must match a
        // route that alsViewerNavGraph registers; building the graph fails otherwise.
        navigation(
            startDestination = "new_als_viewer/{als_viewer_mode}",
            route = "als_viewer"
        ) {
            alsViewerNavGraph(navController = navController)
        }

        // pls_viewer_mode is a path placeholder with no default, so the route used to navigate
        // here must include a segment after "user_pls_viewer/"; a route without it does not match.
        composable(
            route = "user_pls_viewer/{pls_viewer_mode}",
            arguments = listOf(
                navArgument("pls_viewer_mode") { type = plsViewerModeArgument }
            )
        ) {
            plsViewerScreen(
                navController = navController,
                viewModel = viewModel
            )
        }

        // The screen reads user_material_id from its back stack entry, parsed by
        // userMaterialIdArgument, and it must be present in the route.
        composable(
            route = "user_material_detail/{user_material_id}",
            arguments = listOf(
                navArgument("user_material_id") { type = userMaterialIdArgument }
            )
        ) {
            userMaterialDetailScreen(
                navController = navController,
                viewModel = viewModel
            )
        }

        composable(
            route = Screen.UserWithdrawal.route
        ) {
            userWithdrawalScreen(viewModel = viewModel)
        }

        // Opened either by route or by a URI matching bookshelfDeepLink. All four arguments are
        // declared, and optional, so both entry paths can supply them.
        composable(
            route = Screen.Bookshelf.route,
            arguments = listOf(
                navArgument("bookshelf_type") { type = bookshelfTypeArgument; nullable = true },
                navArgument("action") { type = bookshelfActionArgument; nullable = true },
                navArgument("material_id") { type = bookshelfMaterialIdArgument; nullable = true },
                navArgument("menu") { type = bookshelfMenuArgument; nullable = true }
            ),
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = bookshelfDeepLink
                }
            )
        ) {
            bookshelfScreen(navController = navController)
        }

        composable(
            route = Screen.AllMenu.route
        ) {
            allMenuScreen(
                viewModel = viewModel,
                navController = navController,
                showMessenger = showMessenger
            )
        }

        composable(
            route = Screen.Settings.route
        ) {
            settingsScreen(navController = navController)
        }

        // Shown as a dialog window over the current screen. usePlatformDefaultWidth = false
        // removes the platform's default width limit and leaves the size to the composable. A back
        // press or a tap outside pops the dialog off the back stack.
        dialog(
            route = "material_detail/{material_id}",
            arguments = listOf(
                navArgument("material_id") { type = materialDetailIdArgument }
            ),
            dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            materialDetailDialog(viewModel, navController)
        }

        composable(
            route = "orzo_class",
        ) {
            orzoClassScreen(
                viewModel = viewModel,
                navController = navController,
                scaffoldState = scaffoldState
            )
        }

        // The two path arguments come in a fixed order. A route such as
        // "class_material_detail/12/3" yields class_material_id "12" and organization_classroom_id
        // "3", each converted by its own NavType.
        composable(
            route = "class_material_detail/{class_material_id}/{organization_classroom_id}",
            arguments = listOf(
                navArgument("class_material_id") { type = classMaterialIdArgument },
                navArgument("organization_classroom_id") { type = organizationClassroomIdArgument }
            )
        ) {
            classMaterialDetailScreen(
                scaffoldState = scaffoldState,
                navController = navController
            )
        }

        // Registers the class-material purchase destination. Both callbacks are created here from
        // navController while the graph is built.
        classMaterialPurchase(
            onBack = classMaterialPurchaseBack(navController),
            onClick = classMaterialPurchaseAction(navController)
        )

        // It dismisses the same way as material_detail. class_page_type is a required path
        // argument parsed by classPageTypeArgument.
        dialog(
            route = "add_class_content/{class_page_type}",
            arguments = listOf(
                navArgument("class_page_type") { type = classPageTypeArgument }
            ),
            dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            addClassContentDialog(viewModel = viewModel, navController = navController)
        }

        // The class-content purchase destination receives only a back callback, built from
        // navController as the graph is constructed.
        classContentPurchase(onBack = classContentPurchaseBack(navController))

        composable(
            route = "user_notification/{user_notification_type}",
            arguments = listOf(
                navArgument("user_notification_type") { type = userNotificationTypeArgument }
            )
        ) {
            userNotificationScreen(navController = navController)
        }

        // This start-destination pattern must match a route that problemQuestionNavGraph
        // registers, or graph construction fails.
        navigation(
            startDestination = "problem_question_detail/{question_id}",
            route = "question_detail"
        ) {
            problemQuestionNavGraph(navController = navController)
        }
    }
}
/**
 * Builds the sign-in screens as their own nested graph routed "login", separate from "home", so
 * either graph can be named as a navigation target. Only the email and phone sign-in screens
 * receive showMessenger; the others take just the controller.
 */
fun NavGraphBuilder.loginNavGraph(navController: NavHostController, showMessenger: () -> Unit) {
    navigation(startDestination = "new_welcome",
        route = "login"
    ) {
        composable(
            route = "new_welcome"
        ) {
            welcomeScreen(navController = navController)
        }

        composable(
            route = "sign_in_selection_screen"
        ) {
            signInSelectionScreen(navController = navController)
        }

        composable(
            route = "sign_in_email_screen",
        ) {
            signInEmailScreen(
                showMessenger = showMessenger,
                navController = navController
            )
        }

        composable(
            route = "sign_in_phone_screen",
        ) {
            signInPhoneScreen(
                showMessenger = showMessenger,
                navController = navController
            )
        }

        composable(
            route = "reset_password_screen",
        ) {
            resetPasswordScreen(navController = navController)
        }

        composable(
            route = "sign_up_email_screen",
        ) {
            signUpEmailScreen(navController = navController)
        }

        composable(
            route = "sign_up_phone_screen",
        ) {
            signUpPhoneScreen(navController = navController)
        }
    }
}

/**
 * Registers two destinations that show the same PurchaseMainView, one full-screen and one as a
 * dialog. Both read the shared viewModel and use the caller's onBack.
 */
fun NavGraphBuilder.purchaseNavGraph(
    viewModel: MainViewModel,
    onBack: () -> Unit
) {
    // present_context is a query argument, so both "purchase" and "purchase?present_context=X"
    // match this route. When the query is left out, the argument is null and the fallback below
    // applies.
    composable(
        route = "purchase?present_context={present_context}",
        arguments = listOf(
            navArgument("present_context") { type = presentContextArgument; nullable = true }
        )
    ) { backStackEntry ->
        val rawContext = backStackEntry.arguments?.getString("present_context")
            ?: PresentContext.DEFAULT.rawValue

        // rawContext is the query value, or PresentContext.DEFAULT.rawValue when the argument is
        // absent. premiumExpiredAt is null whenever userData is null. The showMessenger slot calls
        // purchaseMainClick(viewModel) on each invocation.
        PurchaseMainView(
            showMessenger = {
                purchaseMainClick(viewModel)
            },
            presentContext = PresentContext.from(rawContext),
            premiumExpiredAt = viewModel.state.userData?.premiumExpiredAt,
            userDataInfo = viewModel.state.userData,
            onBack = onBack
        )
    }

    // The dialog variant uses its own route prefix and its own NavType, so callers choose the
    // presentation by route. usePlatformDefaultWidth = false lets the 0.8 fraction below apply to
    // the whole window instead of the platform's default dialog width; back press and outside taps
    // keep their default dismiss behaviour.
    dialog(
        route = "purchase_dialog?present_context={present_context}",
        arguments = listOf(
            navArgument("present_context") { type = presentContextDialogArgument; nullable = true }
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false)
    ) { backStackEntry ->
        val rawContext = backStackEntry.arguments?.getString("present_context")
            ?: PresentContext.DEFAULT.rawValue

        // fillMaxSize(0.8f) takes 80% of the available width and height. For example, a 400 by 800
        // dp window gives a 320 by 640 dp panel, which is then clipped to 20 dp rounded corners.
        PurchaseMainView(
            modifier = Modifier
                .fillMaxSize(0.8f)
                .clip(RoundedCornerShape(20.dp)),
            showMessenger = {
                purchaseMainClick(viewModel)
            },
            presentContext = PresentContext.from(rawContext),
            premiumExpiredAt = viewModel.state.userData?.premiumExpiredAt,
            userDataInfo = viewModel.state.userData,
            onBack = onBack
        )
    }
}

/**
 * Registers four dialog routes under the shared "pdf_extension/" prefix. Three of them turn off
 * dismissOnBackPress and dismissOnClickOutside, so they close only through the onBack callback
 * given to their composable. The use-guide dialog keeps the default dismiss behaviour.
 */
fun NavGraphBuilder.pdfExtensionComposableBlock(
    navController: NavHostController
) {
    // userTextbookId is a required path argument parsed by userTextbookIdArgument.
    // usePlatformDefaultWidth keeps its default of true, so the platform's own dialog width limit
    // can still narrow the window below the computed size.
    dialog(
        route = "pdf_extension/pdf_extension_search_dialog/{userTextbookId}",
        arguments = listOf(
            navArgument("userTextbookId") { type = userTextbookIdArgument }
        ),
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The configuration is read on each composition of this dialog, so a rotation or resize
        // recomputes the size.
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        // Caps for this dialog, in dp, compared against the screen size in dp.
        val maxWindowWidth = 440
        val maxWindowHeight = 645

        // Keep the dialog within the screen bounds
        val width = if (screenWidth > maxWindowWidth) maxWindowWidth else screenWidth
        val height = if (screenHeight > maxWindowHeight) maxWindowHeight else screenHeight

        // Example: a 360 by 800 dp phone gives width 360, which is under the 440 cap, and height
        // 645, the cap. The dialog is therefore 360 by 645 dp before its corners are clipped. The
        // three callbacks are built from navController for the dismiss, confirm and select
        // actions.
        PDFExtensionSearchDialog(
            modifier = Modifier
                .size(
                    width.dp,
                    height.dp,
                )
                .clip(RoundedCornerShape(20.dp)),
            onBack = pdfSearchDismiss(navController = navController),
            linkDialogWebPage = pdfSearchConfirm(navController = navController),
            navigateToPDFExtensionLinkStatus = pdfSearchSelect(navController = navController)
        )
    }

    // Back press and outside taps also close this dialog, since it keeps the default dismiss
    // behaviour. With the platform width limit off, fillMaxSize(0.85f) takes 85% of the window in
    // each direction.
    dialog(
        route = "pdf_extension/pdf_extension_use_guide_dialog",
        dialogProperties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        PDFExtensionUseGuideDialog(
            modifier = Modifier
                .fillMaxSize(0.85f)
                .clip(RoundedCornerShape(20.dp)),
            onBack = pdfUseGuideDismiss(navController = navController),
        )
    }

    // The three placeholders are not declared with navArgument, so Navigation reads their values
    // as strings. Callers must still supply all three segments for the route to match.
    dialog(
        route = "pdf_extension/pdf_extension_offset_guide_dialog/{userTextbookId}/{pdfExtensionId}/{userTextbookExtensionId}",
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        val screenHeight = configuration.screenHeightDp
        // Same clamping as the search dialog, with larger caps. For example, an 800 by 1280 dp
        // tablet gets 548 by 885 dp, while a 360 by 640 dp phone keeps its full 360 by 640.
        val maxWindowWidth = 548
        val maxWindowHeight = 885

        // Keep the dialog within the screen bounds
        val width = if (screenWidth > maxWindowWidth) maxWindowWidth else screenWidth
        val height = if (screenHeight > maxWindowHeight) maxWindowHeight else screenHeight

        PDFExtensionPageOffsetDialog(
            modifier = Modifier
                .size(
                    width.dp,
                    height.dp,
                )
                .clip(RoundedCornerShape(20.dp)),
            onBack = pdfOffsetDismiss(navController = navController),
        )
    }

    // Like the offset dialog, its userTextbookId and newLinkRequest placeholders are undeclared.
    // It applies no size modifier here, so PDFExtensionLinkStatusDialog and the platform's default
    // width decide its size.
    dialog(
        route = "pdf_extension/pdf_extension_link_requested_dialog/{userTextbookId}/{newLinkRequest}",
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        PDFExtensionLinkStatusDialog(
            onBack = pdfLinkStatusDismiss(navController = navController)
        )
    }
}
