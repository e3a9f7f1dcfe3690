/*
 * Holds the view model and exposes its delete as a one-argument function value.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for deleting a content item.
 */
internal class DeleteUserClassContent(
    private val viewModel: ClassMainViewModel,
) : (UserClassContentId) -> Unit {
    /**
     * Passes the id through unchanged, with no check of its own.
     */
    override fun invoke(it: UserClassContentId) = viewModel.deleteUserClassContent(it)
}
