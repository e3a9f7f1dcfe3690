/*
 * Turns a Firestore problem document into the domain PDFProblem, with the document ID filled in by
 * Firestore.
 */
package kr.bradelio.orzocsat.data.dto.pdfExtension

import com.google.firebase.firestore.DocumentId

import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFProblem

/**
 * Each property has a default, so Firestore can build it with the no-arg constructor.
 */
data class FirestorePDFProblem(
    @DocumentId
    val id: String? = null,
    val answer: String? = null,
    val title: String? = null,
    val textbookPageNumber: Int? = null,
    val type: Problem.ProblemType = Problem.ProblemType.MULTIPLE_CHOICE,
) {
    /**
     * Throws when id is null; all other fields pass through as they are, nulls included.
     */
    @Throws(Exception::class)
    fun toPDFProblem(): PDFProblem = PDFProblem(
        pdfProblemId = PDFProblem.ID(id ?: throw Exception("invalidate id")),
        answer = answer,
        title = title,
        textbookPageNumber = textbookPageNumber,
        type = type,
    )
}
