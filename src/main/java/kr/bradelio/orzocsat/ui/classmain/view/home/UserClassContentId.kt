/*
 * Tags a string id as belonging to either an exam paper or a textbook.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

sealed class UserClassContentId {
    data class ExamPaper(val userClassExamPaperId: String) : UserClassContentId()
    data class Textbook(val userClassTextbookId: String) : UserClassContentId()
}
