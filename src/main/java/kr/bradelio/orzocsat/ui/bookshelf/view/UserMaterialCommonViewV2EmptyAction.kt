/*
 * A file-private no-op callback: invoking it does nothing and returns Unit.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

private object UserMaterialCommonViewV2EmptyAction : () -> Unit {
    override fun invoke() {}
}
