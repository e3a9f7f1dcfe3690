/*
 * Serializable problem record with a required ID and type; answer, title and both page numbers may
 * be omitted and default to null.
 */
package kr.bradelio.orzocsat.domain.model.pdfExtension

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.Problem

@Serializable
data class PDFProblem(
    val pdfProblemId: ID,
    val answer: String? = null,
    val title: String? = null,
    val textbookPageNumber: Int? = null,
    val explanationPageNumber: Int? = null,
    val type: Problem.ProblemType,
) {
    /**
     * As a regular data class, the ID serializes as a nested object holding id, not as a bare
     * string.
     */
    @Serializable
    data class ID(
        val id: String
    )
}
