/*
 * Describes what a review note viewer opens with: either a whole user review note or a single
 * problem tag, both offering a shared title, material info and exercise flag.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.usecase.UserMaterialInfo

@Serializable
sealed class ReviewNoteViewerInput {
    abstract val title: String
    abstract val userMaterialInfo: UserMaterialInfo
    abstract val isExerciseMode: Boolean

    @Serializable
    data class ReviewNote(val userReviewNote: UserReviewNote, override val isExerciseMode: Boolean, val logInfo: UserMaterialInfo) : ReviewNoteViewerInput() {
        /**
         * The title is derived from the note, and because it is declared in the body it is left
         * out of the data class equals and copy.
         */
        override val title: String = userReviewNote.title
        override val userMaterialInfo: UserMaterialInfo = logInfo
    }

    @Serializable
    data class ProblemTag(val problemTag: ReviewNoteProblemTag, override val isExerciseMode: Boolean, val logInfo: UserMaterialInfo) : ReviewNoteViewerInput() {
        /**
         * For a tag, its name serves as the title.
         */
        override val title: String = problemTag.name
        override val userMaterialInfo: UserMaterialInfo = logInfo
    }
}
