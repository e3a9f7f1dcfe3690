/*
 * Loads question list pages, each keyed by the id of the last question already shown, and wraps
 * the results as ProblemQuestionState items. The list type decides how the use case is called: a
 * classroom list passes its filter, while a problem list passes the problem and organization ids.
 * Paging only moves forward, because no page ever has a previous key. A thrown exception becomes
 * an error result instead of reaching the paging library.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.paging.PagingSource
import androidx.paging.PagingState

import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.usecase.question.GetClassQuestionsUseCase

class ProblemQuestionPagingSource(
    private val getClassQuestionsUseCase: GetClassQuestionsUseCase,
    private val type: ProblemQuestionListType,
) : PagingSource<Question.Id, ProblemQuestionState>() {

    // Pages carry no previous key, so questions before a later start could never be loaded again.
    // Refresh therefore starts over from the first page.
    override fun getRefreshKey(state: PagingState<Question.Id, ProblemQuestionState>): Question.Id? = null

    override suspend fun load(params: LoadParams<Question.Id>): LoadResult<Question.Id, ProblemQuestionState> {
        // On the first load the key is null; each later load gets the id of the last question on
        // the page before it.
        val key = params.key?.id

        return try {
            val (
                isLastPage: Boolean,
                questions: List<ProblemQuestionState>,
            ) = when(type) {
                is ProblemQuestionListType.Classroom -> {
                    // A classroom list with no filter, or whose filter has no organization id,
                    // returns Invalid, so the paging library drops this source.
                    val filter = type.filter ?: return LoadResult.Invalid()
                    val organizationId = filter.organizationId ?: return LoadResult.Invalid()

                    getClassQuestionsUseCase(
                        filter = filter,
                        key = key,
                    )
                }
                is ProblemQuestionListType.Problem -> getClassQuestionsUseCase(
                    problemId = type.problemId,
                    organizationId = type.organizationId,
                    key = key,
                )
            }

            LoadResult.Page(
                data = questions,
                prevKey = null,
                nextKey = when {
                    // A null next key stops paging; an empty page not marked last also gets null
                    // from lastOrNull, so paging stops there as well.
                    isLastPage -> null
                    else -> questions.lastOrNull()?.question?.id
                }
            )
        } catch (e: Throwable) {
            // Any failure, including one from the use case, becomes an error page that the list
            // can retry.
            LoadResult.Error(e)
        }
    }
}
