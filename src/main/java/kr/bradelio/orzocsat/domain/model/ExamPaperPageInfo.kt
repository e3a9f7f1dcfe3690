/*
 * Models one exam paper page for both Firestore and kotlinx serialization, holding its layout,
 * page number, contents and a string-keyed map that places items by section and slot.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExamPaperPageInfo(
    val type: PageType = PageType.ONE_COLUMN,
    val pageNumber: Int = 0,

    val contents: List<UserExamPaperPageContent> = arrayListOf(),
    val positions: Map<String, Position> = emptyMap(),
) {
    @Serializable
    enum class PageType {
        /**
         * Both annotations give the same lowercase name, so the two serializers read and write the
         * same stored value.
         */
        @PropertyName("oneColumn")
        @SerialName("oneColumn")
        ONE_COLUMN,

        @PropertyName("twoColumn")
        @SerialName("twoColumn")
        TWO_COLUMN,
    }

    /**
     * Stored data that omits either field decodes as CENTER at index 0.
     */
    @Serializable
    data class Position(
        val section: Section = Section.CENTER,
        val sectionIndex: Int = 0,
    )

    @Serializable
    enum class Section {
        @PropertyName("left")
        @SerialName("left")
        LEFT,

        @PropertyName("right")
        @SerialName("right")
        RIGHT,

        @PropertyName("center")
        @SerialName("center")
        CENTER,
    }
}
