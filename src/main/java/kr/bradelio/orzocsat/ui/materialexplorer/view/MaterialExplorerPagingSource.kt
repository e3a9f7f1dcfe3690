package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService
import timber.log.Timber

/**
 * pagination paging source for explorer api.
 *
 * @param service material explorer pagination's service.
 * @param type explorer type for selection.
 * @param filters current applied filters
 * @param selectedSchool school value when type is school exam paper.
 */
class MaterialExplorerPagingSource(
    private val service: ORZOMaterialExplorerService,
    private val type: MaterialExplorerType,
    private val filters: List<MaterialExplorerFilterMetadata.FilterGroup>?,
    private val selectedSchool: String?,
) : PagingSource<Int, ORZOMaterial>() {
    companion object {
        private const val INITIAL_KEY = 0
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ORZOMaterial> {
        val key = params.key ?: INITIAL_KEY
        return runCatching {
            // Kotlin's runCatching is inline, so this return leaves load directly and skips fold.
            // Invalid makes Paging drop this source.
            filters ?: return LoadResult.Invalid()
            when (type) {
                MaterialExplorerType.CSAT_EXAM_PAPER -> {
                    service.exploreExamPaperMaterials(filters, key)
                }

                MaterialExplorerType.SCHOOL_EXAM_PAPER -> {
                    service.exploreSchoolExamPaperMaterials(filters, selectedSchool, key)
                }

                MaterialExplorerType.TEXTBOOK -> {
                    service.exploreTextbookMaterials(filters, key)
                }
            }
        }.fold(
            onSuccess = {
                if (it != null) {
                    val (totalPage, materials) = it
                    // Only forward appends, since prevKey is null. With totalPage 2, keys 0, 1 and
                    // 2 load, and key 2 gets no next key.
                    LoadResult.Page(materials, null, if (key < totalPage) key + 1 else null)
                } else {
                    // A null service result also invalidates the source instead of ending the
                    // list.
                    LoadResult.Invalid()
                }
            },
            onFailure = {
                Timber.e("material exception : $it")
                LoadResult.Error(it)
            }
        )
    }

    // Pages carry no previous key, so items before a later start could never be loaded again.
    // Refresh therefore restarts at INITIAL_KEY.
    override fun getRefreshKey(state: PagingState<Int, ORZOMaterial>): Int? = null
}
