package kr.bradelio.orzocsat.domain.model

/**
 * The PDF material that comes with an exam paper: an explanation link, an answer sheet, or both.
 */
sealed interface ExamPaperPDFExplanation {
    data class ExplanationAndAnswerContent(
        val link: String,
        val answer: Answer,
    ) : ExamPaperPDFExplanation

    data class OnlyAnswerContent(
        val answer: Answer,
    ) : ExamPaperPDFExplanation

    data class OnlyExplanationContent(
        val link: String,
    ) : ExamPaperPDFExplanation

    data class Answer(
        val url: String,
    )
}
