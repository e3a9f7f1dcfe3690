/*
 * Builds the bookshelf destinations of the nav graph: the bookshelf tabs and a user material's
 * detail, plus the callbacks of the PDF+ dialogs. Each screen reads its arguments from the current
 * back stack entry, captured once with remember, and hands every navigation step to lambdas over
 * the NavHostController. Once the user changes the bookshelf tab, that entry's saved state holds
 * the type, and it outranks the route argument when the screen composes again. Most PDF+ callbacks
 * pop the top of the back stack; the search select pops first and then opens the status dialog.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialDetailView
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfView
import kr.bradelio.orzocsat.ui.bookshelf.view.rememberBookshelfUserMaterialDetailViewState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.main.view.BookshelfDeepLinkAction
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchase
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchaseDialog
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.navigateToALSViewer
import kr.bradelio.orzocsat.viewer.plsviewer.navigation.navigateToPLSViewer

/**
 * All six are StringType, so each argument arrives as a nullable String and is parsed where it is
 * used, such as BookshelfType.from for the type.
 */
val bookshelfTypeArgument: NavType<String?> = NavType.StringType
val bookshelfActionArgument: NavType<String?> = NavType.StringType
val bookshelfMaterialIdArgument: NavType<String?> = NavType.StringType
val bookshelfMenuArgument: NavType<String?> = NavType.StringType
val userMaterialIdArgument: NavType<String?> = NavType.StringType
val userTextbookIdArgument: NavType<String?> = NavType.StringType

/**
 * `orzo://bookshelf`, with the route's optional query arguments.
 */
const val bookshelfDeepLink =
    "orzo://bookshelf?$ARG_BOOKSHELF_TYPE={$ARG_BOOKSHELF_TYPE}&$ARG_ACTION={$ARG_ACTION}&$ARG_MATERIAL_ID={$ARG_MATERIAL_ID}&menu={menu}"

/**
 * The bookshelf tabs. The type comes from the route or, from navigateToBookshelfType, from
 * the entry's saved state; action and material_id make the deep-link action.
 */
@Composable
fun bookshelfScreen(navController: NavHostController) {
    // remember has no key, so the entry is read on the first composition only, and later
    // recompositions keep that same entry.
    val entry = remember { navController.currentBackStackEntry }
    val arguments = entry?.arguments
    // Read on every composition, not remembered: a type saved by onTypeChanged wins over the
    // route's argument, so the last chosen tab shows instead of the one the route asked for.
    val typeValue = entry?.savedStateHandle?.get<String>(ARG_BOOKSHELF_TYPE) ?: arguments?.getString(ARG_BOOKSHELF_TYPE)
    // Keyed on the entry, so the deep-link action is built once per entry; it needs both action
    // and material id, and if either is missing there is no action.
    val action = remember(entry) {
        val actionValue = arguments?.getString(ARG_ACTION)
        val materialId = arguments?.getString(ARG_MATERIAL_ID)
        if (actionValue != null && materialId != null) BookshelfDeepLinkAction.create(actionValue, materialId) else null
    }
    BookshelfView(
        navController = navController,
        type = typeValue?.let { BookshelfType.from(it) },
        onTypeChanged = { name ->
            BookshelfType.entries.firstOrNull { it.name == name }?.let {
                // Names that match no BookshelfType entry are dropped; a match is stored as its
                // rawValue, which is the form the type line above passes to BookshelfType.from.
                entry?.savedStateHandle?.set(ARG_BOOKSHELF_TYPE, it.rawValue)
            }
        },
        action = action,
    )
}

/**
 * The user material detail of `user_material_detail/{user_material_id}`.
 */
@Composable
fun userMaterialDetailScreen(navController: NavHostController, viewModel: MainViewModel) {
    // With no current entry there is nothing to key the state on, so the screen draws nothing.
    val entry = remember { navController.currentBackStackEntry } ?: return
    // The view state is remembered per entry. The status dialog opened from here passes false,
    // while the search's select path passes true.
    val state = rememberBookshelfUserMaterialDetailViewState(
        key = entry,
        onBack = { navController.popBackStack() },
        navigateToALSViewer = { navController.navigateToALSViewer(it) },
        navigateToPLSViewer = navController::navigateToPLSViewer,
        navigateToPurchase = { navController.navigateToPurchase(PresentContext.USER_MATERIAL_DETAIL) },
        navigateToPurchaseDialog = { navController.navigateToPurchaseDialog(PresentContext.USER_MATERIAL_DETAIL) },
        navigateToPDFPlusSearchDialog = { navController.navigateToPDFExtensionSearchDialog(it) },
        navigateToPDFExtensionStatusDialog = { navController.navigateToPDFExtensionLinkingStatusDialog(it, false) },
        showPDFPlusGuide = { navController.navigateToPDFExtensionGuideDialog() },
        navigateToPremiumItemDialog = { navController.navigateToPurchaseDialog(PresentContext.USER_MATERIAL_DETAIL) },
    )
    // Set on every composition, so a change in the main view model's expired flag reaches the
    // remembered state object.
    state.isExpiredUser = viewModel.state.isExpiredUser
    BookshelfUserMaterialDetailView(state = state)
}

// PDF+ dialog callbacks

fun pdfSearchDismiss(navController: NavHostController): () -> Unit = { navController.popBackStack() }

/** Opens the use guide from the search dialog's link. */
fun pdfSearchConfirm(navController: NavHostController): () -> Unit = { navController.navigateToPDFExtensionGuideDialog() }

/** A manual link request was sent: the search closes and the request's status shows. */
fun pdfSearchSelect(navController: NavHostController): (String) -> Unit = { userTextbookId ->
    navController.popBackStack()
    navController.navigateToPDFExtensionLinkingStatusDialog(userTextbookId, true)
}

/**
 * Each of these three dismissals pops only the top of the back stack.
 */
fun pdfUseGuideDismiss(navController: NavHostController): () -> Unit = { navController.popBackStack() }

fun pdfOffsetDismiss(navController: NavHostController): () -> Unit = { navController.popBackStack() }

fun pdfLinkStatusDismiss(navController: NavHostController): () -> Unit = { navController.popBackStack() }
