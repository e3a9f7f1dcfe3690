/*
 * Builds the route for the PDF extension link-status dialog.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController

private const val SCREEN_PDF_EXTENSION = "pdf_extension"
private const val LINK_REQUESTED_DIALOG = "pdf_extension_link_requested_dialog"
const val ARG_NEW_LINK_REQUEST = "newLinkRequest"

internal const val ROUTE_SCREEN_PDF_EXTENSION_LINK_REQUESTED_DIALOG =
    "$SCREEN_PDF_EXTENSION/$LINK_REQUESTED_DIALOG/{$ARG_USER_TEXTBOOK_ID}/{$ARG_NEW_LINK_REQUEST}"

/**
 * The flag travels as a path segment, "newRequest" or "exist". For id 42 and false the path ends
 * in "/42/exist", which PDFExtensionLinkStatusArgs reads back as false.
 */
fun NavController.navigateToPDFExtensionLinkingStatusDialog(userTextbookId : String, newLinkRequest : Boolean = true) =
    navigate("$SCREEN_PDF_EXTENSION/$LINK_REQUESTED_DIALOG/$userTextbookId/${if (newLinkRequest) "newRequest" else "exist"}")
