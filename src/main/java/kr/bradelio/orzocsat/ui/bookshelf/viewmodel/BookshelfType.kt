/*
 * Lists the bookshelf tabs, each with a stored string value, a title string resource and a tab
 * position from 0 to 4.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import kr.bradelio.orzocsat.R

enum class BookshelfType(val rawValue: String, val titleRes: Int, val index: Int) {
    CSAT_EXAM_PAPER("csatExamPaper", R.string.bookshelf_type_csat_exam_paper, 0),
    SCHOOL_EXAM_PAPER("schoolExamPaper", R.string.bookshelf_type_school_exam_paper, 1),
    TEXTBOOK("textbook", R.string.bookshelf_type_textbook, 2),
    REVIEW_NOTE("reviewNote", R.string.bookshelf_type_review_note, 3),
    MY_PDF("myPdf", R.string.bookshelf_type_my_pdf, 4)
    ;

    companion object {
        /**
         * Matches rawValue exactly and case-sensitively, so from("myPdf") gives MY_PDF while
         * from("MyPdf") or unknown text gives null.
         */
        fun from(findValue: String): BookshelfType? = BookshelfType.entries.firstOrNull { it.rawValue == findValue }
    }
}
