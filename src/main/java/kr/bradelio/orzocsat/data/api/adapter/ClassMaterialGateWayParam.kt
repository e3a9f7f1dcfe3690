/*
 * Gathers the filters, sort order and paging for a class material query, with a string name for
 * each setting kept as a constant.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kr.bradelio.orzocsat.usecase.SortDirection
import kr.bradelio.orzocsat.usecase.SortKey

/**
 * The classroom, title, page index and tag list may be null, but the sort key, sort direction and
 * both flags are always required.
 */
data class ClassMaterialGateWayParam(
    val organizationId: String,
    val classroomId: String?,
    val title: String?,
    val pageIndex: Int?,
    val sortKey: SortKey,
    val sortDirection: SortDirection,
    val tagIds: List<String>?,
    val isDueSoon: Boolean,
    val hasTimeLimit: Boolean,
) {
    companion object {
        const val TITLE = "title"
        const val TAG_IDS = "tagIds[]"
        const val IS_DUE_SOON = "isDueSoon"
        const val HAS_TIME_LIMIT = "hasTimeLimit"
        const val SORT_KEY = "sortKey"
        const val SORT_DIRECTION = "sortDirection"
        const val ITEMS_PAGE = "itemsPerPage"
        /**
         * Fixed page size "20", stored as a string to go with the ITEMS_PAGE name.
         */
        const val ITEMS_PER_PAGE = "20"
        const val PAGE_INDEX = "pageIndex"
    }
}
