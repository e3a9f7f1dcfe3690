/*
 * Holds a passage document from Firestore and converts it into a domain Passage, resolving its
 * problem IDs to problem numbers in a given exam paper.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.Passage

data class FirestorePassage(
    @DocumentId
    val id: String? = null,
    val type: String = "",
    val problemIds: List<String> = mutableListOf(),
    val imageURL: String = "",
    val explanationImageURL: String? = null,
) {
    @Throws(Exception::class)
    fun toPassage(examPaper: ORZOExamPaper): Passage {
        val problemNumbers: MutableList<Int> = mutableListOf()
        // IDs the exam paper cannot resolve are skipped: for IDs a, b, c with b unknown,
        // problemNumbers holds only the numbers for a and c.
        for (problemId in problemIds) {
            examPaper.getProblemNumber(problemId)?.let { problemNumbers.add(it) }
        }

        // The empty check runs before the ID check.
        if (problemNumbers.size == 0) {
            throw Exception("problem not found")
        } else if (id == null) {
            throw Exception("invalid ID")
        }

        return Passage(
            id = id,
            type = type,
            problemIds = problemIds,
            imageURL = imageURL,
            explanationImageURL = explanationImageURL,
            problemNumbers = problemNumbers
        )
    }
}
