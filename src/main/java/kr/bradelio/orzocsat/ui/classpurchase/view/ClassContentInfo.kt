/*
 * Holds the details of one class content item for the purchase screen in a serializable form. It
 * is built from a ClassContent plus an organization name and a classroom id. The create factory
 * copies the shared fields and maps each ClassContent variant to the Content subtype of the same
 * name.
 */
package kr.bradelio.orzocsat.ui.classpurchase.view

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.URLStringSerializer
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassContent

/**
 * The thumbnailURL field is encoded through URLStringSerializer rather than the plain String
 * serializer.
 */
@Serializable
data class ClassContentInfo(
    val productId: String,
    @Serializable(with = URLStringSerializer::class) val thumbnailURL: String,
    val tutorNickname: String,
    val organizationName: String,
    val content: Content,
    val organizationClassroomId: OrganizationClassroomId,
) {
    /**
     * Content keeps only the variant's id, and each subtype gives that id its own field name.
     */
    @Serializable
    sealed class Content {
        @Serializable data class Textbook(val classTextbookId: String) : Content()
        @Serializable data class ExamPaper(val classExamPaperId: String) : Content()
        @Serializable data class MockExam(val classMockExamId: String) : Content()
    }

    companion object {
        /**
         * A null productId is stored as an empty string.
         */
        fun create(classContent: ClassContent, organizationName: String, organizationClassroomId: OrganizationClassroomId) = ClassContentInfo(
            productId = classContent.productId ?: "",
            thumbnailURL = classContent.thumbnailURL,
            tutorNickname = classContent.tutorName,
            organizationName = organizationName,
            content = when (classContent) {
                is ClassContent.Textbook -> Content.Textbook(classContent.id)
                is ClassContent.ExamPaper -> Content.ExamPaper(classContent.id)
                is ClassContent.MockExam -> Content.MockExam(classContent.id)
            },
            organizationClassroomId = organizationClassroomId
        )
    }
}
