/*
 * Models a user's image for either a problem or a passage as a serializable sealed hierarchy, with
 * kotlinx.serialization tagging each subtype by its SerialName. The shared getters dispatch over
 * both subtypes, so callers need not check which kind they hold.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface QuestionImage {
    val userId: String
    /**
     * Thumbnail and drawing-data URLs may be null, but the content image URL never is.
     */
    val thumbnailImageURL: String?
    val drawingDataImageURL: String?

    val contentId: String
        get() = when (this) {
            is QuestionProblemImage -> problemId
            is QuestionPassageImage -> passageId
        }
    /**
     * The when needs no else branch because the sealed interface has exactly two subtypes, and
     * adding one breaks compilation until it is handled here.
     */
    val contentImageURL: String
        get() = when (this) {
            is QuestionProblemImage -> problemImageURL
            is QuestionPassageImage -> passageImageURL
        }

    @Serializable
    @SerialName("problem")
    data class QuestionProblemImage(
        override val userId: String,
        override val drawingDataImageURL: String?,
        override val thumbnailImageURL: String?,
        val problemId: String,
        val problemImageURL: String,
        val userProblemId: String,
    ) : QuestionImage

    @Serializable
    @SerialName("passage")
    data class QuestionPassageImage(
        override val userId: String,
        override val drawingDataImageURL: String?,
        override val thumbnailImageURL: String?,
        val passageId: String,
        val passageImageURL: String,
        val userPassageId: String,
    ) : QuestionImage
}
