package kr.bradelio.orzocsat.ui.question

import android.graphics.Bitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Instant
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.testing.signInNewStudent
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel
import kr.bradelio.orzocsat.ui.question.navigation.ARG_ORGANIZATION_ID
import kr.bradelio.orzocsat.ui.question.navigation.ARG_PROBLEM_ID
import kr.bradelio.orzocsat.ui.question.navigation.ARG_QUESTION_ID
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState
import kr.bradelio.orzocsat.ui.question.view.QuestionFilter
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionListViewModel
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionRequestParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The class question board, a problem's questions and a question thread through the view models as Hilt creates them, on the backend, Firestore and Auth stand-ins.
@RunWith(RobolectricTestRunner::class)
class QuestionJobsTest {
    /**
     * The getter calls getInstance on every access rather than keeping one instance in a field.
     */
    private val store get() = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The two classroom entries let the board test show that only the chosen room is listed.
        store.collection("users").document(uid).set(mapOf(
            "profile" to mapOf("nickname" to "Me"),
            "organizationClassroomIds" to listOf(room("room-1"), room("room-2")),
        ))
    }

    /**
     * Gives the organizationId and classroomId map that questions and user profiles both store.
     */
    private fun room(id: String) = mapOf("organizationId" to "org-1", "classroomId" to id)

    // A question as the backend stores it (see BackendStandIn.createQuestion).
    private fun question(id: String, author: String, problemId: String = "p1", classroom: String = "room-1", createdAt: Long = 1_000, answers: Long = 0) {
        // By default a question is for problem p1 in room-1, visible, unanswered unless answers is
        // set, with no likes and no accepted answer; its userProblemId is derived as up-$id.
        store.collection("questions").document(id).set(mapOf(
            "id" to id, "serviceName" to "CLASS", "from" to mapOf("userId" to author, "nickname" to author),
            "contents" to "Question $id", "likeCount" to 0L, "answerCount" to answers, "reportCount" to 0L,
            "createdAt" to Timestamp(Date(createdAt)), "updatedAt" to Timestamp(Date(createdAt)),
            "acceptedQuestionAnswerId" to null, "problemId" to problemId, "isVisible" to true,
            "userProblemId" to "up-$id", "userPassageIds" to listOf<String>(), "images" to listOf<Any>(),
            "organizationClassroomId" to room(classroom),
        ))
    }

    /**
     * Splits at the last slash, so questions/q1/answers/a1 becomes collection questions/q1/answers
     * and document a1.
     */
    private fun ref(path: String) = store.collection(path.substringBeforeLast('/')).document(path.substringAfterLast('/'))
    /**
     * Reads the snapshot from the get task's result.
     */
    private fun doc(path: String) = ref(path).get().result

    /**
     * Exposes the snapshot's items and their question ids, which the tests compare as ordered
     * lists.
     */
    private class Presenter : PagingDataPresenter<ProblemQuestionState>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<ProblemQuestionState>) {}
        val items get() = snapshot().items
        val ids get() = items.map { it.question.id.id }
    }

    /**
     * Collection runs in the view model's own scope, and collectLatest switches to each new
     * PagingData the flow emits.
     */
    private fun ViewModel.present(flow: Flow<PagingData<ProblemQuestionState>>) =
        Presenter().also { p -> viewModelScope.launch { flow.collectLatest { p.collectFrom(it) } } }

    // The board lists the chosen classroom's questions newest first; a like and the deletion
    // of one's own question show at once and reach the backend, so a reload shows the same.
    @Test
    fun classroomBoardListsLikesAndDeletesOwnQuestion() {
        // mine is the oldest and theirs is newer; elsewhere is the newest of all but sits in
        // room-2.
        question("mine", uid, createdAt = 1_000)
        question("theirs", "classmate", createdAt = 2_000)
        question("elsewhere", "classmate", classroom = "room-2", createdAt = 3_000)
        val hub = HiltTestActivity.launch().viewModel(ClassV2MainViewModel::class.java)
        val board = hub.present(hub.showingQuestions)
        // Choosing room-1 gives theirs and then mine, newest first, with elsewhere left out.
        hub.applyQuestionFilter(QuestionFilter("org-1", Classroom(id = "room-1", organizationId = "org-1")))
        awaitUntil("listed") { board.ids == listOf("theirs", "mine") }

        // The like goes to theirs at index 0, and the deletion to the user's own question at index
        // 1.
        hub.updateQuestionLike(board.items[0], isLiked = true)
        awaitUntil("like shown") { board.items[0].isLiked && board.items[0].question.likeCount == 1 }
        hub.deleteQuestion(board.items[1])
        awaitUntil("deletion shown") { board.ids == listOf("theirs") }
        // On the backend the deletion sets isVisible to false on mine rather than removing the
        // document, and the like raises likeCount to 1.
        awaitUntil("backend updated") {
            doc("questions/theirs").get("likeCount") == 1L && doc("questions/mine").get("isVisible") == false
        }
        // Each user's like is kept in a likes document named by that user's uid.
        assertEquals(true, doc("questions/theirs/likes/$uid").get("isLiked"))

        // After the reload, the list must show the same like and the same deletion, so they come
        // from the backend rather than from local state.
        board.refresh()
        awaitUntil("reloaded") { board.ids == listOf("theirs") && board.items[0].isLiked && board.items[0].question.likeCount == 1 }
    }

    // The problem's questions are listed; asking a new one sends its message and drawings, and
    // the list reloads with it on top.
    @Test
    fun askAQuestionAboutAProblem() {
        question("earlier", "classmate", createdAt = 1_000)
        // This question is about problem p2, so the list for p1 leaves it out.
        question("otherProblem", "classmate", problemId = "p2", createdAt = 2_000)
        // The user problem and passage documents are what the request parameters up1 and upa1
        // point to.
        store.collection("users/$uid/userProblems").document("up1").set(mapOf("problemId" to "p1", "userAnswer" to "3"))
        store.collection("users/$uid/userPassages").document("upa1").set(mapOf("passageId" to "pa1"))
        val model = HiltTestActivity.launch(bundleOf(ARG_PROBLEM_ID to "p1", ARG_ORGANIZATION_ID to "org-1"))
            .viewModel(ProblemQuestionListViewModel::class.java)
        val list = model.present(model.showingQuestions)
        awaitUntil("listed") { list.ids == listOf("earlier") }

        // One 40 by 30 bitmap serves as both the problem drawing and the single passage drawing.
        val drawing = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // The question text is the first argument, and the parameter's message is left empty.
        model.createProblemQuestion("Why is (3) wrong?", CreateProblemQuestionRequestParam.Class(
            message = "", userProblemId = "up1", userPassageIds = listOf("upa1"), userProblemDrawingImage = drawing,
            userPassageDrawingImages = listOf(drawing), organizationClassroomId = OrganizationClassroomId("org-1", "room-1"),
        ))
        // The wait covers both the reload and the end of loading, and the error check follows.
        awaitUntil("new question listed") { list.items.size == 2 && !model.isLoading }
        assertEquals(null, model.error)
        // The new question is the newest, so the reloaded list puts it at index 0.
        val asked = list.items[0].question
        assertEquals("Why is (3) wrong?", asked.contents)
        assertEquals(uid, asked.from.userId)
        // The problem's and the passage's drawings are attached to it.
        assertEquals(listOf("p1", "pa1"), asked.images.map { it.contentId })
        // Every attached image must carry a drawing image URL.
        assertTrue(asked.images.all { it.drawingDataImageURL != null })
    }

    // The asker reads the thread, likes the question and an answer, answers, accepts a
    // classmate's answer with a praise (it moves to the top), and deletes their answer and question.
    @Test
    fun questionThread() {
        // The user asks q1 and it starts with an answerCount of 2.
        question("q1", uid, answers = 2)
        // Two classmate answers are seeded, with createdAt and updatedAt stored as ISO-8601
        // strings from epoch seconds 1000 and 2000, unlike the Timestamp the questions use.
        for ((id, at) in listOf("a1" to 1_000L, "a2" to 2_000L)) ref("questions/q1/answers/$id").set(mapOf(
            "id" to id, "questionId" to "q1", "from" to mapOf("userId" to "classmate", "nickname" to "Kim"),
            "contents" to "Answer $id", "likeCount" to 0L, "reportCount" to 0L, "isVisible" to true,
            "createdAt" to Instant.ofEpochSecond(at).toString(), "updatedAt" to Instant.ofEpochSecond(at).toString(),
            "acceptInfo" to null, "problemId" to "p1", "serviceName" to "CLASS", "organizationClassroomId" to room("room-1"),
        ))
        val model = HiltTestActivity.launch(bundleOf(ARG_QUESTION_ID to "q1")).viewModel(ProblemQuestionDetailViewModel::class.java)
        // The empty collector keeps the UI state flow running, which is what fills question and
        // answers.
        model.viewModelScope.launch { model.problemQuestionDetailUiState.collect {} }
        awaitUntil("thread read") { model.question?.question?.contents == "Question q1" && model.answers.size == 2 }
        // a2 is a classmate's answer, so the asker may accept it.
        assertTrue(model.answers[1].isAcceptable(uid))

        model.updateQuestionLike(model.question!!.question.id, isLiked = true)
        model.updateAnswerLike(model.answers[0], isLiked = true)
        // Both likes must reach the backend, each as a likeCount of 1.
        awaitUntil("likes stored") { doc("questions/q1").get("likeCount") == 1L && doc("questions/q1/answers/a1").get("likeCount") == 1L }
        model.createTextAnswer("Thanks, trying it")
        // The new answer is appended after the seeded ones, which stay oldest first.
        awaitUntil("answered") { model.answers.map { it.answer.contents } == listOf("Answer a1", "Answer a2", "Thanks, trying it") }
        assertTrue(model.question!!.isLiked && model.answers[0].isLiked)

        val a2 = model.answers[1].answer
        // The praise CORRECT_ANSWER is stored as correctAnswer, and the gratitude message is
        // stored next to it.
        model.acceptAnswer(AcceptQuestionAnswerParam(a2.questionId, a2.id, listOf(QuestionAnswerAcceptPraise.CORRECT_ANSWER), "Thank you!"))
        awaitUntil("accepted") { model.question?.acceptState == ProblemQuestionState.AcceptState.ACCEPTED }
        // Once accepted, a2 moves above a1, and the user's own answer stays after them.
        assertEquals(listOf("a2", "a1"), model.answers.take(2).map { it.answer.id.id })
        // createdAt is filtered out because it is set at the moment of acceptance.
        assertEquals(mapOf("praises" to listOf("correctAnswer"), "gratitudeMessage" to "Thank you!"),
            (doc("questions/q1/answers/a2").get("acceptInfo") as Map<*, *>).filterKeys { it != "createdAt" })

        // The only answer by the user is the one just written, so single() finds it.
        model.deleteAnswer(model.answers.single { it.answer.from.userId == uid })
        awaitUntil("answer deleted") { model.answers.map { it.answer.id.id } == listOf("a2", "a1") && !model.isLoading }
        model.deleteQuestion(model.question!!)
        // The model keeps the deleted question and marks it isDeleted, while the backend sets
        // isVisible to false.
        awaitUntil("question deleted") { model.question!!.isDeleted && !model.isLoading }
        assertEquals(false, doc("questions/q1").get("isVisible"))
        assertEquals(null, model.error)
    }
}
