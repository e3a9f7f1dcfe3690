package kr.bradelio.orzocsat.ui.bookshelf.view

// Shared instance used when no content type is given; always yields null.
class ReviewNoteGridNullKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = ReviewNoteGridNullKey()
    }
}
