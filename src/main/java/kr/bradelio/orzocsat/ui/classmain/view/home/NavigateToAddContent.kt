package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.State

/**
 * Capturing lambda for the add-content navigation with the currently
 * selected page type.
 */
internal class NavigateToAddContent(
    private val navigateToAddClassContent: (ClassPageType) -> Unit,
    private val selectedPageType: State<ClassPageType>,
) : () -> Unit {
    override fun invoke() {
        // The state is read when invoked, not when constructed, so the latest page type is sent.
        navigateToAddClassContent(selectedPageType.value)
    }
}
