/*
 * A key function that returns null for any item.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

private object TwoDepthALSPreviewNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
