/*
 * Reads the user textbook id for the PDF extension search screen from saved state, throwing
 * IllegalStateException when it is absent.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.lifecycle.SavedStateHandle

internal class PDFExtensionSearchArgs(
    val userTextbookId : String
) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(
                userTextbookId = checkNotNull(savedStateHandle[ARG_USER_TEXTBOOK_ID])
            )
}
