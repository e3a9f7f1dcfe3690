/*
 * Maps an offset to minus a fifth of it, truncated toward zero: 12 gives -2.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

internal val ALSPreviewGroupOffset: (Int) -> Int = { offset ->
    -offset / 5
}
