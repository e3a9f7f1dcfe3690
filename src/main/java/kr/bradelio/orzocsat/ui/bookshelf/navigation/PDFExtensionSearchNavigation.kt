/*
 * Defines the search dialog route template, whose last segment is a path argument, and navigates
 * to it by filling that segment.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController

private const val SCREEN_PDF_EXTENSION = "pdf_extension"
private const val SEARCH_DIALOG = "pdf_extension_search_dialog"

const val ARG_USER_TEXTBOOK_ID = "userTextbookId"
const val ROUTE_SCREEN_PDF_EXTENSION_SEARCH_DIALOG =
    "$SCREEN_PDF_EXTENSION/$SEARCH_DIALOG/{$ARG_USER_TEXTBOOK_ID}"

/**
 * The id replaces the {userTextbookId} placeholder, so id 42 gives
 * pdf_extension/pdf_extension_search_dialog/42.
 */
fun NavController.navigateToPDFExtensionSearchDialog(userPLSId: String) {
    this.navigate("$SCREEN_PDF_EXTENSION/$SEARCH_DIALOG/$userPLSId")
}
