/*
 * Reads the link-status dialog arguments from saved state. A missing value throws
 * IllegalStateException, and the flag is true only for the text "newRequest".
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.lifecycle.SavedStateHandle

internal class PDFExtensionLinkStatusArgs(
    val userTextbookId : String,
    val newLinkRequest : Boolean
) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(
                userTextbookId = checkNotNull(savedStateHandle[ARG_USER_TEXTBOOK_ID]),
                newLinkRequest = (checkNotNull(savedStateHandle.get<Any>(ARG_NEW_LINK_REQUEST)) == "newRequest")
            )
}
