/*
 * Seeds one curated article list that points at one article. It then creates HomeViewModel in a
 * launched test activity and keeps a collector on its network state for the whole test. One test
 * reads the feed and opens and closes an article's detail. The other follows the coupon from the
 * issued alert to the activated timer. The collector job and the activity are kept in fields so
 * tearDown can cancel the one and clear the other's view models.
 */
package kr.bradelio.orzocsat.ui.home

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.CuratedContent
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.home.viewmodel.CouponUiState
import kr.bradelio.orzocsat.ui.home.viewmodel.HomeUiState
import kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import kr.bradelio.orzocsat.testing.signInNewStudent

// Home through HomeViewModel as Hilt creates it; the feed and the coupon load when the
// network state is observed, as HomeView does.
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    /**
     * Taken once when the test object is made, unlike the getters used in the other tests.
     */
    private val store = FirebaseFirestore.getInstance()
    private var watcher: Job? = null
    private var activity: HiltTestActivity? = null

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        // The curated content targets android, is visible, has priority 1, and names article a1 in
        // articleIds. The feed reaches the article written next through that id.
        store.collection("curatedContents").document("c1").set(
            mapOf(
                "type" to "articles", "title" to "Read this", "priority" to 1, "os" to listOf("android"),
                "isVisible" to true, "articleIds" to listOf("a1"), "createdAt" to Timestamp.now(), "updatedAt" to Timestamp.now(),
            )
        )
        store.collection("articles").document("a1").set(
            mapOf("title" to "Study tips", "colorType" to "Type1", "detailURL" to "https://files.example/a1.html", "isVisible" to true)
        )
    }

    @After
    fun tearDown() {
        watcher?.cancel()
        // Ends the view model's work (viewModelScope) as leaving the screen does, so that its coupon
        // calls do not run on for the next test's user.
        activity?.viewModelStore?.clear()
    }

    private fun homeViewModel(): HomeViewModel {
        val viewModel = HiltTestActivity.launch().also { activity = it }.viewModel(HomeViewModel::class.java)
        // Runs on the main dispatcher, outside the view model's scope. That is why tearDown
        // cancels this job itself.
        watcher = MainScope().launch { viewModel.networkConnectionState.collect {} }
        return viewModel
    }

    @Test
    fun feedShowsTheCuratedArticleAndOpensItsDetail() {
        val viewModel = homeViewModel()
        awaitUntil("feed loaded") { viewModel.homeUiState.value is HomeUiState.Success }
        // Takes the one ArticleList among the curated contents and reads its articles.
        val articles = (viewModel.homeUiState.value as HomeUiState.Success).curatedContents
            .filterIsInstance<CuratedContent.ArticleList>().single().articleList.articles
        assertEquals("Study tips", articles.single().title)

        viewModel.showArticleDetail(articles.single())
        // Showing the detail puts the article in articleToOpen. Hiding it sets articleToOpen back
        // to null.
        assertEquals("https://files.example/a1.html", viewModel.articleToOpen.value?.detailURL)
        viewModel.hideArticleDetail(articles.single())
        assertNull(viewModel.articleToOpen.value)
    }

    @Test
    fun couponIsIssuedThenActivatedIntoACountdown() {
        val viewModel = homeViewModel()
        awaitUntil("coupon alert") { viewModel.couponUiState.value is CouponUiState.Alert }
        val issued = viewModel.couponUiState.value.coupon!!
        // The issued coupon belongs to the backend's promotion, lasts 24 hours, and is not yet
        // activated.
        assertEquals(BackendStandIn.COUPON_PROMOTION_NAME, issued.promotion.name)
        assertEquals(24, issued.validHours)
        assertTrue(!issued.isActivated)

        // The primary button activates the coupon. The state is expected to move from Alert to
        // Timer with help shown.
        viewModel.onCouponAlertButtonClick(CouponUiState.Alert.CouponButtonType.PRIMARY)
        awaitUntil("coupon timer") { viewModel.couponUiState.value is CouponUiState.Timer }
        val timer = viewModel.couponUiState.value as CouponUiState.Timer
        assertTrue(timer.isShowHelp)
        assertTrue(timer.coupon!!.isActivated)
        // Time left until expiredAt, parsed as an ISO instant. A coupon activated just now has
        // nearly 24 hours left, so the range above 23 h and up to 24 h leaves room for time spent
        // in the test.
        val left = Duration.between(Instant.now(), Instant.parse(timer.coupon!!.expiredAt!!))
        assertTrue(left > Duration.ofHours(23) && left <= Duration.ofHours(24))
    }
}
