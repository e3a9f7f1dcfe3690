/*
 * Declares the route for the PDF extension page-offset guide dialog and a helper that fills its
 * three path segments.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController

private const val SCREEN_PDF_EXTENSION = "pdf_extension"
private const val PAGE_OFFSET_DIALOG = "pdf_extension_offset_guide_dialog"
const val ARG_PDF_EXTENSION_ID = "pdfExtensionId"
const val ARG_USER_TEXTBOOK_EXTENSION_ID = "userTextbookExtensionId"

internal const val ROUTE_SCREEN_PDF_EXTENSION_PAGE_OFFSET_DIALOG =
    "$SCREEN_PDF_EXTENSION/$PAGE_OFFSET_DIALOG/{$ARG_USER_TEXTBOOK_ID}/{$ARG_PDF_EXTENSION_ID}/{$ARG_USER_TEXTBOOK_EXTENSION_ID}"

/**
 * Arguments go in route order, so userPDFExtensionId fills the userTextbookExtensionId slot, which
 * PDFExtensionOffsetArgs reads back.
 */
fun NavController.navigateToPDFExtensionOffsetDialog(userTextbookId : String, pdfExtensionId : String, userPDFExtensionId : String) =
    navigate("$SCREEN_PDF_EXTENSION/$PAGE_OFFSET_DIALOG/$userTextbookId/$pdfExtensionId/$userPDFExtensionId")
