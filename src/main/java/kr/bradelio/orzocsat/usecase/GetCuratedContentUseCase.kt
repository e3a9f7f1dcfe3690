/*
 * Builds the home screen's curated sections as a live list. It reads the featured section list
 * from the featured API, turns each section into a flow from the material, banner or article
 * repository, and combines those flows. It re-emits whenever any section's data changes. A new
 * section list cancels the work for the previous one.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.api.FeaturedApi
import kr.bradelio.orzocsat.data.dto.FirestoreCuratedContent
import kr.bradelio.orzocsat.data.dto.FirestoreCuratedContentType
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.model.CuratedContent
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.repository.ArticleRepository
import kr.bradelio.orzocsat.domain.repository.BannerRepository
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository

class GetCuratedContentUseCase @Inject constructor(
    private val featuredApi: FeaturedApi,
    private val materialRepository: ORZOMaterialRepository,
    private val bannerRepository: BannerRepository,
    private val articleRepository: ArticleRepository,
) {
    /**
     * Serializable wrapper holding a list of Firestore curated sections under the same field name
     * that invoke reads from each featured emission.
     */
    @Serializable
    data class CuratedContents(
        val curatedContents: List<FirestoreCuratedContent>
    )

    /**
     * Collects on Dispatchers.IO, and transformLatest drops the previous section combination as
     * soon as a new section list arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<List<CuratedContent>> {
        /**
         * The combined output keeps only non-null sections, ordered by descending priority, so a
         * section with priority 5 is listed before one with priority 2.
         */
        return featuredApi.getFeaturedContents()
            .transformLatest { curated ->
                // CuratedContent Flow 목록 생성
                val contentFlows = curated.curatedContents.mapNotNull { content ->
                    when (content.type) {
                        // Each type maps to its own builder; any other section type yields null in
                        // mapNotNull and is left out entirely.
                        FirestoreCuratedContentType.MATERIALS -> getCuratedMaterialList(content)
                        FirestoreCuratedContentType.BANNERS -> getCuratedBannerList(content)
                        FirestoreCuratedContentType.ARTICLES -> getCuratedArticleList(content)
                        else -> null
                    }
                }

                // 모든 Flow를 결합하여 최종 결과 출력
                emitAll(
                    combine(contentFlows) { list ->
                        list.filterNotNull().sortedByDescending { it.priority }
                    }
                )
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Curate된 ORZO 자료 정보를 제작하는 함수
     *
     * @param dto curated 공통 Firestore 모델
     * @return [CuratedContent] 제작된 리스트
     */
    private fun getCuratedMaterialList(dto: FirestoreCuratedContent): Flow<CuratedContent?> {
        // A materials section without materialIds throws here, inside transformLatest, so the
        // whole returned flow fails instead of skipping that section.
        val materialIds = dto.materialIds ?: throw Exception("materials not found")

        // One repository flow per id, kept in the id order given by the section.
        val materialsFlows: List<Flow<ORZOMaterial?>> = materialIds.map { materialId ->
            materialRepository.getMaterial(id = materialId)
        }

        // combine emits only after every material flow has emitted once; missing materials (null)
        // and invisible ones are then dropped before the section is built.
        return combine(materialsFlows) { materials: Array<ORZOMaterial?> ->
            CuratedContent.create(
                dto = dto,
                materials = materials.filterNotNull().filter { it.isVisible },
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Curate된 배너 정보를 제작하는 함수
     *
     * @param dto curated 공통 Firestore 모델
     * @return [CuratedContent] 제작된 리스트
     */
    private fun getCuratedBannerList(dto: FirestoreCuratedContent): Flow<CuratedContent?> {
        // Banners come from the HOME tab's available banners, not from ids in the section, and
        // each banner list update rebuilds the section.
        val bannerFlows = bannerRepository.getAvailableBanners(Banner.TargetTab.HOME)
        return bannerFlows.map { banners ->
            CuratedContent.create(
                dto = dto,
                banners = banners,
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Curate된 ORZO 아티클 정보를 제작하는 함수
     *
     * @param dto curated 공통 Firestore 모델
     * @return [CuratedContent] 제작된 리스트
     */
    private fun getCuratedArticleList(dto: FirestoreCuratedContent): Flow<CuratedContent?> {
        // As with materials, a null articleIds fails the whole flow.
        val articleIds = dto.articleIds ?: throw Exception("articles not found")

        val articlesFlows: List<Flow<Article?>> = articleIds.map { articleId ->
            articleRepository.getArticle(id = articleId)
        }

        // Same rule as materials: no output until each article flow emits, then null and invisible
        // articles are filtered out.
        return combine(articlesFlows) { articles: Array<Article?> ->
            CuratedContent.create(
                dto = dto,
                articles = articles.filterNotNull().filter { it.isVisible },
            )
        }.flowOn(Dispatchers.IO)
    }
}
