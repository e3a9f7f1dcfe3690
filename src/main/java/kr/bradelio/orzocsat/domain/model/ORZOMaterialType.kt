/*
 * Lists the material kinds, each with a display title and a raw string that also serves as its
 * serialized and Firestore name.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ORZOMaterialType(val title: String, val rawValue: String) : BaseMaterialType{
    @SerialName("examPaper")
    @PropertyName("examPaper")
    EXAM_PAPER("시험지", "examPaper"),

    @SerialName("textbook")
    @PropertyName("textbook")
    TEXTBOOK("문제집", "textbook"),

    @SerialName("myPDF")
    @PropertyName("myPDF")
    MYPDF("myPDF", "myPDF");

    companion object {
        const val MY_PDF_PUBLISHER = "MY PDF"
        /**
         * Searches the constants in declaration order and throws NoSuchElementException if none
         * matches, so callers must pass a known raw value.
         */
        fun from(findValue: String): ORZOMaterialType = ORZOMaterialType.values().first { it.rawValue == findValue }
    }
}
