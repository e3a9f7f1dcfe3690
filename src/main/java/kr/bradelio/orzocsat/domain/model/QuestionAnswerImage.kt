/*
 * Models a user's answer image as one of two serializable variants, a problem or a passage, which
 * share the user's drawing URLs and add their own ID and content image URL.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed and serializable, each instance is encoded with a type
 * discriminator taken from its subclass's SerialName.
 */
@Serializable
sealed interface QuestionAnswerImage {
    val userId: String
    val drawingDataImageURL: String?
    val questionDrawingDataImageURL: String?
    val showQuestionDrawingData: Boolean

    @Serializable
    @SerialName("problem")
    data class QuestionAnswerProblemImage(
        override val userId: String,
        override val drawingDataImageURL: String?,
        override val showQuestionDrawingData: Boolean,
        override val questionDrawingDataImageURL: String?,
        val problemId: String,
        val problemImageURL: String,
    ) : QuestionAnswerImage

    @Serializable
    @SerialName("passage")
    data class QuestionAnswerPassageImage(
        override val userId: String,
        override val drawingDataImageURL: String?,
        override val showQuestionDrawingData: Boolean,
        override val questionDrawingDataImageURL: String?,
        val passageId: String,
        val passageImageURL: String,
    ) : QuestionAnswerImage

    /**
     * This property has no backing field, so it is not serialized. The when is exhaustive over the
     * sealed variants, so any new subclass needs a branch here.
     */
    val contentImageURL: String
        get() = when (this) {
            is QuestionAnswerProblemImage -> this.problemImageURL
            is QuestionAnswerPassageImage -> this.passageImageURL
        }
}
