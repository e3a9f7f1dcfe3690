/*
 * Runs a paged search over the PDF extension search index, limited to records whose isVisible
 * facet is true, and turns the hits into domain PDFExtension items. The result pairs Algolia's
 * total page count with the current page's items, and the pageLoadFinish callback is invoked once
 * the hits have been converted.
 */
package kr.bradelio.orzocsat.usecase.userPLS

import com.algolia.search.client.ClientSearch
import com.algolia.search.dsl.filters
import com.algolia.search.dsl.query
import com.algolia.search.helper.deserialize
import com.algolia.search.model.IndexName
import kr.bradelio.orzocsat.data.dto.pdfExtension.AlgoliaPDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import javax.inject.Inject

class SearchPDFExtensionUseCase @Inject constructor(private val algoliaClient: ClientSearch) {

    companion object {
        private const val ATTR_IS_VISIBLE = "isVisible"
    }

    private val index = algoliaClient.initIndex(IndexName("prd_pdf_extensions"))

    /**
     * Caller-assigned hook that does nothing by default; it runs after conversion whether the
     * conversion succeeded or failed.
     */
    var pageLoadFinish: () -> Unit = {}

    suspend operator fun invoke(
        searchKeyword: String,
        page: Int
    ): Result<Pair<Int, List<PDFExtension>>> {
        val query = query(searchKeyword) {
            this.page = page
            hitsPerPage = 50
            filters {}
            filters {
                and {
                    // Visible records only; hidden ones never reach the caller.
                    facet(ATTR_IS_VISIBLE, true)
                }
            }
        }
        // nbPages is the total page count for the query, so the caller can tell when no further
        // page remains.
        val result = index.search(query).let { Pair(it.nbPages, it.hits) }

        // A hit that fails to deserialize or convert turns the whole page into a failure.
        val searchResult = runCatching {
            result.second.deserialize(AlgoliaPDFExtension.serializer()).map { it.toPDFExtensionItem() }.let {
                Pair(result.first, it)
            }
        }

        pageLoadFinish()
        return if (searchResult.isSuccess) searchResult
        else Result.failure(searchResult.exceptionOrNull() ?: Throwable())
    }

}
