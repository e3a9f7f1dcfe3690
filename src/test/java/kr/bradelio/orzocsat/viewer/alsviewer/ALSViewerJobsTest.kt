/*
 * Drives the ALS viewer's view model the way its screen does. First, setUp signs in a fresh
 * student and launches a Hilt test activity. Next, seedExam writes a one-page exam paper, its
 * problems and the student's user documents into Firestore. Then openViewer starts a second
 * activity with the mode serialized to JSON in its arguments, keeps the state flows collected and
 * waits for Success. Each test then calls view-model methods and waits, through awaitUntil, for
 * results in the view model or in Firestore. Seeding has to come before openViewer, because the
 * view model loads the sheet as soon as it is created.
 */
package kr.bradelio.orzocsat.viewer.alsviewer

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.MultipleChoiceAnswer
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultFilterState
import kr.bradelio.orzocsat.ui.graderesult.viewmodel.GradeResultViewModel
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.ARG_ALS_VIEWER_MODE
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerUiState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.StudentGradingHeaderUiState
import android.graphics.PointF
import android.view.MotionEvent
import android.widget.FrameLayout
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOInk
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

// Solving, grading and reviewing a sheet in the ALS viewer through the view models as Hilt creates them, on the Firestore and Auth stand-ins.
@RunWith(RobolectricTestRunner::class)
class ALSViewerJobsTest {
    private val auth = FirebaseAuth.getInstance()
    private val store = FirebaseFirestore.getInstance()
    private lateinit var activity: HiltTestActivity

    @Before
    fun setUp() {
        // Signing in comes before any seeding, because seedExam builds every user path from
        // auth.uid.
        signInNewStudent()
        activity = HiltTestActivity.launch()
    }

    // A one-page mock exam: problem ids with their types and answers ("3" = choice 3).
    private fun seedExam(vararg problems: Triple<String, String, String>) {
        // The !! throws if nobody is signed in, so seedExam only works after setUp.
        val uid = auth.uid!!
        store.collection("examPapers").document("e1").set(
            mapOf(
                "title" to "Mock exam 1", "shortTitle" to "Mock 1",
                "pages" to listOf(
                    mapOf(
                        "type" to "oneColumn", "pageNumber" to 1,
                        "contents" to problems.map { mapOf("type" to "problem", "id" to it.first) },
                        "positions" to problems.mapIndexed { i, p -> p.first to mapOf("section" to "center", "sectionIndex" to i) }.toMap(),
                    ),
                ),
                "contents" to problems.map { mapOf("type" to "problem", "id" to it.first) },
            ),
        )
        // Problems are numbered from 1 in the order given. Each user problem's id is "u" plus the
        // problem id, so p1 becomes up1, the document that the grading and handwriting tests read
        // back.
        problems.forEachIndexed { i, (id, type, answer) ->
            store.collection("problems").document(id).set(
                mapOf("examPaperId" to "e1", "problemNumber" to i + 1, "type" to type, "answer" to answer, "score" to 2, "imageURL" to ""),
            )
            // The userExamPaperId "ue1" ties each user problem to the user exam paper written
            // below, which is also the id that mockExamMode passes to the viewer.
            store.collection("users/$uid/userProblems").document("u$id").set(
                mapOf(
                    "problemRef" to store.collection("problems").document(id), "problemId" to id,
                    "userExamPaperId" to "ue1", "isGraded" to false, "isVisible" to true, "elapsedSeconds" to 0,
                ),
            )
        }
        // The 100 seconds already spent are what the timer test subtracts from its limit.
        store.collection("users/$uid/userExamPapers").document("ue1").set(
            mapOf("examPaperRef" to store.collection("examPapers").document("e1"), "totalElapsedSeconds" to 100),
        )
        // The id m1 is the one named in mockExamMode's LogContentInfo, and the grading test
        // expects submittedAt and userScore to land on this document.
        store.collection("users/$uid/userMockExams").document("m1").set(mapOf("title" to "Mock 1"))
    }

    private fun mockExamMode(limitSeconds: Int = 3600) = ALSViewerMode.ClassMockExam(
        userExamPaperId = "ue1",
        limitSeconds = limitSeconds,
        startedAt = Date(),
        contentInfo = LogContentInfo(OrganizationClassroomId("o1", "c1"), "e1", "m1", null, "Mock 1"),
    )

    private fun openViewer(mode: ALSViewerMode): ALSViewerViewModel {
        // The mode is encoded with the serializer of the ALSViewerMode base type, so the JSON can
        // be decoded back as that base type from the ARG_ALS_VIEWER_MODE argument.
        val json = Json.encodeToString(ALSViewerMode.serializer(), mode)
        val viewModel = HiltTestActivity.launch(bundleOf(ARG_ALS_VIEWER_MODE to json)).viewModel(ALSViewerViewModel::class.java)
        // The screen collects these while it is shown.
        collect(viewModel.userLearningSheet)
        collect(viewModel.alsViewerUiState)
        collect(viewModel.userProblemsForStudentGrading)
        collect(viewModel.studentGradingHeaderUiState)
        collect(viewModel.timerSeconds)
        // Called only after the collectors are started, so this waits on flows that are being
        // collected.
        awaitUntil("loaded") { viewModel.alsViewerUiState.value is ALSViewerUiState.Success }
        return viewModel
    }

    private fun <T> collect(flow: StateFlow<T>) {
        // The empty collector ties collection to the activity's lifecycleScope, so each flow stays
        // collected for as long as that activity lives.
        activity.lifecycleScope.launch { flow.collect {} }
    }

    private fun ALSViewerViewModel.answer(problemId: String, number: Int) {
        // single throws unless exactly one loaded user problem has that problem id, and !! fails
        // if the problems are not loaded yet.
        val problem = userProblems.value!!.single { it.problemId == problemId }
        // The choice is converted to text, such as 3 to "3", the same form as the seeded answers.
        changeUserAnswer(problem.id, problem.problem.problemNumber, true, ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from(number.toString())))
    }

    @Test
    fun solveAndGradeAMockExam() {
        seedExam(Triple("p1", "multipleChoice", "3"), Triple("p2", "multipleChoice", "1"))
        val viewer = openViewer(mockExamMode())
        val state = viewer.alsViewerUiState.value as ALSViewerUiState.Success
        assertEquals("Mock 1", state.title)
        // Both problems count as unmarked before anything is answered.
        assertEquals(2, state.unMarkedProblemsCount)

        viewer.answer("p1", 3)
        // p2's answer is "1", so choosing 4 is wrong. With 2 points per problem, this leaves one
        // correct problem and a score of 2.
        viewer.answer("p2", 4)
        viewer.showSubmitAlert()
        assertTrue(viewer.isSubmitAlertShowing.value)
        viewer.startGrading()
        awaitUntil("graded") { viewer.showingGradeResult.value }

        val result = viewer.gradeResult.value!!
        assertEquals(1, result.correctProblemCount)
        assertEquals(2, result.userScore)
        val uid = auth.uid!!
        // get().result is read at once, without waiting on the task. Casting to Number and then
        // converting with toInt keeps the check true whatever numeric type the score is stored as.
        awaitUntil("saved") { (store.collection("users/$uid/userExamPapers").document("ue1").get().result.get("userScore") as? Number)?.toInt() == 2 }
        awaitUntil("submitted") { store.collection("users/$uid/userMockExams").document("m1").get().result.get("submittedAt") != null }
        assertEquals(2, (store.collection("users/$uid/userMockExams").document("m1").get().result.get("userScore") as Number).toInt())
        // up1 is p1's user problem.
        awaitUntil("problems graded") { store.collection("users/$uid/userProblems").document("up1").get().result.get("isGraded") == true }
    }

    @Test
    fun reviewGradeResults() {
        // The nickname seeded here is the fixed value that awaitUntilValue waits for, so the two
        // must match.
        store.collection("users").document(auth.uid!!).set(mapOf("profile" to mapOf("nickname" to "Mina")))
        val results = activity.viewModel(GradeResultViewModel::class.java)
        awaitUntilValue("nickname") { results.userNicknameState } 
        assertEquals(GradeResultFilterState.ALL, results.filterState.value)
        results.setFilter(GradeResultFilterState.WRONG)
        assertEquals(GradeResultFilterState.WRONG, results.filterState.value)

        // Tapping a problem in the results jumps back to its page in the viewer.
        seedExam(Triple("p1", "multipleChoice", "3"))
        val viewer = openViewer(mockExamMode())
        viewer.pageChangeDone()
        viewer.pageChangeWithProblemId("p1")
        // p1 sits on the only page, so the viewer is asked to move to page index 0.
        assertEquals(0, viewer.pageIndexToChange.value)
    }

    private fun awaitUntilValue(what: String, flow: () -> kotlinx.coroutines.flow.Flow<String>) {
        // Starts empty, and the collector overwrites it with every value the flow emits.
        var value = ""
        activity.lifecycleScope.launch { flow().collect { value = it } }
        awaitUntil(what) { value == "Mina" }
    }

    @Test
    fun selfGradeShortAnswers() {
        // The short answer "41" against "42" is wrong by automatic marking. Only this problem
        // should then go to self-grading, since the multiple-choice one is marked automatically.
        seedExam(Triple("p1", "multipleChoice", "3"), Triple("p2", "shortAnswer", "42"))
        val viewer = openViewer(mockExamMode())
        viewer.answer("p1", 3)
        val short = viewer.userProblems.value!!.single { it.problemId == "p2" }
        viewer.changeUserAnswer(short.id, 2, true, ProblemAnswer.Short("41"))
        viewer.startGrading()

        awaitUntil("self-grading") { viewer.studentGradingStatus.value?.status == StudentGradingStatus.Status.IN_PROGRESS }
        assertEquals(listOf(short.id), viewer.userProblemsForStudentGrading.value?.map { it.id })
        // No grade result exists while self-grading is still in progress.
        assertEquals(null, viewer.gradeResult.value)

        viewer.selectStudentGradingProblem(short.id)
        // Marking the short answer fully correct gives 2 + 2 = 4 once saved, with p1 already
        // correct.
        viewer.setUserScoreForStudentGrading(UserProblem.UserScore.Correct(2))
        awaitUntil("header") { (viewer.studentGradingHeaderUiState.value as? StudentGradingHeaderUiState.Success)?.problemAllScored == true }
        viewer.saveStudentGrading()

        awaitUntil("graded") { viewer.showingGradeResult.value }
        assertEquals(4, viewer.gradeResult.value!!.userScore)
        assertEquals(StudentGradingStatus.Status.DONE, viewer.studentGradingStatus.value?.status)
    }

    @Test
    fun mockExamTimerCountsDownFromTheLimit() {
        seedExam(Triple("p1", "multipleChoice", "3"))
        val viewer = openViewer(mockExamMode(limitSeconds = 600))
        // 600 s limit less the 100 s already spent.
        awaitUntil("countdown") { viewer.timerSeconds.value in 490..500 }
        assertNotNull(viewer.userLearningSheet.value)
    }

    @Test
    fun handwritingIsSavedAndReadBack() {
        seedExam(Triple("p1", "multipleChoice", "3"))
        val viewer = openViewer(mockExamMode())
        // line has a start point plus one more point from stroke(); dot has only its start point.
        val line = ORZOStroke(ORZOInk(color = 0xFF0000), PointF(1f, 2f)).apply { stroke(PointF(30f, 40f)) }
        val dot = ORZOStroke(ORZOInk(color = 0x00FF00), PointF(5f, 5f))
        val drawn = DrawingHistory(DrawingHistory.Action.ADD, DrawingContent.Problem("p1"), listOf(line, dot))
        viewer.updateDrawing(HistoryTravelerAction.REDO, drawn)
        // Undoing an ADD that held dot should leave only line on p1's user problem.
        viewer.updateDrawing(HistoryTravelerAction.UNDO, drawn.copy(strokes = listOf(dot)))
        assertEquals(listOf(line), viewer.userProblems.value!!.single().drawing.strokes)
        viewer.saveUserData()
        val uid = auth.uid!!
        // Drawing data is expected in the androidDrawingData subcollection under up1, p1's user
        // problem.
        awaitUntil("saved") { !store.collection("users/$uid/userProblems/up1/androidDrawingData").get().result.isEmpty }

        // A second viewer reloads from Firestore, so the strokes come from the saved data rather
        // than from memory.
        val reopened = openViewer(mockExamMode())
        assertEquals(listOf(line), reopened.userProblems.value!!.single().drawing.strokes)
    }

    @Test
    fun aStylusDrawsWhileFingerDrawingIsOn() {
        // Stylus-only mode is off, as it is until the user turns it on.
        val canvas = ORZOCanvasView(activity).apply { addDrawingHistory = { _, _ -> } }
        activity.setContentView(FrameLayout(activity).apply { addView(canvas) })
        // A single pointer whose tool type is a stylus.
        val stylus = arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_STYLUS })
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            val at = arrayOf(MotionEvent.PointerCoords().apply { x = 10f + 20 * i; y = 10f })
            // Down, move and up fall at x = 10, 30 and 50, and should make up exactly one stroke.
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, stylus, at, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        assertEquals(1, canvas.drawing.strokes.size)
    }
}
