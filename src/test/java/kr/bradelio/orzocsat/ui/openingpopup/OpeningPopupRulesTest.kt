/*
 * Builds GetOpeningPopupUseCase over the Firestore repository and the app's shared preferences,
 * seeds popups with dates relative to the current time, and reads the first list the use case
 * emits. setUp clears both stores, so no popup or weekly block carries over between tests. A
 * weekly block lives only in the preferences, so the second test can edit it directly.
 */
package kr.bradelio.orzocsat.ui.openingpopup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.data.repository.FirestoreOpeningPopupRepository
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.usecase.GetOpeningPopupUseCase
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Which opening popups are shown: visible, for android, open now, for this app version, and
// not hidden for a week.
@RunWith(RobolectricTestRunner::class)
class OpeningPopupRulesTest {
    private val store = FirebaseFirestore.getInstance()
    /**
     * This is the preferences file the repository keeps its weekly blocks in.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("ORZO_CSAT_PREFERENCE", Context.MODE_PRIVATE)
    private val useCase = GetOpeningPopupUseCase(FirestoreOpeningPopupRepository(store, prefs))
    /**
     * One day in milliseconds, 86,400,000, kept as a Long so the day offsets below are computed in
     * Long.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        FirebaseFirestore.clearForTest()
        prefs.edit().clear().commit()
    }

    /**
     * By default a popup is visible, for android, opened a day ago, closes in a day, needs version
     * 4.0.0 and has priority 0; each test overrides one field.
     */
    private fun popup(id: String, os: String = "android", opensInDays: Int = -1, closesInDays: Int = 1, minimumVersion: String = "4.0.0", priority: Int = 0) {
        val now = System.currentTimeMillis()
        store.collection("openingPopups").document(id).set(
            mapOf(
                "title" to id, "action" to "orzo://openGiyoungPass", "isVisible" to true, "os" to listOf(os),
                "openDate" to Timestamp(Date(now + opensInDays * day)), "closeDate" to Timestamp(Date(now + closesInDays * day)),
                "minimumVersion" to minimumVersion, "priority" to priority,
                "imageInfo" to mapOf("imageURL" to "https://files.example/$id.png", "imageWidth" to 300L, "imageHeight" to 400L),
            )
        )
    }

    /**
     * Takes the first emission only and reduces each popup to its id string.
     */
    private fun shown() = runBlocking { useCase().first() }.map { it.id.id }

    @Test
    fun onlyOpenAndroidPopupsForThisVersionShowHighestPriorityFirst() {
        popup("low", priority = 1)
        popup("high", priority = 5)
        popup("ios", os = "ios")
        popup("notYet", opensInDays = 1, closesInDays = 3)
        popup("closed", opensInDays = -3, closesInDays = -1)
        popup("newerApp", minimumVersion = "5.0.0")
        popup("thisVersion", minimumVersion = "4.25.0")
        // The popups are ordered high (5), low (1), thisVersion (0). ios fails the os check,
        // notYet opens tomorrow, and closed ended yesterday. newerApp needs 5.0.0, while
        // thisVersion's 4.25.0 is met.
        assertEquals(listOf("high", "low", "thisVersion"), shown())
    }

    @Test
    fun hiddenForAWeekUntilTheBlockExpires() {
        popup("a")
        popup("b")
        // The block is written under block_one_week_opening_popups, which is why only b remains.
        runBlocking { useCase.blockOneWeek(OpeningPopup.Id("a")) }
        assertEquals(listOf("b"), shown())

        // A block stored as already expired no longer hides the popup.
        prefs.edit().putString("block_one_week_opening_popups", """{"a":${System.currentTimeMillis() - 1}}""").commit()
        // The stored map gives a's block an end time 1 ms in the past. The result is compared as a
        // set because a and b share priority 0.
        assertEquals(setOf("a", "b"), shown().toSet())
    }
}
