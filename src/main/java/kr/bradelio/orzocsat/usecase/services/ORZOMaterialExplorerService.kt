/*
 * Runs paged searches for three kinds of study material against one Algolia index and returns the
 * total page count together with the hits converted to domain models. Each public method builds an
 * empty-text query with a page number and 100 hits per page, then hands it to applyFilters.
 * applyFilters adds facet filters for the material type, an optional school, the user's filter
 * groups and allowed subtypes, and then calls commonFilter for the visibility and authority
 * filters. Searches run on the IO dispatcher, and all of them share the single index created at
 * construction.
 */
package kr.bradelio.orzocsat.usecase.services

import com.algolia.search.client.ClientSearch
import com.algolia.search.client.Index
import com.algolia.search.dsl.filters
import com.algolia.search.dsl.filtering.DSLFilters
import com.algolia.search.dsl.query
import com.algolia.search.helper.deserialize
import com.algolia.search.model.IndexName
import com.algolia.search.model.search.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.dto.AlgoliaCSATExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.AlgoliaSchoolExamPaperMaterial
import kr.bradelio.orzocsat.data.dto.AlgoliaTextbookMaterial
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.SchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.TextbookMaterial
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import javax.inject.Inject

@Deprecated("UseCase로 정의해주세요.")
class ORZOMaterialExplorerService @Inject constructor(
    private val algoliaClient: ClientSearch
) {

    /**
     * Created once from the injected client, so every search in this service queries the same
     * "prd_materials" index.
     */
    private val index: Index = algoliaClient.initIndex(IndexName("prd_materials"))

    suspend fun exploreExamPaperMaterials(
        filters: List<MaterialExplorerFilterMetadata.FilterGroup>,
        page: Int
    ): Pair<Int, List<CSATExamPaperMaterial>> {
        // The search and the deserialization of hits both run on the IO dispatcher, and the caller
        // resumes with the finished pair.
        return withContext(Dispatchers.IO) {
            index.search(
                query("") {
                    // The caller's page is passed through unchanged; Algolia counts pages from
                    // zero.
                    this.page = page
                    // With 100 hits per page, nbPages counts pages of that size: 250 matches give
                    // nbPages 3.
                    hitsPerPage = 100
                    applyFilters(
                        query = this,
                        filters = filters,
                        type = ORZOMaterialType.EXAM_PAPER,
                        materialExplorerType = MaterialExplorerType.CSAT_EXAM_PAPER
                    )
                }
            ).let {
                // The first value of the pair is nbPages, so the caller can tell when there are no
                // more pages; the second is the hits decoded with the CSAT serializer.
                it.nbPages to it.hits.deserialize(AlgoliaCSATExamPaperMaterial.serializer()).map { material ->
                    material.toCSATExamPaperMaterial()
                }
            }
        }
    }

    suspend fun exploreSchoolExamPaperMaterials(
        filters: List<MaterialExplorerFilterMetadata.FilterGroup>,
        selectedSchool: String?,
        page: Int
    ): Pair<Int, List<SchoolExamPaperMaterial>> {
        return withContext(Dispatchers.IO) {
            index.search(
                query("") {
                    this.page = page
                    hitsPerPage = 100
                    // This is the only search that passes selectedSchool, so only school exam
                    // papers can be narrowed to a single school.
                    applyFilters(
                        query = this,
                        filters = filters,
                        type = ORZOMaterialType.EXAM_PAPER,
                        materialExplorerType = MaterialExplorerType.SCHOOL_EXAM_PAPER,
                        selectedSchool = selectedSchool
                    )
                }
            ).let {
                // Unlike the other two searches, conversion goes through
                // SchoolExamPaperMaterial.create instead of a method on the DTO.
                it.nbPages to it.hits.deserialize(
                    AlgoliaSchoolExamPaperMaterial.serializer()
                ).map { material ->
                    SchoolExamPaperMaterial.create(material)
                }
            }
        }
    }

    suspend fun exploreTextbookMaterials(
        filters: List<MaterialExplorerFilterMetadata.FilterGroup>,
        page: Int
    ): Pair<Int, List<TextbookMaterial>> {
        return withContext(Dispatchers.IO) {
            index.search(
                query("") {
                    this.page = page
                    hitsPerPage = 100
                    // The TEXTBOOK type falls to the else branch in applyFilters, so textbook
                    // searches get no subtype group.
                    applyFilters(
                        query = this,
                        filters = filters,
                        type = ORZOMaterialType.TEXTBOOK,
                        materialExplorerType = MaterialExplorerType.TEXTBOOK
                    )
                }
            ).let {
                it.nbPages to it.hits.deserialize(
                    AlgoliaTextbookMaterial.serializer()
                ).map { material ->
                    material.toTextbookMaterial()
                }
            }
        }
    }

    // region [Private Functions]

    private fun applyFilters(
        query: Query,
        filters: List<MaterialExplorerFilterMetadata.FilterGroup>,
        type: ORZOMaterialType,
        materialExplorerType: MaterialExplorerType,
        selectedSchool: String? = null
    ) {
        // The blocks added to this DSL are combined with AND, and facets inside each orFacet block
        // are combined with OR.
        query.filters {
            and { facet(ATTR_TYPE, type.rawValue) }
            // A null school adds no school condition.
            selectedSchool?.let {
                and { facet(ATTR_SCHOOL, it) }
            }
            // Each filter group becomes one OR group over its selected items, and the groups are
            // ANDed together: group grade with items 1 and 2 plus group subject with math gives
            // (grade:1 OR grade:2) AND (subject:math).
            filters.forEach { group ->
                orFacet {
                    group.selectedItems.forEach { item ->
                        facet(group.code, item.code)
                    }
                }
            }
            when (type) {
                ORZOMaterialType.EXAM_PAPER -> {
                    orFacet {
                        // The allowed subtypes depend on which explorer is searching: CSAT papers
                        // and school papers each have their own list in ORZOMaterialSubType.
                        when(materialExplorerType) {
                            MaterialExplorerType.CSAT_EXAM_PAPER -> {
                                ORZOMaterialSubType.availableForCSATExamPaperMaterial.forEach {
                                    facet(ATTR_SUBTYPE, it.rawValue)
                                }
                            }
                            MaterialExplorerType.SCHOOL_EXAM_PAPER -> {
                                ORZOMaterialSubType.availableForSchoolExamPaperMaterial.forEach {
                                    facet(ATTR_SUBTYPE, it.rawValue)
                                }
                            }
                            else -> { }
                        }
                    }
                }
                else -> { }
            }
            // The common filters are added last, to the same filter builder.
            commonFilter(this)
        }
    }

    private fun commonFilter(filters: DSLFilters) {
        // Hidden materials never appear in any search.
        filters.and {
            facet(ATTR_IS_VISIBLE, true)
        }
        // The authority group lists every ORZOAuthority value, so hits whose authority is not one
        // of those values are excluded.
        filters.orFacet {
            ORZOAuthority.values().forEach {
                facet(ATTR_AUTHORITY, it.rawValue)
            }
        }
    }

    // endregion



    companion object {
        /**
         * Attribute names used as facet keys; ATTR_SCHOOL is a dotted path into the metadata
         * object.
         */
        private const val ATTR_TYPE = "type"
        private const val ATTR_SUBTYPE = "subType"
        private const val ATTR_SCHOOL = "metadata.school.name"
        private const val ATTR_AUTHORITY = "authority"
        private const val ATTR_IS_VISIBLE = "isVisible"
    }
}
