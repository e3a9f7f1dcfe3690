/*
 * Feeds classroom materials to the Paging library page by page, calling the use case on the IO
 * dispatcher with the page index set into a copy of the base parameters. Keys only move forward.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.bradelio.orzocsat.usecase.GetClassroomMaterialsUseCase
import kr.bradelio.orzocsat.usecase.MaterialListParam

class ClassMaterialPagingSource(
    private val materialParam: MaterialListParam,
    private val getClassroomMaterialsUseCase: GetClassroomMaterialsUseCase
) : PagingSource<Int, ClassMaterialItem>() {

    companion object {
        private const val INITIAL_KEY = 0
    }

    /**
     * Returning null makes a refresh load with a null key, so it restarts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ClassMaterialItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassMaterialItem> =
        withContext(Dispatchers.IO) {
            var key = params.key ?: INITIAL_KEY
            // On success the result splits into a max page and the items. nextKey is key+1 while
            // key < maxPage, so key 2 with maxPage 3 gives 3, and key 3 gives null, which ends
            // paging. A failure is returned as LoadResult.Error.
            getClassroomMaterialsUseCase(
                materialParam.copy(
                    pageIndex = key
                )
            ).fold(
                onSuccess = { (maxPage, list) ->
                    LoadResult.Page(
                        data = list,
                        prevKey = null,
                        nextKey = if (key < maxPage) ++ key else null
                    )
                },
                onFailure = {
                    LoadResult.Error(it)
                }
            )
        }

}
