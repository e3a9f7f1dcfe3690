/*
 * Checks how MaterialPermission rates access for each user tier against materials of each
 * authority, with and without a free-trial list. seed writes six material documents into
 * Firestore. permission reads one of them back through FirestoreORZOMaterialRepository, so the
 * parsed material is the one the screens would get, and then asks checkMaterialPermission for a
 * verdict. The second test takes a verdict and asks, through checkContentIndividualPermission,
 * whether one sheet may be opened, given the sheet's id and its progress status.
 */
package kr.bradelio.orzocsat.util

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.data.repository.FirestoreORZOMaterialRepository
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority
import kr.bradelio.orzocsat.util.MaterialPermission.Granted
import kr.bradelio.orzocsat.util.MaterialPermission.NeedPremium
import kr.bradelio.orzocsat.util.MaterialPermission.NeedPremiumPass
import kr.bradelio.orzocsat.util.MaterialPermission.NeedTransform
import kr.bradelio.orzocsat.util.MaterialPermission.Trial
import kr.bradelio.orzocsat.util.MaterialPermission.TrialType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The add/start/lock decisions, on materials read from Firestore the way the screens read them.
@RunWith(RobolectricTestRunner::class)
class MaterialPermissionTest {
    private val store = FirebaseFirestore.getInstance()
    /**
     * The repository wraps the same store that seed writes to, so permission() reads back exactly
     * the seeded documents.
     */
    private val materials = FirestoreORZOMaterialRepository(ORZOFirebaseFirestoreHelper(store))

    @Before
    fun seed() {
        // Cleared first so that each test sees only the six documents written below, with none
        // left from an earlier test.
        FirebaseFirestore.clearForTest()
        for (authority in listOf("free", "orzoPremium", "orzoPremiumPass")) {
            material(authority, authority, trial = emptyList())
            // Each authority also gets a "-trial" twin, for example "orzoPremium-trial", whose
            // trial list names als-1. Every material holds als-1 and als-2, so a trial covers one
            // sheet of two.
            material("$authority-trial", authority, trial = listOf("als-1"))
        }
    }

    private fun material(id: String, authority: String, trial: List<String>) {
        store.collection("materials").document(id).set(
            mapOf(
                "type" to "textbook", "subType" to "orzoOriginal", "authority" to authority,
                "title" to id, "shortTitle" to id, "isVisible" to true,
                "contents" to mapOf(
                    "format" to "als", "depth" to 2, "contents" to emptyList<Any>(),
                    "alsIds" to listOf("als-1", "als-2"), "freeTrialAvailableALSIds" to trial,
                ),
            )
        )
    }

    private fun permission(user: UserAuthority, materialId: String): MaterialPermission {
        // The !! makes the test fail with a NullPointerException if the repository returns null
        // for the id.
        val material: ORZOMaterial = runBlocking { materials.suspendGetMaterial(materialId) }!!
        return NeedPremium.checkMaterialPermission(user, material)
    }

    @Test
    fun permissionByUserAndMaterialAuthority() {
        val free = UserAuthority.FREE
        val month = UserAuthority.PREMIUM_MONTH
        val pass = UserAuthority.PREMIUM_PASS
        // A free user on a free material gets Granted(true), while a monthly subscriber gets plain
        // Granted(). The second test shows that the free user's verdict has showPremiumBanner set.
        assertEquals(Granted(true), permission(free, "free"))
        assertEquals(Granted(), permission(month, "free"))
        // Without a trial list, a premium material refuses a free user outright. The same
        // authority with a trial list yields a Trial carrying that list instead.
        assertEquals(NeedPremium, permission(free, "orzoPremium"))
        assertEquals(Trial(listOf("als-1"), TrialType.PREMIUM_TRIAL_FREE_USER), permission(free, "orzoPremium-trial"))
        assertEquals(Granted(), permission(month, "orzoPremium"))
        assertEquals(NeedPremiumPass, permission(free, "orzoPremiumPass"))
        assertEquals(Trial(listOf("als-1"), TrialType.PASS_TRIAL_FREE_USER), permission(free, "orzoPremiumPass-trial"))
        // A monthly subscriber on a pass material gets NeedTransform rather than NeedPremiumPass.
        // With a trial list, that subscriber gets a trial type of their own,
        // PASS_TRIAL_MONTH_USER.
        assertEquals(NeedTransform, permission(month, "orzoPremiumPass"))
        assertEquals(Trial(listOf("als-1"), TrialType.PASS_TRIAL_MONTH_USER), permission(month, "orzoPremiumPass-trial"))
        assertEquals(Granted(), permission(pass, "orzoPremiumPass"))
    }

    @Test
    fun freeUserOnFreeMaterialKeepsUnstartedSheetsLockedAndTrialOpensItsList() {
        val granted = permission(UserAuthority.FREE, "free")
        assertTrue(granted.showPremiumBanner)
        assertTrue(granted.checkContentIndividualPermission(null, "als-1", UserLearningSheetProgress.Status.COMPLETED))
        // On a free material, a free user may open a completed sheet but not one that is only
        // startable or has no progress yet. A monthly subscriber may open that same sheet with no
        // progress.
        assertFalse(granted.checkContentIndividualPermission(null, "als-2", UserLearningSheetProgress.Status.STARTABLE))
        assertFalse(granted.checkContentIndividualPermission(null, "als-2", null))
        assertTrue(permission(UserAuthority.PREMIUM_MONTH, "free").checkContentIndividualPermission(null, "als-2", null))
        val trial = permission(UserAuthority.FREE, "orzoPremium-trial")
        // Under a trial the list decides, not progress: als-1 opens with no progress, and als-2
        // stays shut even when it is completed.
        assertTrue(trial.checkContentIndividualPermission(null, "als-1", null))
        assertFalse(trial.checkContentIndividualPermission(null, "als-2", UserLearningSheetProgress.Status.COMPLETED))
    }
}
