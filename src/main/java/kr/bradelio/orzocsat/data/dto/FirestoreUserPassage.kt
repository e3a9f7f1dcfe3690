/*
 * Holds a Firestore user-passage document and merges it with a passage, exam paper and drawing
 * loaded elsewhere into a domain UserPassage.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

data class FirestoreUserPassage constructor(
    @DocumentId val id: String? = null,
    val userProblemIds: MutableList<String> = mutableListOf(),
    val userExamPaperId: String = "",
    val passageId: String = "",
    val passageRef: DocumentReference? = null,
    val updatedAt: Timestamp? = null,
) {
    fun toUserPassage(
        passage: FirestorePassage,
        examPaper: ORZOExamPaper,
        drawing: ORZODrawing
    ): UserPassage {
        // If the document ID was never filled, toUserPassage throws a plain Exception. A missing
        // updatedAt stays null, and the passage is resolved against the given exam paper.
        return UserPassage(
            id = id ?: throw Exception("invalid ID"),
            passage = passage.toPassage(examPaper),
            drawing = drawing,
            updatedAt = updatedAt?.toDate()
        )
    }
}
