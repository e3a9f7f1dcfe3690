/*
 * Builds one serializable log record from any of four user-class content types, pairing the
 * classroom with a shared content id, a per-user content id, an optional section and a title. Each
 * create overload takes the classroom and userContentId from the user-class wrapper and the title
 * from the wrapped content. contentId and section come from the wrapped content too, except for
 * materials.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook

/**
 * Serializable lets kotlinx.serialization encode this record, which also requires
 * OrganizationClassroomId and CSATSection to be serializable.
 */
@Serializable
data class LogContentInfo(
    val organizationClassroomId: OrganizationClassroomId,
    val contentId: String,
    val userContentId: String,
    val section: CSATSection?,
    val title: String
) {
    companion object {
        /**
         * contentId comes from the wrapped mock exam itself, while userContentId is the id of the
         * user-class wrapper around it.
         */
        fun create(userClassMockExam: UserClassMockExam) = LogContentInfo(
            organizationClassroomId = userClassMockExam.organizationClassroomId,
            contentId = userClassMockExam.mockExam.id,
            userContentId = userClassMockExam.id,
            section = userClassMockExam.mockExam.section,
            title = userClassMockExam.mockExam.title
        )
        fun create(userClassExamPaper: UserClassExamPaper) = LogContentInfo(
            organizationClassroomId = userClassExamPaper.organizationClassroomId,
            contentId = userClassExamPaper.examPaper.id,
            userContentId = userClassExamPaper.id,
            section = userClassExamPaper.examPaper.section,
            title = userClassExamPaper.examPaper.title
        )

        fun create(userClassTextbook: UserClassTextbook) = LogContentInfo(
            organizationClassroomId = userClassTextbook.organizationClassroomId,
            contentId = userClassTextbook.textbook.id,
            userContentId = userClassTextbook.id,
            section = userClassTextbook.textbook.section,
            title = userClassTextbook.textbook.title
        )

        /**
         * Materials differ: contentId is read from the wrapper's materialId field instead of
         * material.id, and section is always null because no section is read.
         */
        fun create(userClassMaterial: UserClassMaterial) = LogContentInfo(
            organizationClassroomId = userClassMaterial.organizationClassroomId,
            contentId = userClassMaterial.materialId,
            userContentId = userClassMaterial.id,
            section = null,
            title = userClassMaterial.material.title
        )
    }
}
