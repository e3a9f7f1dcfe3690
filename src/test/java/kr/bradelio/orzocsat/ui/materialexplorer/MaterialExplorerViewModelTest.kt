package kr.bradelio.orzocsat.ui.materialexplorer

import android.content.Context
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerTestData.csat
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerTestData.textbook
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.algolia.AlgoliaStandIn
import kr.bradelio.orzocsat.testing.signInNewStudent

// Browsing, filtering and adding, and requesting a missing material, through the explorer's view model.
@RunWith(RobolectricTestRunner::class)
class MaterialExplorerViewModelTest {
    private val store = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun setUp() {
        StandInServers.start()
        StandInServers.clear()
        // The student is signed in before anything is seeded, so auth.uid is set when the tests
        // build user paths from it.
        signInNewStudent()
        MaterialExplorerTestData.seedSearchFilters(store)
    }

    /**
     * Nothing is collected here, which suits the request test because it never needs the grid.
     */
    private fun launchExplorer(): MaterialExplorerViewModel {
        val activity = HiltTestActivity.launch()
        val model = activity.viewModel(MaterialExplorerViewModel::class.java)
        return model
    }

    private fun explorer(): Pair<MaterialExplorerViewModel, PagingDataPresenter<ORZOMaterial>> {
        val model = launchExplorer()
        // Events are discarded because the tests only read snapshot(), which still tracks the
        // loaded items.
        val presenter = object : PagingDataPresenter<ORZOMaterial>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ORZOMaterial>) {}
        }
        // Until the filters load, each page source is invalid and Paging keeps the main looper
        // busy remaking it, so the grid is collected once they have loaded (debounced 300 ms).
        model.viewModelScope.launch { model.showingFilters.collect {} }
        awaitUntil("filters loaded") {
            // Each poll advances the looper clock by 100 ms, so the 300 ms debounce has passed
            // after a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            model.showingFilters.value != null
        }
        // collectLatest drops the previous collectFrom whenever a new PagingData arrives, for
        // example after a filter toggle or a tab change.
        model.viewModelScope.launch { model.materials.collectLatest { presenter.collectFrom(it) } }
        return model to presenter
    }

    // Filter edits are debounced on the main looper, whose clock Robolectric moves only when told.
    private fun PagingDataPresenter<ORZOMaterial>.awaitIds(vararg ids: String) {
        // The comparison is exact and ordered, and the message carries the current ids so a
        // timeout shows what was listed instead.
        awaitUntil("materials ${ids.toList()}, got ${snapshot().items.map { it.materialId }}") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            snapshot().items.map { it.materialId } == ids.toList()
        }
    }

    @Test
    fun browsesByStoredYearFiltersAndTabs() {
        AlgoliaStandIn.load(
            "prd_materials",
            listOf(
                csat("y1-math", 1, "math"), csat("y3-math", 3, "math"), csat("y3-korean", 3, "korean"),
                textbook("tb-math", "math"), textbook("tb-korean", "korean"),
            )
        )
        // The stored session year 3 pre-selects year 3, which is why the first listing holds only
        // y3-math and y3-korean; commit writes before the model is created.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("ORZO_CSAT_PREFERENCE", 0).edit().putInt("session_high_school_year", 3).commit()
        val (model, presenter) = explorer()
        presenter.awaitIds("y3-math", "y3-korean")

        // Selecting math narrows the result to y3-math, and then adding year 1 ORs within the year
        // group, giving y1-math and y3-math.
        model.toggleFilter("metadata.section.code", "math", "math")
        presenter.awaitIds("y3-math")
        model.toggleFilter("metadata.highSchoolYear", "1", "1")
        presenter.awaitIds("y1-math", "y3-math")

        // The textbook tab lists both textbooks even though year 3 and math are selected on the
        // paper tab. Returning to that tab afterwards shows the paper selections are kept
        // separately from the textbook ones.
        model.changeTab(MaterialExplorerType.TEXTBOOK)
        presenter.awaitIds("tb-math", "tb-korean")
        model.toggleFilter("metadata.section.code", "korean", "korean")
        presenter.awaitIds("tb-korean")
        model.changeTab(MaterialExplorerType.CSAT_EXAM_PAPER)
        presenter.awaitIds("y1-math", "y3-math")
    }

    @Test
    fun addingAMaterialCreatesTheUserMaterialAndOffersItsShelf() {
        // The Algolia record feeds the grid, and the Firestore document is what the add reads.
        AlgoliaStandIn.load("prd_materials", listOf(textbook("tb-math", "math")))
        MaterialExplorerTestData.seedMaterial(store, "tb-math")
        val (model, presenter) = explorer()
        model.changeTab(MaterialExplorerType.TEXTBOOK)
        presenter.awaitIds("tb-math")

        // single() also checks that the grid holds exactly one item.
        model.addMaterial(presenter.snapshot().items.single())
        // gridTypeToMove is set once the add finishes, so the user materials are read only after
        // that.
        awaitUntil("snackbar to the textbook shelf") { model.gridTypeToMove == ORZOMaterialType.TEXTBOOK }
        val userMaterials = store.collection("users/${auth.uid}/userMaterials").get().result.documents
        assertEquals(listOf("tb-math"), userMaterials.map { it.getString("materialId") })
    }

    @Test
    fun requestingAMissingMaterialStoresTheFeedback() {
        val model = launchExplorer()
        // The request text is stored unchanged as the feedback content, as the assertions below
        // check.
        model.requestNewMaterial("2019 수능 물리")
        awaitUntil("request confirmed") { model.isCompleteRequestNewMaterial.value }
        // single() requires exactly one feedback document, so the request is stored once.
        val feedback = store.collection("userFeedbacks").get().result.documents.single()
        assertEquals(auth.uid, feedback.getString("userId"))
        assertEquals("materialExplorer", feedback.getString("type"))
        assertEquals("2019 수능 물리", feedback.getString("content"))
    }
}
