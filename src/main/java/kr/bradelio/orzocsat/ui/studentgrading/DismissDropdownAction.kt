/*
 * Closes the dropdown by passing false to the supplied toggle callback.
 */
package kr.bradelio.orzocsat.ui.studentgrading

internal class DismissDropdownAction(
    private val toggleDropdown: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = toggleDropdown(false)
}
