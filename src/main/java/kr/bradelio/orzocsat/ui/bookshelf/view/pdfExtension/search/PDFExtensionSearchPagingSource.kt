/*
 * Loads search results for one fixed keyword page by page through the use case, using integer page
 * keys that start at 0 and move only forward. A successful load reports the keyword through the
 * callback. It turns the use case's pair of last page number and items into a Page. A failed
 * Result becomes LoadResult.Error carrying its exception.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.usecase.userPLS.SearchPDFExtensionUseCase

class PDFExtensionSearchPagingSource(
    private val searchKeyword: String,
    private val searchPDFExtensionUseCase: SearchPDFExtensionUseCase,
    private val lastSearchedKeyword: (String) -> Unit,
) : PagingSource<Int, PDFExtension>() {

    companion object {
        private const val INITIAL_KEY = 0
    }
    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, PDFExtension> =
        withContext(Dispatchers.IO) {
            // The first load has no key, so paging begins at page 0.
            val currentPageNumber = params.key ?: INITIAL_KEY
            val getSearchResultResult =
                searchPDFExtensionUseCase.invoke(
                    searchKeyword,
                    currentPageNumber,
                )
            val exception = getSearchResultResult.exceptionOrNull()
            if (exception == null) {
                val searchResult = getSearchResultResult.getOrThrow()
                val maxPageNumber = searchResult.first
                val data = searchResult.second

                // This runs on every successful page, not only the first one.
                lastSearchedKeyword(searchKeyword)

                // The maximum page is inclusive. With maxPageNumber 2, pages 0, 1 and 2 load, and
                // page 2 returns a null nextKey, which ends paging.
                val nextPageKey = if (currentPageNumber < maxPageNumber) {
                    currentPageNumber.inc()
                } else null

                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = nextPageKey,
                )
            } else {
                LoadResult.Error(exception)
            }
        }

    /**
     * Returning null makes every refresh restart from INITIAL_KEY.
     */
    override fun getRefreshKey(state: PagingState<Int, PDFExtension>): Int? = null
}
