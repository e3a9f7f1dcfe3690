/*
 * A fixed set of home shortcuts, each tying a bookshelf type to the icon and title resources shown
 * for it.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType

/**
 * All properties are read-only. The annotations let lint check that icon holds a drawable id and
 * title holds a string id.
 */
enum class ShortcutButton(val type: BookshelfType, @DrawableRes val icon: Int, @StringRes val title: Int) {
    CSATExamPaperButton(BookshelfType.CSAT_EXAM_PAPER, R.drawable.oz_home_shortcut_test, R.string.home_csat_exam_paper_shortcut_title), // 기출문제
    SchoolExamPaperButton(BookshelfType.SCHOOL_EXAM_PAPER, R.drawable.oz_home_shortcut_school, R.string.home_school_exam_paper_shortcut_title), // 교내시험
    TextbookButton(BookshelfType.TEXTBOOK, R.drawable.oz_home_shortcut_textbook, R.string.home_textbook_shortcut_title), // 교과서
    MyPDFButton(BookshelfType.MY_PDF, R.drawable.oz_home_shortcut_mypdf, R.string.home_mypdf_shortcut_title)
}
