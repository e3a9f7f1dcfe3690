/*
 * Fixed set of three top-bar actions for the my-PDF list.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

enum class MyPDFListTopBarCommand {
    DELETE_ACTIVATE,
    SHOW_SECTION_FILTER_LIST,
    DELETE_FILES
}
