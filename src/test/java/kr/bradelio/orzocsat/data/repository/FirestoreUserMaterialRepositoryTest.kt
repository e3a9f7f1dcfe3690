/*
 * Tests the query behind the home feed's recently opened list against the in-memory Auth and
 * Firestore. One material and four user materials are written, and they differ only in visibility
 * and open time. The test then reads the first list the repository's flow emits and checks which
 * ids come back, in what order, and that each item carries its joined material's title.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.util.ORZOFirebaseFirestoreHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The user's materials as the home feed's "recently opened" reads them: visible and opened only,
// newest first, each joined with its material.
@RunWith(RobolectricTestRunner::class)
class FirestoreUserMaterialRepositoryTest {
    @Test
    fun recentlyOpenedAreVisibleOpenedOnesNewestFirstWithTheirMaterial() {
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        val auth = FirebaseAuth.getInstance()
        val store = FirebaseFirestore.getInstance()
        // Signing up completes at once and leaves the student signed in, so auth.uid is set for
        // the userMaterials path below.
        auth.createUserWithEmailAndPassword("student@example.com", "secret-1")
        val material = store.collection("materials").document("textbook-1")
        // Each user material holds this document's reference in materialReference, and the
        // repository joins that reference to get the title "Algebra".
        material.set(
            mapOf(
                "type" to "textbook", "subType" to "orzoOriginal", "authority" to "free", "title" to "Algebra",
                "contents" to mapOf("format" to "pls", "depth" to 1, "contents" to mapOf("plsId" to "pls-1"), "plsIds" to listOf("pls-1")),
            )
        )
        // openedAt is in seconds and becomes Timestamp(openedAt, 0). A null openedAt stores
        // lastOpenedAt as null.
        fun userMaterial(id: String, visible: Boolean, openedAt: Long?) =
            store.collection("users/${auth.uid}/userMaterials").document(id).set(
                mapOf(
                    "materialId" to "textbook-1", "materialReference" to material, "type" to "textbook",
                    "subType" to "orzoOriginal", "progress" to emptyMap<String, Any>(), "isVisible" to visible,
                    "lastOpenedAt" to openedAt?.let { Timestamp(it, 0) },
                )
            )
        // Expected trace: "deleted" has the latest time, 500, but is dropped as not visible.
        // "never-opened" is dropped for having no time. The other two sort by time, 300 before
        // 100.
        userMaterial("opened-first", visible = true, openedAt = 100)
        userMaterial("opened-last", visible = true, openedAt = 300)
        userMaterial("deleted", visible = false, openedAt = 500)
        userMaterial("never-opened", visible = true, openedAt = null)

        val repository = FirestoreUserMaterialRepository(auth, ORZOFirebaseFirestoreHelper(store))
        // first() takes only the flow's first emission, and runBlocking waits for it.
        val recent = runBlocking { repository.getRecentlyOpenedUserMaterials().first() }

        assertEquals(listOf("opened-last", "opened-first"), recent.map { it.id })
        assertEquals(listOf("Algebra", "Algebra"), recent.map { it.material.title })
    }
}
