/*
 * Declares how MyPDF records are created, renamed, moved between sections, deleted and linked to
 * explanation files. The creation steps are split across textbook, material, user textbook and
 * user material. Outcomes are signalled in mixed ways: a nullable DocumentReference, a Boolean, a
 * nullable String id, or nothing at all.
 */
package kr.bradelio.orzocsat.domain.repository.pdfExtension

import com.google.firebase.firestore.DocumentReference

import kr.bradelio.orzocsat.data.repository.pdfExtension.RequestMyPDFRepository
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

interface MyPDFRepository {

    /**
     * Returns a nullable DocumentReference, and makeNewMaterial follows the same pattern, so a
     * null return is the only failure signal in the signature.
     */
    suspend fun makeNewTextbook(newTextbook: RequestMyPDFRepository.NewTextbook) : DocumentReference?

    suspend fun makeNewMaterial(newMaterial: RequestMyPDFRepository.NewMaterial) : DocumentReference?

    suspend fun makeNewUserTextbook(newUserTextbook: RequestMyPDFRepository.NewUserTextbook): Boolean

    /**
     * Unlike the other creators, this one returns a nullable String instead of a reference or a
     * Boolean.
     */
    suspend fun makeNewUserMaterial(newUserMaterial: RequestMyPDFRepository.NewUserMaterial) : String?

    suspend fun updateMyPDFName(updateName: RequestMyPDFRepository.UpdateName) : Boolean

    /**
     * Returns Unit, so the caller gets no success or failure value from a deletion.
     */
    suspend fun deleteMyPDF(deleteRequest: RequestMyPDFRepository.RemoveMyPDF)

    /**
     * Moves one MyPDF material to the given CSATSection.Name and reports the outcome as a Boolean.
     */
    suspend fun sectionChangeMyPDFItem(myPDFMaterial: UserMyPDFMaterial, section: CSATSection.Name): Boolean

    /**
     * This and deleteExplanationPath are keyed by textbookId, not by a material id.
     */
    suspend fun updateExplanationPath(textbookId: String, explanationFilePath: String): Boolean

    suspend fun deleteExplanationPath(textbookId: String): Boolean
}
