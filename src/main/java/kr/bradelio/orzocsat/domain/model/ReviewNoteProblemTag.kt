/*
 * Holds a review-note problem tag with its code, name and emoji, builds a Firestore map from them,
 * and picks a drawable for the five known codes.
 */
package kr.bradelio.orzocsat.domain.model

import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

import kr.bradelio.orzocsat.R

@Serializable
data class ReviewNoteProblemTag(
    val code: String = "",
    val name: String = "",
    val emoji: String = "",
) {
    /**
     * These keys are used by firestoreData, so renaming one changes the stored field name.
     */
    companion object {
        const val CODE = "code"
        const val NAME = "name"
        const val EMOJI = "emoji"
    }

    /**
     * Rebuilt on every access, so edits to the tag always show up in it.
     */
    val firestoreData: Map<String, String>
        get() = mapOf(
            CODE to code,
            NAME to name,
            EMOJI to emoji,
        )

    @get:DrawableRes
    val asResource: Int? get() {
        // A code outside the five listed returns null, so callers must cope with no icon.
        return when (code) {
            "question" -> R.drawable.oz_commentround_filled
            "important" -> R.drawable.oz_star_filled
            "lackOfConcept" -> R.drawable.oz_question_filled
            "lackOfTime" -> R.drawable.oz_time_filled
            "mistake" -> R.drawable.oz_sad_filled
            else -> null
        }
    }
}
