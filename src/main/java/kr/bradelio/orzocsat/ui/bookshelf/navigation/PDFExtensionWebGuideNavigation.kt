/*
 * Defines a fixed route with no arguments for the PDF extension use-guide dialog, plus a
 * navigation helper.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController

private const val SCREEN_PDF_EXTENSION = "pdf_extension"
private const val USE_GUIDE_DIALOG = "pdf_extension_use_guide_dialog"

const val ROUTE_SCREEN_PDF_EXTENSION_USE_GUIDE_DIALOG =
    "$SCREEN_PDF_EXTENSION/$USE_GUIDE_DIALOG"

/**
 * The constant needs no substitution, so it is navigated to directly.
 */
fun NavController.navigateToPDFExtensionGuideDialog() {
    this.navigate(ROUTE_SCREEN_PDF_EXTENSION_USE_GUIDE_DIALOG)
}
