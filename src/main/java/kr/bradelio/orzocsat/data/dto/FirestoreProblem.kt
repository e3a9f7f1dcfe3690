/*
 * Reads a Firestore problem document into Kotlin values. Every constructor parameter has a
 * default, so Kotlin generates the no-argument constructor that Firestore object mapping needs,
 * and fields absent from a document keep these defaults. The @DocumentId property takes the
 * document's ID. Properties pairing @JvmField with @PropertyName become public fields, which lets
 * the stored names examPaperId, examPaperIds, problemNumber and answer map onto differently named
 * properties.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.Problem

/**
 * Firestore 문제 문서를 읽기 위한 DTO
 */
data class FirestoreProblem(
    @DocumentId
    val id: String? = null,

    // 메타데이터 (Firestore 필드명과 다른 이름으로 매핑)
    @JvmField
    @PropertyName("examPaperId")
    val sourceExamPaperId: String = "",

    @JvmField
    @PropertyName("examPaperIds")
    val sourceExamPaperIds: List<String> = emptyList(),

    @JvmField
    @PropertyName("problemNumber")
    val sourceProblemNumber: Int = 0,

    // 이미지 및 미디어
    val imageURL: String = "",
    val audioURL: String? = null,

    // 연관 정보
    val passageIds: List<String> = ArrayList(),

    // 해설
    val explanationImageURL: String? = null,
    val explanationVideoURL: String? = null,
    val explanations: List<Problem.ExplanationImage>? = null,

    // EBS 메타데이터
    val ebsProblemId: String? = null,
    val ebsCategory: EBSCategory? = null,
    val ebsWrongRate: Double? = null,

    // 기타
    val type: Problem.ProblemType = Problem.ProblemType.MULTIPLE_CHOICE,
    
    @JvmField
    @PropertyName("answer")
    val answers: String? = null,
    val score: Int = 0,
    val questionCount: Int? = null,
    val category: String? = null,
    val difficulty: String? = null
) {
    /**
     * Holds the nested EBS category map at three levels; each level defaults to null, so a missing
     * key leaves that level null.
     */
    data class EBSCategory(
        val large: String? = null,
        val medium: String? = null,
        val small: String? = null
    )
}
