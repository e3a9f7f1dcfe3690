/*
 * Defines the fixed set of praises that can go with an accepted answer. Each praise pairs the
 * string it is stored under with two drawables, for its selected and unselected state, and a
 * message string resource. The same string is used three times: as rawValue, as the Firestore
 * property name and as the serial name.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.R

@Serializable
enum class QuestionAnswerAcceptPraise(
    val rawValue: String,
    val selectedImageRes: Int,
    val unselectedImageRes: Int,
    val messageRes: Int
) {
    /**
     * Keep all three strings identical, or the Firestore and serialized forms of one praise would
     * differ.
     */
    @PropertyName("kindlyAnswered")
    @SerialName("kindlyAnswered")
    KINDLY_ANSWERED(
        rawValue = "kindlyAnswered",
        selectedImageRes = R.drawable.img_kind_selected,
        unselectedImageRes = R.drawable.img_kind_unselected,
        messageRes = R.string.accept_question_answer_praise_kindly,
    ),

    /**
     * Selected and unselected drawables must be swapped together when the praise's state toggles.
     */
    @PropertyName("quicklyAnswered")
    @SerialName("quicklyAnswered")
    QUICKLY_ANSWERED(
        rawValue = "quicklyAnswered",
        selectedImageRes = R.drawable.img_quick_selected,
        unselectedImageRes = R.drawable.img_quick_unselected,
        messageRes = R.string.accept_question_answer_praise_quickly,
    ),

    /**
     * Image resources here follow their own naming; change them only alongside the drawable files.
     */
    @PropertyName("correctAnswer")
    @SerialName("correctAnswer")
    CORRECT_ANSWER(
        rawValue = "correctAnswer",
        selectedImageRes = R.drawable.img_exact_selected,
        unselectedImageRes = R.drawable.img_exact_unselected,
        messageRes = R.string.accept_question_answer_praise_correct,
    ),

    /**
     * Adding a praise means adding a new constant with all four values set.
     */
    @PropertyName("understandableAnswer")
    @SerialName("understandableAnswer")
    UNDERSTANDABLE_ANSWER(
        rawValue = "understandableAnswer",
        selectedImageRes = R.drawable.img_understandable_selected,
        unselectedImageRes = R.drawable.img_understandable_unselected,
        messageRes = R.string.accept_question_answer_praise_understandable,
    ),

    /**
     * As the last constant it has no trailing comma, so any new constant added after it needs one
     * here.
     */
    @PropertyName("touchingAnswer")
    @SerialName("touchingAnswer")
    TOUCHING_ANSWER(
        rawValue = "touchingAnswer",
        selectedImageRes = R.drawable.img_impressive_selected,
        unselectedImageRes = R.drawable.img_impressive_unselected,
        messageRes = R.string.accept_question_answer_praise_touching,
    )
}
