/*
 * Content-type selector that returns null for every item it receives.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
