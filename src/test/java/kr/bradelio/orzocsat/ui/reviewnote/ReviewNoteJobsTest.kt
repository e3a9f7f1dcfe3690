/*
 * Drives the review-note view models against Firestore and Auth. Each test signs in a new student,
 * seeds the tag configuration and launches an activity, then calls view-model actions in the order
 * a screen would. It waits with awaitUntil for the state to show each write. The grid tests cover
 * creating, renaming and removing notes, and carrying exercise mode into a new grid. The
 * AddToReviewNoteViewModel tests check the stored documents after a confirm, and the action-button
 * status as selections toggle. A tag flow has to be collected before any wait that depends on
 * loaded tags.
 */
package kr.bradelio.orzocsat.ui.reviewnote

import androidx.lifecycle.lifecycleScope
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteActionButtonStatus
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// Managing, browsing and studying review notes through the view models as Hilt creates them, on the Firestore and Auth stand-ins.
@RunWith(RobolectricTestRunner::class)
class ReviewNoteJobsTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    /**
     * These are the two tags seeded in setUp, and the tests expect the loaded tag list in this
     * same order, wrong then guessed.
     */
    private val wrong = ReviewNoteProblemTag(code = "wrong", name = "Wrong", emoji = "x")
    private val guessed = ReviewNoteProblemTag(code = "guessed", name = "Guessed", emoji = "?")
    private lateinit var activity: HiltTestActivity

    @Before
    fun setUp() {
        // Signing in first gives auth.uid, which notes() and the userProblems paths are built
        // from.
        signInNewStudent()
        // The tags are written before the activity launches, so any view model created later reads
        // both from this configuration document.
        store.collection("serviceConfigurations").document("android").set(
            mapOf("reviewNoteProblemTags" to listOf(wrong.firestoreData, guessed.firestoreData))
        )
        activity = HiltTestActivity.launch()
    }

    /**
     * The path depends on the current uid, so this is only valid after setUp has signed in.
     */
    private fun notes() = store.collection("users/${auth.uid}/userReviewNotes")

    /**
     * Writes a visible note straight into Firestore, skipping the view models, and returns its
     * generated id for later selection; for example, note("Algebra", "p1") creates a note that
     * already holds problem p1.
     */
    private fun note(title: String, vararg problemIds: String): String {
        val ref = notes().document()
        ref.set(mapOf("title" to title, "userProblemIds" to problemIds.toList(), "userProblems" to listOf<Any>(), "isVisible" to true, "createdAt" to Timestamp.now()))
        return ref.id
    }

    // The tags and the notes load while someone collects the tags, as the screens do.
    private fun <T> collect(flow: StateFlow<T>) {
        // The collector runs in the activity's lifecycle scope, so it stays active for the rest of
        // the test.
        activity.lifecycleScope.launch { flow.collect {} }
    }

    @Test
    fun manageReviewNotes() {
        val grid = activity.viewModel(UserReviewNoteGridViewModel::class.java)
        collect(grid.problemTags)
        // Waiting for the initial load to end as well as the tags means the new student's note
        // list is settled before the first create.
        awaitUntil("tags") { grid.problemTags.value == listOf(wrong, guessed) && !grid.isLoading }

        grid.createUserReviewNote("Algebra")
        awaitUntil("created") { grid.userReviewNotes.map { it.title } == listOf("Algebra") }
        // single() also fails the test unless exactly one note exists at this point.
        grid.changeUserReviewNoteTitle("Geometry", grid.userReviewNotes.single())
        awaitUntil("renamed") { grid.userReviewNotes.map { it.title } == listOf("Geometry") }
        grid.removeUserReviewNote(grid.userReviewNotes.single())
        // isLoading is awaited too, so error below is read only after the removal has finished.
        awaitUntil("removed") { grid.userReviewNotes.isEmpty() && !grid.isLoading }
        assertEquals(null, grid.error)
    }

    @Test
    fun browsingByNoteOrTagOpensTheViewerInTheSavedExerciseMode() {
        val grid = activity.viewModel(UserReviewNoteGridViewModel::class.java)
        // onResume reads the saved mode, and a fresh student starts outside exercise mode.
        grid.onResume()
        assertFalse(grid.isExerciseMode)
        grid.toggleExerciseMode()

        // The mode survives into a new grid through the preferences.
        val next = HiltTestActivity.launch().viewModel(UserReviewNoteGridViewModel::class.java)
        next.onResume()
        assertTrue(next.isExerciseMode)

        val opened = mutableListOf<ReviewNoteViewerInput>()
        // The callback receives the input the grid would open with, and it is read right away, so
        // the click delivers it without any waiting.
        next.onTagItemClick(wrong) { opened += it }
        val tagInput = opened.single() as ReviewNoteViewerInput.ProblemTag
        assertEquals(wrong, tagInput.problemTag)
        assertEquals("Wrong", tagInput.title)
        assertTrue(tagInput.isExerciseMode)
        // An input opened from a tag carries study-log info typed REVIEWNOTE.
        assertEquals(UserStudyLogType.REVIEWNOTE, tagInput.userMaterialInfo.userStudyType)

        // Switching the mode back off before clicking shows that the note input takes the mode
        // current at click time, here false.
        next.toggleExerciseMode()
        // The note exists only in memory, so the click needs no stored document.
        next.onUserReviewNoteItemClick(kr.bradelio.orzocsat.domain.model.UserReviewNote(id = "n1", title = "Algebra")) { opened += it }
        val noteInput = opened.last() as ReviewNoteViewerInput.ReviewNote
        assertEquals("Algebra", noteInput.title)
        assertFalse(noteInput.isExerciseMode)
    }

    @Test
    fun addAProblemToReviewNotes() {
        val noteId = note("Algebra")
        // The problem document must exist before the confirm, because saving updates its fields.
        store.collection("users/${auth.uid}/userProblems").document("p1").set(mapOf("userId" to auth.uid, "isVisible" to true))
        val add = activity.viewModel(AddToReviewNoteViewModel::class.java)
        collect(add.reviewNoteProblemTags)
        add.initialize(userProblemId = "p1")
        awaitUntil("notes") { add.state.value.userReviewNoteList.isNotEmpty() && !add.isLoading }
        assertEquals(listOf(wrong, guessed), add.reviewNoteProblemTags.value)

        // One note and one tag are selected before the confirm, and the save then writes to both
        // sides, as the reads below check.
        add.selectUserReviewNote(noteId)
        add.selectProblemTag(guessed)
        add.confirmClick()
        awaitUntil("saved") { add.state.value.showSaveCompleteAlert }

        // The problem's fields are read back from Firestore to check what the confirm stored.
        val problem = store.collection("users/${auth.uid}/userProblems").document("p1").get().result
        assertEquals(listOf(noteId), problem.get("userReviewNoteIds"))
        assertEquals(listOf(guessed.firestoreData), problem.get("reviewNoteTags"))
        assertEquals(true, problem.get("isTagged"))
        assertEquals(listOf("p1"), notes().document(noteId).get().result.get("userProblemIds"))
        // After saving, the view model reloads its notes, so its in-memory list catches up with
        // the stored problem id.
        awaitUntil("reloaded") { add.state.value.userReviewNoteList.single().userProblemIds == listOf("p1") }
    }

    @Test
    fun actionButtonFollowsTheSelections() {
        val add = activity.viewModel(AddToReviewNoteViewModel::class.java)
        // This initializes as if p1 were already in note n1 with tag wrong; no note n1 is ever
        // written.
        add.initialize("p1", listOf("n1"), listOf(wrong))
        // Selected ids count only once their notes are loaded.
        assertEquals(ReviewNoteActionButtonStatus.REVIEW_NOTES_EMPTY, add.state.value.actionButtonStatus)
        // The note is written after initialize and already holds p1, so the loaded list contains a
        // note the problem belongs to.
        val noteId = note("Algebra", "p1")
        collect(add.reviewNoteProblemTags)
        awaitUntil("notes") { add.state.value.userReviewNoteList.isNotEmpty() }

        // Because n1 never loads, this is the only selection that counts, giving ADD.
        add.selectUserReviewNote(noteId)
        assertEquals(ReviewNoteActionButtonStatus.ADD, add.state.value.actionButtonStatus)
        // The tag wrong was preselected, so this call deselects it, which leaves a note selected
        // but no tags.
        add.selectProblemTag(wrong)
        assertEquals(ReviewNoteActionButtonStatus.PROBLEM_TAGS_EMPTY, add.state.value.actionButtonStatus)
        // A second call on the same note deselects it again.
        add.selectUserReviewNote(noteId)
        // Both emptied by the user: the problem leaves the note it was in.
        assertEquals(ReviewNoteActionButtonStatus.REMOVE, add.state.value.actionButtonStatus)
        // noteId still holds p1 but is no longer selected, so it is the one note the problem would
        // leave.
        assertEquals(listOf(noteId), add.state.value.unselectedReviewNotes("p1").map { it.id })
    }

    @Test
    fun studyAReviewNote() {
        val viewer = activity.viewModel(UserReviewNoteViewerViewModel::class.java)
        // This opens the viewer on the tag wrong outside exercise mode, and since no problem
        // carries that tag the load ends empty.
        viewer.ready(ReviewNoteViewerInput.ProblemTag(wrong, isExerciseMode = false, logInfo = UserMaterialInfo(userStudyType = UserStudyLogType.REVIEWNOTE)))
        awaitUntil("loaded") { viewer.state.value.isUserProblemsEmpty && !viewer.isLoading }
        assertEquals(null, viewer.state.value.error)

        viewer.setToggleNavigatorButton(true)
        assertTrue(viewer.state.value.showNavigator)
        // This flips the mode from the false the viewer was opened with.
        viewer.setToggleExerciseMode()
        assertTrue(viewer.state.value.isExerciseMode)
        // The grid starts in the mode the viewer last saved.
        val grid = activity.viewModel(UserReviewNoteGridViewModel::class.java)
        grid.onResume()
        assertTrue(grid.isExerciseMode)
    }
}
