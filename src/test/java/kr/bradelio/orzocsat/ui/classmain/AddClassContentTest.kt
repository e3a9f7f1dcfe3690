package kr.bradelio.orzocsat.ui.classmain

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.testing.HiltTestActivity
import kr.bradelio.orzocsat.testing.awaitUntil
import kr.bradelio.orzocsat.ui.classmain.navigation.ARG_CLASS_PAGE_TYPE
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassContent
import kr.bradelio.orzocsat.ui.classmain.viewmodel.AddClassContentViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserClassContentState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kr.bradelio.orzocsat.testing.signInNewStudent

@RunWith(RobolectricTestRunner::class)
class AddClassContentTest {
    private val classroom = mapOf("organizationId" to "org-1", "classroomId" to "room-1")

    @Before
    fun setUp() {
        signInNewStudent()
        FirebaseFirestore.getInstance().collection("textbooks").document("textbook-1").set(
            mapOf("title" to "Calculus", "isVisible" to true, "organizationClassroomIds" to listOf(classroom),
                "tutorNickname" to "Kim", "subjectCategoryName" to "수학", "thumbnailCdnUrl" to "https://files.example/calculus.png")
        )
    }

    // J34: the classroom's textbooks are listed, and a free one is added to the user's textbooks.
    @Test
    fun freeTextbookOfTheClassroomIsAdded() {
        val model = HiltTestActivity.launch(bundleOf(ARG_CLASS_PAGE_TYPE to "textbook"))
            .viewModel(AddClassContentViewModel::class.java)
        model.selectClassroom(Classroom(id = "room-1", organizationId = "org-1"))
        val presenter = object : PagingDataPresenter<ClassContent>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ClassContent>) {}
        }
        model.viewModelScope.launch { model.showingContent.collectLatest { presenter.collectFrom(it) } }
        awaitUntil("textbooks listed") { presenter.snapshot().items.isNotEmpty() }
        val textbook = presenter.snapshot().items.single()
        assertEquals("Calculus", textbook.title)
        assertEquals(null, textbook.productId)

        model.createUserClassContent(textbook)
        awaitUntil("textbook added") { model.createUserClassContentState.value == CreateUserClassContentState.Success }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val added = FirebaseFirestore.getInstance().collection("users/$uid/textbooks").get().result.documents
        assertEquals(listOf("textbook-1"), added.map { it.getString("textbookId") })
    }
}
