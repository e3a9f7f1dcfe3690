/*
 * Holds a Firestore textbook problem document, with defaults on every field so Firestore can
 * create it without arguments. problemAnswers turns the stored answer string into typed answers
 * based on type, and positions lists page rectangles.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import java.io.File
import kr.bradelio.orzocsat.data.dto.FirestoreProblem.EBSCategory
import kr.bradelio.orzocsat.domain.model.MultipleChoiceAnswer
import kr.bradelio.orzocsat.domain.model.OXQuizAnswer
import kr.bradelio.orzocsat.domain.model.Problem.ProblemType
import kr.bradelio.orzocsat.domain.model.ProblemAnswer

data class FirestoreTextbookProblem(
    @DocumentId val id: String? = null,
    val answer: String? = null,
    val textbookId: String = "",
    val title: String? = null,
    val textbookPageNumber: Int = 0,
    val explanationPageNumber: Int = 0,
    val imageURL: String = "",
    val explanationImageURL: String? = null,
    val audioURL: String? = null,
    val type: ProblemType = ProblemType.MULTIPLE_CHOICE,
    val ebsProblemId: String? = null,
    val ebsProblemCode: String? = null,
    val ebsCategory: EBSCategory? = null,
    val ebsProblemImageURL: String? = null,
    val positions: List<TextbookProblemPosition> = mutableListOf()
) {
    val problemAnswers: List<ProblemAnswer>
        get() {
            // Narrative problems yield no answers, whatever answer holds.
            if (type == ProblemType.NARRATIVE) {
                return mutableListOf()
            }

            val answer = answer ?: return mutableListOf()
            // Pieces are split on the platform file separator: with "/", "2/4" gives two answers.
            // An empty piece returns an empty list for the whole getter, so "2//4" yields nothing.
            return answer.split(File.separator).map { answerString ->
                if (answerString.isEmpty()) return mutableListOf()

                when (type) {
                    // Unrecognised multiple-choice text maps to null and is dropped by
                    // filterNotNull. Unlisted types throw.
                    ProblemType.MULTIPLE_CHOICE -> MultipleChoiceAnswer.fromOrNull(answerString)?.let { ProblemAnswer.MultipleChoice(it) }
                    ProblemType.SHORT_ANSWER -> ProblemAnswer.Short(answerString)
                    ProblemType.OX_QUIZ -> ProblemAnswer.OXQuiz(OXQuizAnswer.from(answerString))
                    else -> throw Exception("invalid type")
                }
            }.filterNotNull()
        }

    /**
     * Rectangle on a textbook page; every value defaults to zero.
     */
    data class TextbookProblemPosition(
        val x: Int = 0,
        val y: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
        val pageNumber: Int = 0
    )
}
