/*
 * Turns an ExamPaperPageInfo into a page whose contents sit in either one center column or left
 * and right columns. create looks up each content's position by id, keeps the contents in the
 * wanted section and orders them by section index. The derived id collections read the columns in
 * left-then-right order and are computed once, when the page is constructed.
 */
package kr.bradelio.orzocsat.domain.model

data class ExamPaperPage(
    val type: PageType? = null,
    val pageNumber: Int = 0,
) {
    val contents: List<Content> // 페이지의 모든 content, 왼쪽에서 오른쪽, 위에서 아래 순서
        get() = when (type) {
            is PageType.OneColumn -> type.contentList
            is PageType.TwoColumn -> type.leftList + type.rightList
            else -> mutableListOf()   // type 이 없으면 빈 목록
        }

    /**
     * These are stored at construction, not recomputed on each read; the set drops repeated
     * problem ids, while blockIds keeps duplicates and column order.
     */
    val problemIds: Set<String> =
        contents.filterIsInstance<Content.ProblemContent>().map { it.problemId }.toSet()
    val blockIds: List<String> =
        contents.filterIsInstance<Content.BlockContent>().map { it.blockId }
    val contentListInOneColumn: List<Content> = // 컬럼이 한 개 이면 그대로, 두 개 이면 왼쪽 다음 오른쪽
        when (type) {
            is PageType.OneColumn -> type.contentList
            is PageType.TwoColumn -> type.leftList + type.rightList
            else -> emptyList()
        }

    companion object {
        /**
         * Which sections are read depends on the page type, so a content placed in CENTER on a
         * two-column page, or in LEFT or RIGHT on a one-column page, is left out of the result.
         */
        fun create(pageInfo: ExamPaperPageInfo): ExamPaperPage =
            when (pageInfo.type) {
                ExamPaperPageInfo.PageType.ONE_COLUMN -> {  // 센터에 있는 content 를 순서대로 리턴
                    ExamPaperPage(
                        PageType.OneColumn(
                            getContents(
                                ExamPaperPageInfo.Section.CENTER,
                                pageInfo,
                            )
                        ),
                        pageInfo.pageNumber
                    )
                }

                ExamPaperPageInfo.PageType.TWO_COLUMN -> {
                    ExamPaperPage(
                        PageType.TwoColumn(
                            getContents(
                                ExamPaperPageInfo.Section.LEFT,
                                pageInfo,
                            ),
                            getContents(
                                ExamPaperPageInfo.Section.RIGHT,
                                pageInfo,
                            )
                        ),
                        pageInfo.pageNumber
                    )
                }
            }

        /**
         * Every content is paired with its position before filtering, so a content missing from
         * positions throws even when it belongs to another section. The sort is stable: LEFT
         * indexes 2, 0, 0 come out as the two 0 entries in their given order, then the 2.
         */
        private fun getContents(
            section: ExamPaperPageInfo.Section,
            pageInfo: ExamPaperPageInfo
        ): List<Content> =
            pageInfo.contents
                .map { getContentWithPosition(it, pageInfo.positions) }  // Pair<Content, Position>
                .filter { (_, position) -> position.section == section }
                .sortedBy { (_, position) -> position.sectionIndex }
                .map { (content, _) -> content }

        /**
         * Wraps the id in the subtype matching its type and pairs it with its position; a missing
         * id throws instead of falling back to a default.
         */
        private fun getContentWithPosition(
            content: UserExamPaperPageContent,
            positions: Map<String, ExamPaperPageInfo.Position>
        ) = when (content.type) {
            UserExamPaperPageContent.Type.PROBLEM -> {
                (Content.ProblemContent(content.id) to (positions[content.id]
                    ?: throw Exception("problem's position not found")))
            }

            UserExamPaperPageContent.Type.PASSAGE -> {
                (Content.PassageContent(content.id) to (positions[content.id]
                    ?: throw Exception("passage's position not found")))
            }

            UserExamPaperPageContent.Type.BLOCK -> {
                (Content.BlockContent(content.id) to (positions[content.id]
                    ?: throw Exception("block's position not found")))
            }
        }
    }

    sealed class PageType {
        data class OneColumn(val contentList: List<Content>) : PageType()
        data class TwoColumn(
            val leftList: List<Content>,
            val rightList: List<Content>
        ) : PageType()
    }

    sealed class Content {
        data class ProblemContent(val problemId: String) : Content()
        data class PassageContent(val passageId: String) : Content()
        data class BlockContent(val blockId: String) : Content()

        /**
         * Returns the wrapped id whatever the subtype, so callers need not match on it themselves.
         */
        fun getContentId() = when (this) {
            is ProblemContent -> problemId
            is PassageContent -> passageId
            is BlockContent -> blockId
        }
    }
}
