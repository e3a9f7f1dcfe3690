package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

interface QuestionAnswer {

    /**
     * Inlined to a bare String, so it serializes as a plain string rather than a wrapper object.
     */
    @JvmInline
    @Serializable
    value class Id(val id: String) {
        // The bare id, as the request paths and form fields built from it need.
        override fun toString() = id
    }

    val id: Id
    val questionId: Question.Id
    val contents: String
    val isVisible: Boolean
    val acceptInfo: QuestionAnswerAcceptInfo?
    val reportCount: Int
    val likeCount: Int
    val from: QuestionUserInfo
    val createdAt: Date
    val updatedAt: Date
}
