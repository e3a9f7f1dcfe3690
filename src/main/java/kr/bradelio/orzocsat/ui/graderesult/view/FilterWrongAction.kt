/*
 * Packs a filter callback and a dismiss callback into one action that applies WRONG, then
 * dismisses.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultFilterState

internal class FilterWrongAction(
    private val applyFilter: (GradeResultFilterState) -> Unit,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        applyFilter(GradeResultFilterState.WRONG)
        onDismiss()
    }
}
