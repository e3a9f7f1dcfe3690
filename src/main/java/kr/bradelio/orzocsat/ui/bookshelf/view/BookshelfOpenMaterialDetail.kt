/*
 * Callback that navigates to the material detail screen for the material ID fixed at construction;
 * each invocation starts the same navigation.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.navigation.NavController

import kr.bradelio.orzocsat.ui.materialexplorer.navigation.navigateToMaterialDetail

/**
 * Opens material detail navigation.
 */
internal class BookshelfOpenMaterialDetail(
    private val navController: NavController,
    private val materialId: String
) : () -> Unit {
    override fun invoke() {
        navController.navigateToMaterialDetail(materialId)
    }
}
