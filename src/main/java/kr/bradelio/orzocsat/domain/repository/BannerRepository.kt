/*
 * Supplies the banners for one target tab as a flow of lists.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.Banner

interface BannerRepository {
    fun getAvailableBanners(targetTab: Banner.TargetTab): Flow<List<Banner>>
}
