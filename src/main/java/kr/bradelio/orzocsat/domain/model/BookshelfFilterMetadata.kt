/*
 * Holds selectable filter items; only isSelected is mutable, so a selection can be toggled on an
 * existing item.
 */
package kr.bradelio.orzocsat.domain.model

data class BookshelfFilterMetadata(
    val sections: List<FilterItem> = mutableListOf()
) {
    data class FilterItem(
        val code: String = "",
        val name: String = "",
        var isSelected: Boolean = false
    )
}
