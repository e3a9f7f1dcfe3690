/*
 * Stores the "My PDF" feature's Firestore records, which are a material and a textbook in shared
 * collections plus matching per-user copies under the signed-in user's id. Each method wraps calls
 * on the injected FirebaseFirestoreHelper in runCatching and turns failures into null or false,
 * except that updateMyPDFName and deleteMyPDF throw when no user is signed in. The shared auth uid
 * picks the per-user collection, so user-scoped calls need a signed-in session. Renaming writes
 * four documents one after another, while deletion hides four documents at once by setting
 * isVisible to false.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.MyPDFMaterialMetadata
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper

/**
 * Implements MyPDFRepository over Firestore; every write goes through store, and auth supplies the
 * user id for the user-scoped collections.
 */
internal class FirestoreMyPDFRepository @Inject constructor(
    private val store: FirebaseFirestoreHelper,
    private val auth: FirebaseAuth
): MyPDFRepository {
    /**
     * Gives an empty string when nobody is signed in, and the user-scoped creators treat that
     * empty value as "no user".
     */
    private fun getUserId(): String = auth.uid.orEmpty()
    /**
     * Returns the new document's reference, or null when the add throws or store.add itself yields
     * null.
     */
    override suspend fun makeNewMaterial(
        newMaterial: RequestMyPDFRepository.NewMaterial
    ): DocumentReference? =
        runCatching {
            store.add(
                where = ORZOFirestoreCollection.Materials,
                value = newMaterial.newDocument()
            )
        }.getOrNull()


    /**
     * Returns only the generated document id, or null when signed out or when the add fails.
     */
    override suspend fun makeNewUserMaterial(
        newUserMaterial: RequestMyPDFRepository.NewUserMaterial
    ): String? {
        val userId = getUserId().takeIf { it.isNotEmpty() } ?: return null
        return runCatching {
            store.add(
                where = ORZOFirestoreCollection.UserMaterials(userId),
                value = newUserMaterial.newDocument()
            )?.id
        }.getOrNull()
    }

    override suspend fun makeNewTextbook(
        newTextbook: RequestMyPDFRepository.NewTextbook
    ): DocumentReference? =
        runCatching {
            store.add(
                where = ORZOFirestoreCollection.Textbooks,
                value = newTextbook.newDocument()
            )
        }.getOrNull()

    /**
     * Returns false in two cases, when no user is signed in or when store.set throws; otherwise it
     * returns true.
     */
    override suspend fun makeNewUserTextbook(
        newUserTextbook: RequestMyPDFRepository.NewUserTextbook
    ): Boolean {
        val userId = getUserId().takeIf { it.isNotEmpty() } ?: return false
        var isComplete = true
        // the stored document carries the current user's id
        val textbook = newUserTextbook.copy(userId = userId)
        // The document id is the caller's userTextbookId rather than one generated by Firestore.
        runCatching {
            store.set(
                where = ORZOFirestoreCollection.UserTextbooks(userId),
                setId = newUserTextbook.userTextbookId,
                value = textbook.newDocument()
            ) { isComplete = true }
        }.onFailure { isComplete = false }
        return isComplete
    }

    override suspend fun updateExplanationPath(
        textbookId: String,
        explanationFilePath: String
    ): Boolean {
        return runCatching {
            store.update(
                ORZOFirestoreCollection.Textbooks,
                textbookId,
                "answerSheetLink",
                explanationFilePath
            )
        }.isSuccess
    }

    /**
     * Clears the link by writing null to answerSheetLink, so the field remains on the document
     * with a null value.
     */
    override suspend fun deleteExplanationPath(textbookId: String): Boolean {
        return runCatching {
            store.update(
                ORZOFirestoreCollection.Textbooks,
                textbookId,
                "answerSheetLink",
                null
            )
        }.isSuccess
    }

    override suspend fun sectionChangeMyPDFItem(
        myPDFMaterial: UserMyPDFMaterial,
        section: CSATSection.Name
    ): Boolean {
        return runCatching {
            val materialId = myPDFMaterial.materialId
            // With no lsToOpen or no lsId, the block yields true without writing anything, so the
            // caller sees success.
            val lsId = myPDFMaterial.lsToOpen?.lsId ?: return@runCatching true
            // Replaces the whole metadata map, which sets subject to null even if a subject was
            // stored before.
            store.update(
                where = ORZOFirestoreCollection.Materials,
                documentId = materialId,
                key = "metadata",
                value = MyPDFMaterialMetadata(
                    section = CSATSection(code = section.code, name = section.rawString),
                    subject = null
                )
            )

            // Runs only after the metadata write succeeds; if this step fails, the material keeps
            // its new section and the result is false.
            store.update(
                where = ORZOFirestoreCollection.Textbooks,
                documentId = lsId,
                key = "subjectCategoryName",
                value = section.rawString
            )
        }.isSuccess
    }

    override suspend fun updateMyPDFName(
        updateNameData: RequestMyPDFRepository.UpdateName
    ): Boolean {
        val dataList = updateNameData.dataList
        // dataList must yield four ids in this order: material, user material, textbook, user
        // textbook.
        val (
            materialId,
            userMaterialId,
            textbookId,
            userTextbookId
        ) = dataList

        val newName = updateNameData.newName
        // A missing user throws here, outside runCatching, instead of returning false.
        val uid = auth.uid ?: throw Exception("Invalidate User")
        // The writes run one after another, so a failure stops the later ones and leaves the
        // earlier ones in place; for example, if the textbook rename fails, the material already
        // has the new title and the method returns false.
        return runCatching {
            //change name
            store.update(
                where = ORZOFirestoreCollection.Materials,
                documentId = materialId,
                value = mapOf(
                    "title" to newName,
                    "shortTitle" to newName
                )
            )
            //last update time
            store.update(
                where = ORZOFirestoreCollection.UserMaterials(uid),
                documentId = userMaterialId,
                key = "updatedAt",
                value = FieldValue.serverTimestamp()
            )

            //change name
            store.update(
                where = ORZOFirestoreCollection.Textbooks,
                documentId = textbookId,
                value = mapOf(
                    "title" to newName,
                    "shortTitle" to newName
                )
            )
            //last update time
            store.update(
                where = ORZOFirestoreCollection.UserTextbooks(uid),
                documentId = userTextbookId,
                key = "updatedAt",
                value = FieldValue.serverTimestamp()
            )
        }.isSuccess
    }


    override suspend fun deleteMyPDF(
        deleteRequest: RequestMyPDFRepository.RemoveMyPDF
    ){
        // As in updateMyPDFName, a missing user throws instead of returning a result.
        val uid = auth.uid ?: throw Exception("Invalidate User")

        // All four hides run concurrently inside coroutineScope, so a failure in one cancels the
        // others and rethrows to the caller.
        coroutineScope {
            listOf(
                async {
                    store.update(
                        where = ORZOFirestoreCollection.UserTextbooks(uid),
                        documentId = deleteRequest.userTextbookId,
                        value = mapOf("isVisible" to false),
                    )
                },
                async {
                    store.update(
                        where = ORZOFirestoreCollection.Materials,
                        documentId = deleteRequest.materialId,
                        value = mapOf("isVisible" to false)
                    )
                },
                async {
                    store.update(
                        where = ORZOFirestoreCollection.UserMaterials(uid),
                        documentId = deleteRequest.userMaterialId,
                        value = mapOf("isVisible" to false)
                    )
                },
                //remove origin
                async {
                    // Looks up the user textbook to find its shared textbook id; if the document
                    // or its textbookId field is missing, this branch ends quietly and the
                    // textbook stays visible.
                    val doc = store.get(
                        where = ORZOFirestoreCollection.UserTextbooks(uid),
                        documentId = deleteRequest.userTextbookId
                    ) ?: return@async
                    val textbookId = doc.getString("textbookId") ?: return@async
                    store.update(
                        where = ORZOFirestoreCollection.Textbooks,
                        documentId = textbookId,
                        value = mapOf("isVisible" to false)
                    )
                }
            ).awaitAll()
        }
    }
}
