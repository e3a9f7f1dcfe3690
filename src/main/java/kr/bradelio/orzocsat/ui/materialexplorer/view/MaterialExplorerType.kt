/*
 * Defines the three material explorer screen types, each tying a fixed page position to a title
 * string resource and a tag string. The companion lookups map a page index or a tag back to its
 * type, so the enum works as the single source for pages and tags.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import kr.bradelio.orzocsat.R

/**
 * material filter screen's type.
 */
enum class MaterialExplorerType(
    val pageIndex: Int,
    val titleRes: Int,
    val tagName: String,
) {
    CSAT_EXAM_PAPER(
        pageIndex = 0,
        titleRes = R.string.material_explorer_filter_csat_exam_paper,
        tagName = "csatExamPaper",
    ),
    SCHOOL_EXAM_PAPER(
        pageIndex = 1,
        titleRes = R.string.material_explorer_filter_school_exam_paper,
        tagName = "schoolExamPaper",
    ),
    TEXTBOOK(
        pageIndex = 2,
        titleRes = R.string.material_explorer_filter_textbook,
        tagName = "textbook",
    ),
    ;

    companion object {
        val availableTypes = values()

        /**
         * Matches only indices 0 to 2; any other value, such as 3, throws NoSuchElementException.
         */
        fun from(pageIndex: Int) = MaterialExplorerType
            .values()
            .first { it.pageIndex == pageIndex }

        /**
         * Returns null for an unknown tag rather than throwing.
         */
        fun from(tagName: String) = MaterialExplorerType
            .values()
            .firstOrNull { it.tagName == tagName }
    }
}
