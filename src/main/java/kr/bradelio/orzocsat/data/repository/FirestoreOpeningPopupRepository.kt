/*
 * Loads visible opening popups tagged for this OS from Firestore, then keeps only those inside
 * their open/close window, not blocked for a week, and whose minimum version is at most 4.25.0,
 * sorted by priority from highest down. The one-week block list lives in SharedPreferences as a
 * JSON string mapping popup id to expiry time in millis. getOpeningPopupData reads that list, and
 * blockOneWeek rewrites it.
 */
package kr.bradelio.orzocsat.data.repository

import android.content.SharedPreferences

import com.google.firebase.firestore.FirebaseFirestore

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.data.dto.FirestoreOpeningPopup
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.domain.model.OpeningPopupOneWeekPrevent
import kr.bradelio.orzocsat.domain.model.Version
import kr.bradelio.orzocsat.domain.repository.OpeningPopupRepository
import kr.bradelio.orzocsat.util.extension.getLongOrNull

import org.json.JSONObject

class FirestoreOpeningPopupRepository @Inject constructor(
    private val store: FirebaseFirestore,
    private val sharedPreferences: SharedPreferences,
) : OpeningPopupRepository {
    override suspend fun getOpeningPopupData(): List<OpeningPopup> {
        val openingPopups = store
            .collection(ORZOFirestoreCollection.OpeningPopups)
            .whereEqualTo("isVisible", true)
            .whereArrayContains("os", FirestoreOpeningPopup.osNameTag)
            .get().await()

        val currentDate = Calendar.getInstance().time
        val oneWeekBlockedList = takeStoredBlockList()
        // If this fixed version string fails to parse, no popups are returned at all.
        val currentVersion = Version.create("4.25.0") ?: return emptyList()
        return openingPopups
            .toObjects(FirestoreOpeningPopup::class.java)
            .map { data -> data.toOpeningPopupData() }
            .filter(isOpened(currentDate))
            .filter(isBlockOneWeek(oneWeekBlockedList, currentDate))
            .filter(isAvailableVersion(currentVersion))
            .sortedByDescending { it.priority }
    }

    /**
     * Both bounds are strict, so a popup is hidden at the exact instant of its openDate or
     * closeDate.
     */
    private fun isOpened(currentDate: Date): (OpeningPopup) -> Boolean {
        return { openingPopup ->
            // 현재 날짜가 열기 날짜 이후
            currentDate.after(openingPopup.openDate) &&
                // 현재 날짜가 닫기 날짜 이전
                currentDate.before(openingPopup.closeDate)
        }
    }

    private fun isBlockOneWeek(
        oneWeekBlockedList: JSONObject,
        currentDate: Date,
    ): (OpeningPopup) -> Boolean {
        // A popup with no stored entry defaults to 0 and passes. A blocked popup shows again once
        // its stored expiry is earlier than now.
        return { openingPopup ->
            (oneWeekBlockedList.getLongOrNull(openingPopup.id.id) ?: 0L) < currentDate.time
        }
    }

    private fun isAvailableVersion(currentVersion: Version): (OpeningPopup) -> Boolean {
        return { openingPopup ->
            val minVersion = Version.create(openingPopup.minimumVersion)
            // A popup whose minimumVersion cannot be parsed is dropped rather than shown.
            minVersion != null && minVersion <= currentVersion
        }
    }

    override suspend fun blockOneWeek(openingPopupId: OpeningPopup.Id) {
        // Expiry is seven calendar days from now. For example, blocking at noon on the 1st gives
        // noon on the 8th.
        val expiredDate = Calendar.getInstance()
            .let {
                it.add(Calendar.DAY_OF_MONTH, 7)
                it.timeInMillis
            }

        val currentTimeMillis = Calendar.getInstance().timeInMillis

        val newBlockList = JSONObject()

        // Keep only the stored entries that have not expired yet
        val oneWeekBlockedList = takeStoredBlockList()
        // Only unexpired entries are copied, so the stored list drops stale ids on each write.
        // Values that getLongOrNull returns null for count as 0 and are removed.
        for (key in oneWeekBlockedList.keys()) {
            val expiredTime = oneWeekBlockedList.getLongOrNull(key) ?: 0L
            if (expiredTime > currentTimeMillis) {
                newBlockList.put(key, expiredTime)
            }
        }

        // This is added after pruning, so blocking an already blocked id replaces its old expiry.
        newBlockList.put(openingPopupId.id, expiredDate)

        sharedPreferences
            .edit()
            .putString(ORZOConstants.BLOCK_ONE_WEEK_OPENING_POPUPS, newBlockList.toString())
            .apply()
    }

    /**
     * If getString or fromString yields null, an empty list is used, so nothing is blocked.
     */
    private fun takeStoredBlockList(): JSONObject {
        return sharedPreferences
            .getString(ORZOConstants.BLOCK_ONE_WEEK_OPENING_POPUPS, "{}")
            ?.let {
                OpeningPopupOneWeekPrevent.fromString(it)
            } ?: JSONObject()
    }
}
