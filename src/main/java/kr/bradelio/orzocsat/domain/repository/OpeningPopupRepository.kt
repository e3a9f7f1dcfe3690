/*
 * Loads the opening popups and records a one-week block for a popup by its id.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.domain.model.OpeningPopup

interface OpeningPopupRepository {
    suspend fun getOpeningPopupData(): List<OpeningPopup>
    suspend fun blockOneWeek(openingPopupId: OpeningPopup.Id)
}
