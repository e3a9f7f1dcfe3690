/*
 * Reads the three ids of the page-offset dialog route from saved state. userPDFExtensionId comes
 * from the userTextbookExtensionId argument, and any missing id throws IllegalStateException.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.lifecycle.SavedStateHandle

internal class PDFExtensionOffsetArgs(
    val userTextbookId : String,
    val userPDFExtensionId : String,
    val pdfExtensionId : String
) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(
                userTextbookId = checkNotNull(savedStateHandle[ARG_USER_TEXTBOOK_ID]),
                userPDFExtensionId = checkNotNull(savedStateHandle[ARG_USER_TEXTBOOK_EXTENSION_ID]),
                pdfExtensionId = checkNotNull(savedStateHandle[ARG_PDF_EXTENSION_ID])
            )
}
