package kr.bradelio.orzocsat.ui.materialexplorer

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.data.di.AlgoliaModule
import kr.bradelio.orzocsat.data.repository.FirestoreORZOMaterialRepository
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata.FilterGroup
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata.FilterItem
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerTestData.csat
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority
import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.ORZOFirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.PremiumAlertData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.algolia.AlgoliaStandIn

// The rules the explorer and the detail rest on: how filters become the Algolia query, and what a
// free, monthly or pass user is shown on "add"/"start" for each kind of material.
@RunWith(RobolectricTestRunner::class)
class MaterialExplorerRulesTest {
    @Before
    fun setUp() {
        // Starting the servers and then clearing them leaves no records from an earlier test, and
        // clearForTest empties Firestore as well.
        StandInServers.start()
        StandInServers.clear()
        FirebaseFirestore.clearForTest()
    }

    /**
     * Each listed code becomes a selected item, and one extra unselected item is appended to every
     * group. For example, group("metadata.highSchoolYear", "1", "3") yields items 1 and 3 selected
     * plus "unselected" not selected, so only the selected items may shape the query.
     */
    private fun group(code: String, vararg selected: String) =
        FilterGroup(code = code, items = selected.map { FilterItem(code = it, isSelected = true) } + FilterItem(code = "unselected"))

    @Test
    fun filtersAreOrWithinAGroupAndWithinTheCsatSubtypesOfVisibleKnownAuthorities() {
        // Each record that should be left out differs from a kept one in a single field: y2-math
        // by year, y3-korean by section, y3-math-school by subtype, y3-math-hidden by visibility,
        // and y3-math-other by authority.
        AlgoliaStandIn.load(
            "prd_materials",
            listOf(
                csat("y1-math", 1, "math"), csat("y2-math", 2, "math"), csat("y3-math-private", 3, "math", subType = "private"),
                csat("y3-korean", 3, "korean"), csat("y3-math-school", 3, "math", subType = "school"),
                csat("y3-math-hidden", 3, "math", visible = false), csat("y3-math-other", 3, "math", authority = "partner"),
                csat("y1-math-pass", 1, "math", authority = "orzoPremiumPass"),
            )
        )
        val service = ORZOMaterialExplorerService(AlgoliaModule.provideORZOAlgoliaClient())
        // The subject group has no selected items, and the expected hits show that such a group
        // does not narrow the result.
        val (pages, hits) = runBlocking {
            service.exploreExamPaperMaterials(
                listOf(group("metadata.highSchoolYear", "1", "3"), group("metadata.section.code", "math"), group("metadata.subject.code")),
                page = 0,
            )
        }
        // All three hits fit on one page and come back in the order they were loaded.
        assertEquals(1, pages)
        assertEquals(listOf("y1-math", "y3-math-private", "y1-math-pass"), hits.map { it.materialId })
    }

    @Test
    fun alertShownOnAddOrStartForFreeMonthlyAndPassUsers() {
        val store = FirebaseFirestore.getInstance()
        // Each seeded material uses its authority string as its id, so the ids below also name the
        // authority under test.
        for (authority in listOf("free", "orzoPremium", "orzoPremiumPass")) MaterialExplorerTestData.seedMaterial(store, authority, authority)
        val materials = FirestoreORZOMaterialRepository(ORZOFirebaseFirestoreHelper(store))
        // Gives null when the user has permission, otherwise the alert the detail would show on
        // add or start.
        fun shown(user: UserAuthority, materialId: String): PremiumAlertData? {
            val material = runBlocking { materials.suspendGetMaterial(materialId) }!!
            val permission = MaterialPermission.NeedPremium.checkMaterialPermission(user, material)
            return if (permission.hasPermission) null else permission.premiumAlert
        }
        // Each list follows the material order free, orzoPremium, orzoPremiumPass; a monthly user
        // on a pass material, for example, gets NEED_TRANSFORM.
        val expected = mapOf(
            UserAuthority.FREE to listOf(null, PremiumAlertData.NEED_PREMIUM, PremiumAlertData.NEED_PASS),
            UserAuthority.PREMIUM_MONTH to listOf(null, null, PremiumAlertData.NEED_TRANSFORM),
            UserAuthority.PREMIUM_PASS to listOf(null, null, null),
        )
        for ((user, alerts) in expected) {
            // The user's name is the assertion message, so a failure says which authority's row
            // differs.
            assertEquals(user.name, alerts, listOf("free", "orzoPremium", "orzoPremiumPass").map { shown(user, it) })
        }
    }
}
