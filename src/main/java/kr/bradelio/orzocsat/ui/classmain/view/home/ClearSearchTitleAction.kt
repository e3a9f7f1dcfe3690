/*
 * Sends an empty string to the title-change callback it wraps, each time it is invoked.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

class ClearSearchTitleAction(
    private val onTitleChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() = onTitleChange("")
}
