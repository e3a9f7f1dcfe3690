/*
 * Exercises two class screens against seeded Firestore data and the backend's callable functions.
 * The detail test opens ClassMaterialDetailViewModel with route arguments and collects its header
 * into a field. It starts a user copy of the material, writes a question on that copy's learning
 * sheet, then reopens the screen and deletes the question. The exam test creates a user previous
 * exam through a callable function, opens the class main grid, and taps the exam to see it
 * refused. Each test first signs in a new student, so every users/ path refers to that student.
 */
package kr.bradelio.orzocsat.ui.classmain

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.Organization
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.testing.signInNewStudent
import kr.bradelio.orzocsat.ui.classmain.navigation.ARG_CLASS_MATERIAL_ID
import kr.bradelio.orzocsat.ui.classmain.navigation.ARG_ORGANIZATION_CLASSROOM_ID
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType
import kr.bradelio.orzocsat.ui.classmain.view.home.UserClassContent
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainGridUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserMaterialUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.SnackBarState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserClassMaterialDetailUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserQuestionState
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassMaterialJobsTest {
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Read again at each use, so it always names the student signed in by setUp.
     */
    private val uid get() = FirebaseAuth.getInstance().uid!!
    private val classroom = mapOf("organizationId" to "org-1", "classroomId" to "room-1")
    private val section = mapOf("code" to "math", "name" to "수학")

    @Before
    fun setUp() {
        StandInServers.start()
        signInNewStudent()
        store.collection("tutors").document("tutor-1").set(mapOf("nickname" to "Kim"))
        store.collection("organizations/org-1/materialTags").document("tag-1").set(mapOf("name" to "Weekly", "isVisible" to true))
        store.collection("examPapers").document("paper-1").set(mapOf("title" to "Drill paper"))
        // One ALS material, depth 1, whose sheet is paper-1. Its authority holds product-1 and the
        // price of 15000 that the header check reads back.
        store.collection("materials").document("material-1").set(mapOf(
            "title" to "Calculus drills", "isVisible" to true, "type" to "class", "subType" to "class",
            "authority" to mapOf("productId" to "product-1", "price" to 15000),
            "metadata" to mapOf("tutorId" to "tutor-1", "organizationClassroomIds" to listOf(classroom), "tagIds" to listOf("tag-1")),
            "contents" to mapOf("format" to "als", "depth" to 1, "alsIds" to listOf("paper-1"),
                "contents" to mapOf("alsId" to "paper-1", "title" to "Drill paper", "numberOfProblems" to 20, "perfectScore" to 100)),
        ))
    }

    /**
     * Written by the collector that detail() starts. Both models opened in the first test keep
     * collecting into this same field.
     */
    private var header: UserClassMaterialDetailUiState = UserClassMaterialDetailUiState.Loading

    // The detail screen as the route opens it, its header collected as the screen collects it.
    private fun detail(): ClassMaterialDetailViewModel {
        // The classroom argument is given as OrganizationClassroomId encoded to JSON text.
        val room = Json.encodeToString(OrganizationClassroomId.serializer(), OrganizationClassroomId("org-1", "room-1"))
        val model = HiltTestActivity.launch(bundleOf(ARG_CLASS_MATERIAL_ID to "material-1", ARG_ORGANIZATION_CLASSROOM_ID to room))
            .viewModel(ClassMaterialDetailViewModel::class.java)
        model.viewModelScope.launch { model.userClassMaterialDetailUiState.collect { header = it } }
        return model
    }

    // The header shows tutor, tags and price; "start" creates the user's copy (the Cloud
    // Function writes it with its learning sheet) and hands it to the ALS viewer; reopened, the
    // questions tab lists the student's question on that sheet, and deleting it hides it.
    @Test
    fun startCreatesTheUserCopyAndItsQuestionsCanBeDeleted() {
        var model = detail()
        awaitUntil("header") { header is UserClassMaterialDetailUiState.Success }
        val material = (header as UserClassMaterialDetailUiState.Success).material
        // Checks three joins in one list: the tutor from tutors/tutor-1, the tag from the
        // organization's materialTags, and the price from authority.
        assertEquals(listOf("Kim", "Weekly", 15000), listOf(material.tutor.nickname, material.tags!!.single().name, material.authority.purchasePrice))
        assertEquals(UserQuestionState.Success(emptyList()), model.userQuestions.value)

        // Showing the dialog is expected only to set ConfirmDialog with the same material and 1.
        // The copy is made by the next call.
        model.showCreateUserClassMaterialDialog(1, material)
        assertEquals(CreateUserMaterialUiState.ConfirmDialog(material, 1), model.createUserMaterialUiState.value)
        model.createUserClassMaterial(material)
        awaitUntil("copy created") { model.createUserMaterialUiState.value is CreateUserMaterialUiState.Success }
        val copy = (model.createUserMaterialUiState.value as CreateUserMaterialUiState.Success).userMaterial
        val stored = store.collection("users/$uid/userMaterials").document(copy.id).get().result
        // The stored copy must point back to material-1, hold the classroom map exactly as setUp
        // wrote it, and record android as its platform.
        assertEquals(listOf("material-1", classroom, "android"), listOf(stored.get("materialId"), stored.get("organizationClassroomId"), stored.get("platform")))
        // A null from create fails the test here with the given message.
        val viewer = checkNotNull(ALSViewerMode.create(copy)) { "not handed to the ALS viewer" }
        // The sheet id the viewer gets must already exist under userExamPapers. This shows the
        // sheet was written along with the copy.
        assertEquals(true, store.collection("users/$uid/userExamPapers").document(viewer.userALSId).get().result.exists())

        // The question is linked to the copy through userExamPaperId, the classroom, serviceName
        // CLASS and the student's uid as its sender.
        store.collection("questions").document("question-1").set(mapOf(
            "serviceName" to "CLASS", "from" to mapOf("userId" to uid, "nickname" to "me"), "contents" to "Why 3?",
            "createdAt" to Timestamp.now(), "updatedAt" to Timestamp.now(), "isVisible" to true,
            "userExamPaperId" to viewer.userALSId, "organizationClassroomId" to classroom,
        ))
        // Reset before reopening. This way the header cast at the end reads a Success written
        // after the reset, not the one left from the first model.
        header = UserClassMaterialDetailUiState.Loading
        model = detail()
        // A questionCount of 1 means the reopened screen found the question written above.
        awaitUntil("questions") { model.userQuestions.value.questionCount == 1 }
        // The header lists this student's copies of the material: only the one created above.
        assertEquals(listOf(copy.id), (header as UserClassMaterialDetailUiState.Success).userMaterials.map { it.id })
        model.onQuestionDelete((model.userQuestions.value as UserQuestionState.Success).userProblemQuestion.single())
        awaitUntil("deleted") { model.snackBarState == SnackBarState.ShowingSuccessDelete }
        assertEquals(UserQuestionState.Success(emptyList()), model.userQuestions.value)
        // Deleting hides the question by setting isVisible to false. The document is still there
        // to be read.
        assertEquals(false, store.collection("questions").document("question-1").get().result.get("isVisible"))
    }

    /**
     * Calls a callable function in asia-northeast3. It always adds the test classroom as
     * organizationClassroomId, and reads the task's result directly.
     */
    private fun call(name: String, vararg data: Pair<String, Any>) =
        FirebaseFunctions.getInstance("asia-northeast3").getHttpsCallable(name).call(mapOf(*data, "organizationClassroomId" to classroom)).result

    // A class previous exam that isn't bought is refused with the app's message instead of opening.
    @Test
    fun unpaidClassPreviousExamIsRefused() {
        // The exam names product-1, but nothing is paid for it in this test, so it is unpaid.
        store.collection("previousExams").document("exam-1").set(mapOf("title" to "2024 June", "isVisible" to true,
            "organizationClassroomIds" to listOf(classroom), "section" to section, "productId" to "product-1"))
        // Creates the user's copy of the exam first, so the grid has one user exam paper to list.
        call("previousExam-createUserPreviousExamWithContents", "examPaperId" to "exam-1", "platform" to "android")

        val model = HiltTestActivity.launch().viewModel(ClassMainViewModel::class.java)
        // Subscribes to the grid state so that it updates while the test polls value.
        model.viewModelScope.launch { model.classMainGridUiState.collect {} }
        // Selects the same org-1 and room-1 pair the exam lists, then switches the page to
        // previous exams.
        model.selectUserOrganization(UserOrganization(Organization(id = "org-1"), false, listOf(Classroom(id = "room-1", organizationId = "org-1"))))
        model.selectPageType(ClassPageType.PREVIOUS_EXAM)
        awaitUntil("exams") { model.classMainGridUiState.value is ClassMainGridUiState.PreviousExamGrid }
        val exam = (model.classMainGridUiState.value as ClassMainGridUiState.PreviousExamGrid).userClassExamPapers.single()
        model.onTapUserClassContent(UserClassContent.ExamPaper(exam))
        awaitUntil("refused") { model.error.value != null }
        // The tap ends in the app's payment-required message, and nothing is set to open.
        assertEquals("선택하신 학습자료는 유료 결제가 필요합니다.", model.error.value!!.message)
        assertEquals(null, model.userClassContentToOpen.value)
    }
}
