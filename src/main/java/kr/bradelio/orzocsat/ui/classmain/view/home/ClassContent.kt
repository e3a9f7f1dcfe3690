/*
 * Wraps the three class content models in one sealed type, so a single list or paging source can
 * hold any of them. Each subclass copies the shared fields out of its wrapped model when it is
 * built and also keeps the model itself. Callers read common fields from the base type and reach
 * type-specific data by matching on the subclass.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.ClassExamPaper
import kr.bradelio.orzocsat.domain.model.ClassMockExam
import kr.bradelio.orzocsat.domain.model.ClassTextbook

sealed class ClassContent(
    val id: String,
    val title: String,
    val thumbnailURL: String,
    val productId: String?,
    val tutorName: String
) {
    /**
     * As data classes, the subclasses compare only the wrapped model for equality, not the copied
     * base fields. The tutor's nickname becomes tutorName.
     */
    data class ExamPaper(val examPaper: ClassExamPaper) : ClassContent(
        id = examPaper.id,
        title = examPaper.title,
        thumbnailURL = examPaper.thumbnailURL,
        productId = examPaper.productId,
        tutorName = examPaper.tutor.nickname
    )

    data class MockExam(val mockExam: ClassMockExam) : ClassContent(
        id = mockExam.id,
        title = mockExam.title,
        thumbnailURL = mockExam.thumbnailURL,
        productId = mockExam.productId,
        tutorName = mockExam.tutor.nickname
    )

    data class Textbook(val textbook: ClassTextbook) : ClassContent(
        id = textbook.id,
        title = textbook.title,
        thumbnailURL = textbook.thumbnailURL,
        productId = textbook.productId,
        tutorName = textbook.tutor.nickname
    )
}
