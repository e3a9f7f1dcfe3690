/*
 * Models what the explanation viewer shows for one page: a single image, a pager of images, a PDF,
 * or nothing. The companion's create picks the variant from a Content that wraps either a Problem
 * or a Passage. Content supplies the id and problem metadata that the outer properties forward.
 * PDF carries no Content, so its contentId and problemMetadata are null. existExplanation then
 * reports whether the chosen variant really has something to display.
 */
package kr.bradelio.orzocsat.domain.model

import android.net.Uri

/**
 * ALS 해설 뷰어를 위한 도메인 모델
 * - 생성 시점에 해설이 있는지 검증됨
 * - 이미지/PDF 각각의 상태를 저장
 */
sealed class ExplanationForALSViewer {

    abstract val pageIndex: Int

    data class Image(
        val imageURL: String,
        override val pageIndex: Int,
        val content: Content,
    ) : ExplanationForALSViewer()

    data class ImagePager(
        val explanations: List<Problem.ExplanationImage>,
        override val pageIndex: Int,
        val content: Content,
    ) : ExplanationForALSViewer()

    /**
     * create never returns this variant, so a PDF must be constructed directly; a null uri makes
     * existExplanation false.
     */
    data class PDF(
        val uri: Uri?,
        val lastShownExplanationPageIndex: Int?,
        override val pageIndex: Int,
    ) : ExplanationForALSViewer()

    /**
     * Empty keeps the content so contentId and problemMetadata stay available even when nothing is
     * shown.
     */
    data class Empty(
        override val pageIndex: Int,
        val content: Content,
    ) : ExplanationForALSViewer()

    // MARK: 해설의 contentId 가져오기
    val contentId: String?
        get() = when (this) {
            is Image -> content.contentId
            is ImagePager -> content.contentId
            is Empty -> content.contentId
            is PDF -> null
        }

    // MARK: 해설의 문제 데이터 가져오기
    val problemMetadata: Problem.MetaData?
        get() = when (this) {
            is Image -> content.problemMetadata
            is ImagePager -> content.problemMetadata
            is Empty -> content.problemMetadata
            is PDF -> null // PDF는 문제 메타데이터 없음
        }

    // MARK: 해설 존재 확인
    val existExplanation: Boolean
        get() = when (this) {
            is Image -> imageURL.isNotEmpty()
            is ImagePager -> explanations.isNotEmpty()
            is PDF -> uri != null
            is Empty -> false
        }

    /**
     * 해설 컨텐츠 타입 (Problem/Passage 구분)
     */
    sealed class Content {
        data class ProblemContent(val problem: Problem) : Content()
        data class PassageContent(val passage: Passage) : Content()

        /**
         * Passages carry no problem metadata, so only problem content yields a value here.
         */
        val problemMetadata: Problem.MetaData?
            get() = when (this) {
                is ProblemContent -> problem.metaData
                is PassageContent -> null
            }

        val contentId: String
            get() = when (this) {
                is ProblemContent -> problem.id
                is PassageContent -> passage.id
            }
    }

    companion object {
        /**
         * 해설 존재 검증 후 ALS Viewer Model 생성
         * - 해설 이미지 목록 또는 해설 이미지가 있어야 함
         * - 둘 다 없으면 Empty 반환
         */
        fun create(content: Content, pageIndex: Int): ExplanationForALSViewer {
            // A non-null explanations list wins over explanationImageURL, so a problem with both
            // becomes ImagePager; a non-null but empty list still gives ImagePager, whose
            // existExplanation is then false.
            val explanation = when (content) {
                is Content.ProblemContent -> {
                    if (content.problem.explanations != null) {
                        ImagePager(content.problem.explanations, pageIndex, content)
                    } else if (content.problem.explanationImageURL != null) {
                        Image(content.problem.explanationImageURL, pageIndex, content)
                    } else null
                }
                is Content.PassageContent -> {
                    // Passages only offer a single image URL; an empty but non-null URL still
                    // produces Image, with existExplanation false.
                    if (content.passage.explanationImageURL != null) {
                        Image(content.passage.explanationImageURL, pageIndex, content)
                    } else null
                }
            }

            return explanation ?: Empty(pageIndex, content)
        }
    }
}
