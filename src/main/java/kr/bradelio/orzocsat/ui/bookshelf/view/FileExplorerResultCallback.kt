/*
 * Forwards only the first picked file URI to explanationFileUpdate; an empty list does nothing.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import android.net.Uri

internal class FileExplorerResultCallback(
    private val state: BookshelfUserMaterialDetailViewState,
) : (List<Uri>) -> Unit {
    override fun invoke(fileUris: List<Uri>) {
        if (fileUris.isNotEmpty()) {
            state.explanationFileUpdate(fileUris.first())
        }
    }
}
