/*
 * Loads class content for one classroom a page at a time. It calls the use case that matches the
 * page type and wraps each result in the matching ClassContent subclass. A null key starts from
 * the beginning, and each later key is the last id of a full page. Any failure is returned as an
 * error result rather than thrown.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.usecase.GetClassExamPaperUseCase
import kr.bradelio.orzocsat.usecase.GetClassMockExamUseCase
import kr.bradelio.orzocsat.usecase.GetClassTextbookUseCase

class ClassContentPagingSource(
    private val getClassTextbookUseCase: GetClassTextbookUseCase,
    private val getClassExamPaperUseCase: GetClassExamPaperUseCase,
    private val getClassMockExamUseCase: GetClassMockExamUseCase,
    private val organizationClassroomId: OrganizationClassroomId?,
    private val pageType: ClassPageType
) : PagingSource<String, ClassContent>() {
    companion object {
        /**
         * Page size passed to every use case. For example, a page of 50 items yields a next key,
         * while 49 items ends paging.
         */
        private const val LIMIT = 50
    }

    // Pages carry no previous key, so items before a later start could never be loaded again.
    // Refresh therefore starts over from the beginning.
    override fun getRefreshKey(state: PagingState<String, ClassContent>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ClassContent> {
        val cursor = params.key
        // Without a classroom id nothing can be fetched, so the source reports itself invalid and
        // Paging asks for a new source.
        val classroomId = organizationClassroomId
            ?: return LoadResult.Invalid()
        val data = try {
            // This when is an expression with no else branch, so it must cover every
            // ClassPageType, and a new constant needs its own case here.
            when (pageType) {
                ClassPageType.TEXTBOOK_GRID -> {
                    getClassTextbookUseCase(cursor, classroomId, LIMIT).map {
                        ClassContent.Textbook(it)
                    }
                }
                ClassPageType.PREVIOUS_EXAM -> {
                    getClassExamPaperUseCase(cursor, classroomId, LIMIT).map {
                        ClassContent.ExamPaper(it)
                    }
                }
                ClassPageType.MOCK_EXAM -> {
                    getClassMockExamUseCase(cursor, classroomId, LIMIT).map {
                        ClassContent.MockExam(it)
                    }
                }
            }
        } catch (e: Throwable) {
            // Returning the error as a result lets Paging show it as a load state that can be
            // retried.
            return LoadResult.Error(e)
        }

        // A full page means more may follow; the last item's id is the next cursor.
        return LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = if (data.size >= LIMIT) data.lastOrNull()?.id else null
        )
    }
}
