package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag

// Grid item key: the tag's code.
private object ProblemTagCodeKey : (ReviewNoteProblemTag) -> Any? {
    override fun invoke(tag: ReviewNoteProblemTag): Any? {
        // Codes must be unique among grid items, because Compose throws on duplicate keys.
        return tag.code
    }
}
