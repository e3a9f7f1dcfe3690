/*
 * Domain form of a textbook problem, built from a Firestore DTO by the companion factory, which
 * copies each listed field and refuses a record whose id is null.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreTextbookProblem

data class TextbookProblem(val id:String,
                           val answers: List<ProblemAnswer> = mutableListOf(),
                           val textbookId: String = "",
                           val title: String?,
                           val textbookPageNumber: Int,
                           val explanationPageNumber: Int,
                           val type: Problem.ProblemType) {

    companion object{
        /**
         * Throws a plain Exception only when dto.id is null, so callers must catch it or drop that
         * record; no other field is checked.
         */
        @Throws(Exception::class)
        fun create(dto: FirestoreTextbookProblem): TextbookProblem {
            return TextbookProblem(
                id = dto.id ?: throw Exception("invalid textbook problem id"),
                answers = dto.problemAnswers,
                textbookId = dto.textbookId,
                title = dto.title,
                textbookPageNumber = dto.textbookPageNumber,
                explanationPageNumber = dto.explanationPageNumber,
                type = dto.type
            )
        }
    }
}
