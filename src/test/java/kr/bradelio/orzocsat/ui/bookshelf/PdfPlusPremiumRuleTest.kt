/*
 * Builds one detail view state whose navigation callbacks write into a shared list, then calls
 * PdfPlusGuideAction twice on it: first for a user who is not expired, then for one who is. The
 * list is never cleared between the two calls. So the later assertions still expect the earlier
 * "search" entry, and the second step shows that only the alert's action adds "premium".
 */
package kr.bradelio.orzocsat.ui.bookshelf

import android.app.Activity
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialDetailViewState
import kr.bradelio.orzocsat.ui.bookshelf.view.PdfPlusGuideAction
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The PDF+ gate: PDF+ opens its search only for a non-expired premium user; others get the premium alert.
@RunWith(RobolectricTestRunner::class)
class PdfPlusPremiumRuleTest {
    /**
     * Records, in call order, which of the two routes a callback took. All other callbacks do
     * nothing, so no other entry can appear.
     */
    private val opened = mutableListOf<String>()
    private val state = BookshelfUserMaterialDetailViewState(
        onBack = {}, navigateToALSViewer = {}, navigateToPLSViewer = {}, navigateToPurchase = {},
        navigateToPurchaseDialog = {}, navigateToPDFPlusSearchDialog = {}, navigateToPDFExtensionStatusDialog = {},
        showPDFPlusGuide = {}, navigateToPremiumItemDialog = { opened += "premium" },
        activityRef = Robolectric.buildActivity(Activity::class.java).get(),
    ).apply { requirePDFExtensionSearch = { opened += "search" } }

    // The alert manager is a process-wide object: later tests' MainActivity would show this alert.
    @After
    fun closeAlert() = GlobalAlertManager.closeAlert()

    @Test
    fun expiredUsersGetThePremiumAlertOthersTheSearch() {
        // Clears any alert left from before, so the null check below sees only what this call
        // shows.
        GlobalAlertManager.closeAlert()
        PdfPlusGuideAction(isExpiredUser = false, state = state).invoke()
        assertEquals(listOf("search"), opened)
        assertNull(GlobalAlertManager.alert)

        // The expired user's call adds nothing by itself. The list still holds the single "search"
        // entry until the alert's action runs.
        PdfPlusGuideAction(isExpiredUser = true, state = state).invoke()
        assertEquals(listOf("search"), opened)
        // The !! fails the test if no alert was shown. Running the alert's action is what routes
        // to the premium item dialog.
        GlobalAlertManager.alert!!.action()
        assertEquals(listOf("search", "premium"), opened)
    }
}
