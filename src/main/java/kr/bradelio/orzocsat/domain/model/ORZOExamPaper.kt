/*
 * Maps a stored exam-paper record into an immutable, serializable domain object, and answers
 * problem-number lookups for that paper. The companion create is the conversion path: it requires
 * an id, copies most fields unchanged, converts supervisor and execution month through their from
 * functions, and builds the problem-number index from the same page list it stores.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreExamPaper
import kr.bradelio.orzocsat.data.serializer.URLStringSerializer

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves any of them
 * out.
 */
@Serializable
data class ORZOExamPaper(
    val id: String = "",
    val title: String = "",
    val shortTitle: String = "",
    val pages: List<ExamPaperPageInfo> = arrayListOf(),
    val contents: List<UserExamPaperPageContent> = arrayListOf(),
    @Serializable(with = URLStringSerializer::class)
    val thumbnailURL: String? = null,
    val section: CSATSection? = null,
    val subject: CSATSubject? = null,
    val supervisor: CSATSupervisor = CSATSupervisor.ETC(""),
    val executionYear: Int? = null,
    val executionMonth: CSATExecutionMonth? = null,
    val highSchoolYear: Int? = null,
    @Serializable(with = URLStringSerializer::class)
    val explanationPDFDownloadURL: String? = null,
    val explanationVideoURL: String? = null,
    val hideExplanationBeforeGrade: Boolean? = null,
    private val lazyProblemNumbers: LazyProblemNumbers = LazyProblemNumbers(),
) {
    /**
     * Delegates to the LazyProblemNumbers the paper was built with; create derives it from the DTO
     * pages, but the constructor default does not look at pages.
     */
    fun getProblemNumber(problemId: String) = lazyProblemNumbers.getProblemNumber(problemId)

    companion object {
        // Marked so that Java callers see the exception as checked.
        @Throws(Exception::class)
        fun create(dto: FirestoreExamPaper): ORZOExamPaper {
            // Only a null id is rejected here; other absent DTO fields stay null or are passed
            // through.
            val id = dto.id ?: run {
                throw Exception("invalid id")
            }
            val title = dto.title
            val shortTitle = dto.shortTitle
            val pages = dto.pages
            val contents = dto.contents
            val thumbnailURL = dto.thumbnailURL
            val section = dto.section
            val subject = dto.subject
            val explanationPDFDownloadURL = dto.explanationPDFDownloadURL
            val explanationVideoURL = dto.explanationVideoURL
            val lazyProblemNumbers =
                LazyProblemNumbers.from(dto.pages)
            val supervisor=CSATSupervisor.from(dto.supervisor)

            return ORZOExamPaper(
                id = id,
                title = title,
                shortTitle = shortTitle,
                pages = pages,
                contents = contents,
                thumbnailURL = thumbnailURL,
                section = section,
                subject = subject,
                supervisor=supervisor,
                highSchoolYear = dto.highSchoolYear,
                executionMonth = dto.executionMonth?.let { CSATExecutionMonth.from(it) },
                executionYear = dto.executionYear,
                explanationPDFDownloadURL = explanationPDFDownloadURL,
                explanationVideoURL = explanationVideoURL,
                hideExplanationBeforeGrade = dto.hideExplanationBeforeGrade,
                lazyProblemNumbers = lazyProblemNumbers,
            )
        }
    }
}
