/*
 * Exposes opening popups as a cold Flow that fetches them from the repository, and passes requests
 * to hide a popup for a week to the repository.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.domain.repository.OpeningPopupRepository

class GetOpeningPopupUseCase @Inject constructor(private val openingPopupRepository: OpeningPopupRepository) {
    /**
     * Nothing is fetched until collection, and each collector triggers its own fetch.
     */
    operator fun invoke(): Flow<List<OpeningPopup>> = flow { emit(openingPopupRepository.getOpeningPopupData()) }

    suspend fun blockOneWeek(openingPopupId: OpeningPopup.Id) = openingPopupRepository.blockOneWeek(openingPopupId)
}
