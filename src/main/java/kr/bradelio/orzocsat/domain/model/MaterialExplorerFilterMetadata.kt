/*
 * Holds the explorer's filter groups for each material kind, and each group holds the items a user
 * can select.
 */
package kr.bradelio.orzocsat.domain.model

data class MaterialExplorerFilterMetadata(
    val examPaperFilters: List<FilterGroup> = mutableListOf(),
    val schoolExamPaperFilters: List<FilterGroup> = mutableListOf(),
    val textbookFilters: List<FilterGroup> = mutableListOf()
) {
    data class FilterGroup(
        val code: String = "",
        val name: String = "",
        val openByDefault: Boolean = false,
        val items: List<FilterItem> = mutableListOf()
    ) {
        /**
         * Both values are computed once when the group is built, so changing an item's isSelected
         * afterward leaves them unchanged until a new group is made.
         */
        val selectedCount: Int = items.count { it.isSelected }
        val selectedItems: List<FilterItem> = items.filter { it.isSelected }
    }

    data class FilterItem(
        val code: String = "",
        val name: String = "",
        var isSelected: Boolean = false
    )
}
