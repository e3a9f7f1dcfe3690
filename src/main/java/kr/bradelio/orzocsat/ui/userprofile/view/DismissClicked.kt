/*
 * Wraps a dismiss callback in a class and calls it unchanged each time the class is invoked.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

class DismissClicked(val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
