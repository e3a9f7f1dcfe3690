/*
 * Click callback bound to one material and a navigation function; every call forwards that stored
 * material to the function.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

internal class BookshelfUserMaterialOpenAction2(
    private val navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
    private val material: UserORZOMaterial,
) : () -> Unit {
    override fun invoke() {
        navigateToUserMaterialDetail(material)
    }
}
