/*
 * A file-private callback whose invoke always returns null instead of Unit.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

private object UserMaterialCommonViewV2NullAction : () -> Unit? {
    override fun invoke(): Nothing? = null
}
