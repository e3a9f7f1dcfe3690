/*
 * Defines the fixed set of user grade categories, each with a lowercase rawValue that equals its
 * @PropertyName. Three derived strings come from exhaustive when blocks: a long label, a short
 * label and an optional filter key.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.Serializable

@Serializable
enum class StudentGrade(val rawValue: String) {
    @PropertyName("high1")
    HIGH1("high1"),
    @PropertyName("high2")
    HIGH2("high2"),
    @PropertyName("high3")
    HIGH3("high3"),
    @PropertyName("repeater")
    REPEATER("repeater"),
    @PropertyName("teacher")
    TEACHER("teacher"),
    @PropertyName("etc")
    ETC("etc");

    val selectedTitle: String
        get() {
            return when (this) {
                HIGH1 -> "고등학교 1학년"
                HIGH2 -> "고등학교 2학년"
                HIGH3 -> "고등학교 3학년"
                REPEATER -> "N수생"
                TEACHER -> "선생님"
                ETC -> "기타"
            }
        }

    /**
     * Short form of the label; it differs from selectedTitle only for HIGH1 to HIGH3.
     */
    val selectionTitle: String
        get() {
            return when (this) {
                HIGH1 -> "고1"
                HIGH2 -> "고2"
                HIGH3 -> "고3"
                REPEATER -> "N수생"
                TEACHER -> "선생님"
                ETC -> "기타"
            }
        }

    /**
     * HIGH3 and REPEATER share "3", so both select the same material set; TEACHER and ETC return
     * null, giving no filter value.
     */
    val onboardingMaterialFilterString: String?
        get() {
            return when (this) {
                HIGH1 -> "1"
                HIGH2 -> "2"
                HIGH3, REPEATER -> "3"
                TEACHER, ETC -> null
            }
        }
}
