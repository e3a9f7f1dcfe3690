/*
 * Wraps exam papers, mock exams and textbooks in one sealed type, so callers can handle every kind
 * in an exhaustive when and read productId without knowing which kind they hold.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook

/**
 * productId is taken from the wrapped item when each variant is built and may be null.
 */
sealed class UserClassContent(val productId: String?) {
    data class ExamPaper(val userClassExamPaper: UserClassExamPaper) : UserClassContent(userClassExamPaper.examPaper.productId)
    data class MockExam(val userClassMockExam: UserClassMockExam) : UserClassContent(userClassMockExam.mockExam.productId)
    data class Textbook(val userClassTextbook: UserClassTextbook) : UserClassContent(userClassTextbook.textbook.productId)
}
