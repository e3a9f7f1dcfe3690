/*
 * Holds one exam paper record as mapped from Firestore: titles, page info and page contents, media
 * and explanation links, CSAT section and subject, and year and month fields.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.CSATSubject
import kr.bradelio.orzocsat.domain.model.ExamPaperPageInfo
import kr.bradelio.orzocsat.domain.model.UserExamPaperPageContent

@Serializable
data class FirestoreExamPaper(
    @DocumentId
    var id: String? = null,
    var title: String = "",
    var shortTitle: String = "",
    val pages: MutableList<ExamPaperPageInfo> = mutableListOf(),
    val contents: MutableList<UserExamPaperPageContent> = mutableListOf(),
    var thumbnailURL: String? = null,
    var documentPath: String? = null,
    val section: CSATSection? = null,
    val subject: CSATSubject? = null,
    val supervisor: String = "",
    val explanationPDFDownloadURL: String? = null,
    val explanationVideoURL: String? = null,
    val highSchoolYear: Int? = null,
    val executionYear: Int? = null,
    val executionMonth: Int? = null,
    @JvmField
    val hideExplanationBeforeGrade: Boolean? = null
)
