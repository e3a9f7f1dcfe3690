/*
 * Builds the field maps written as new Firestore documents when a user adds their own PDF: a
 * material, a textbook, a per-user material and a per-user textbook. Each variant wraps its inputs
 * in a DTO when constructed, and newDocument flattens that DTO into field names and values, using
 * server timestamps for creation times. NewUserMaterial needs a DocumentReference to the material,
 * and NewUserTextbook needs one to the textbook, so those references must be obtained before these
 * requests are built. UpdateName and RemoveMyPDF only carry ids and return an empty map.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import java.util.Calendar
import kr.bradelio.orzocsat.data.dto.FirestoreMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreTextbook
import kr.bradelio.orzocsat.data.dto.FirestoreUserLearningSheetProgress
import kr.bradelio.orzocsat.data.dto.FirestoreUserMyPDFMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbook
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.UserLearningSheetId

/**
 * Being sealed, a `when` over a request can cover every variant without an else branch.
 */
sealed interface RequestMyPDFRepository {
    data class NewMaterial(
        val name: String,
        val thumbnailLocalPath: String,
        val plsId: String,
        val plsMetadata: LearningSheetDepthMetadata.OneDepthPLSMetadata,
    ) : RequestMyPDFRepository {
        /**
         * The copy overrides whatever ids plsMetadata held, so plsId "p1" yields plsIds = ["p1"]
         * and contents.plsId = "p1". Fields not passed here, such as description, authority, type
         * and subType, come from the FirestoreMyPDFMaterial defaults.
         */
        private val requestMaterial = FirestoreMyPDFMaterial(
            title = name,
            shortTitle = name,
            thumbnailURL = thumbnailLocalPath,
            contents = plsMetadata.copy(
                plsIds = listOf(plsId),
                contents = plsMetadata.contents.copy(
                    plsId = plsId
                )
            )
        )

        /**
         * createdAt and updatedAt are filled by Firestore at write time, so no device clock value
         * is stored. Enums are written as their rawValue, and contents is the nested map from
         * myPDFMetadata rather than the DTO object.
         */
        override fun newDocument(): Map<String, Any?>
            = mapOf(
                "title" to requestMaterial.title,
                "shortTitle" to requestMaterial.shortTitle,
                "description" to requestMaterial.description,
                "thumbnailURL" to requestMaterial.thumbnailURL,
                "authority" to requestMaterial.authority.rawValue,
                "createdAt" to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
                "isVisible" to requestMaterial.isVisible,
                "type" to requestMaterial.type.rawValue,
                "subType" to requestMaterial.subType.rawValue,
                "metadata" to requestMaterial.metadata,
                "contents" to myPDFMetadata
            )

        /**
         * The getter is re-evaluated on each access. The fallback to an empty OneDepthPLSMetadata
         * only applies when contents is null, which requestMaterial above never produces.
         */
        private val myPDFMetadata: Map<String, Any?>
            get() = with(requestMaterial.contents ?: LearningSheetDepthMetadata.OneDepthPLSMetadata()) {
                mapOf(
                    "format" to format,
                    "contents" to pLSParams,
                    "depth" to depth,
                    "plsIds" to plsIds
                )
            }

        /**
         * Inside `with`, the receiver is a PLSMetadata that has its own plsId. The
         * `this@NewMaterial` qualifier makes the constructor's plsId the value written, and the
         * other three fields come from the receiver.
         */
        private val pLSParams: Map<String, Any?>
            get() = with(requestMaterial.contents?.contents ?: LearningSheetMetadata.PLSMetadata()) {
                mapOf(
                    "plsId" to this@NewMaterial.plsId,
                    "numberOfPages" to numberOfPages,
                    "previewPDFURL" to previewPDFURL,
                    "descriptionImageURL" to descriptionImageURL
                )
            }
    }

    data class NewTextbook(
        val name: String,
        val localFilePath: String,
        val pageCount: Int,
        val thumbnailLocalPath: String
    ) : RequestMyPDFRepository {
        /**
         * The current year in the device's default time zone, read once when the request is
         * constructed.
         */
        private val textbookPublishYear = Calendar
            .getInstance()
            .get(Calendar.YEAR)

        /**
         * downloadLink and thumbnailCdnUrl hold the local paths passed in, not remote URLs. The
         * publisher is the fixed label "MY PDF", and the remaining fields use the
         * FirestoreTextbook defaults.
         */
        private val requestTextbook = FirestoreTextbook(
            title = name,
            shortTitle = name,
            publishYear = textbookPublishYear,
            downloadLink = localFilePath,
            thumbnailCdnUrl = thumbnailLocalPath,
            isVisible = true,
            publisher = "MY PDF",
            pageCount = pageCount
        )

        /**
         * The DTO's sectionName is stored under the key "subjectCategoryName". Unlike the other
         * creation maps, this one writes no createdAt or updatedAt fields.
         */
        override fun newDocument(): Map<String, Any?>
            = mapOf(
                "title" to requestTextbook.title,
                "shortTitle" to requestTextbook.shortTitle,
                "subjectCategoryName" to requestTextbook.sectionName,
                "publishYear" to requestTextbook.publishYear,
                "downloadLink" to requestTextbook.downloadLink,
                "answerSheetLink" to requestTextbook.answerSheetLink,
                "thumbnailCdnUrl" to requestTextbook.thumbnailCdnUrl,
                "isVisible" to requestTextbook.isVisible,
                "isPremium" to requestTextbook.isPremium,
                "publisher" to requestTextbook.publisher,
                "subject" to requestTextbook.subject,
                "pages" to requestTextbook.pages,
                "productID" to requestTextbook.productID,
                "normalPrice" to requestTextbook.normalPrice,
                "discountedPrice" to requestTextbook.discountedPrice,
                "productDescriptionImageURL" to requestTextbook.productDescriptionImageURL,
                "productDescription" to requestTextbook.productDescription,
                "pageCount" to requestTextbook.pageCount,
                "previewPDFURL" to requestTextbook.previewPDFURL,
                "documentPath" to requestTextbook.documentPath,
                "explanationVideoURL" to requestTextbook.explanationVideoURL
            )
    }

    data class NewUserMaterial(
        val newMaterialId: String,
        val newTextbookId: String,
        val newUserTextbookId: String,
        val newMaterial: DocumentReference
    ) : RequestMyPDFRepository {
        /**
         * materialId is taken from the newMaterial reference's id. The progress map is keyed by
         * newTextbookId, and its userPLSId matches the single PLS entry in userLSIds, so both point
         * at newUserTextbookId.
         */
        private val requestUserMaterial = FirestoreUserMyPDFMaterial(
            materialId = newMaterial.id,
            materialReference = newMaterial,
            subType = ORZOMaterialSubType.PERSONAL,
            type = ORZOMaterialType.MYPDF,
            progress = mapOf(
                newTextbookId to FirestoreUserLearningSheetProgress.FirestoreUserPLSProgress(
                    userPLSId = newUserTextbookId
                )
            ),
            userLSIds = listOf(UserLearningSheetId(
                id = newUserTextbookId,
                format = LearningSheetFormat.PLS
            )),
            myPDFPlatform = "android"
        )

        /**
         * folderId and lastOpenedAt are written as explicit nulls, so the fields exist from
         * creation. isVisible and isFavorite are fixed to true and false here instead of being
         * read from the DTO.
         */
        override fun newDocument(): Map<String, Any?>
            = mapOf(
                "materialId" to requestUserMaterial.materialId,
                "folderId" to null,
                "materialReference" to requestUserMaterial.materialReference,
                "type" to requestUserMaterial.type.rawValue,
                "subType" to requestUserMaterial.subType.rawValue,
                "progress" to requestUserMaterial.progress,
                "userLSIds" to requestUserMaterial.userLSIds,
                "applyCount" to requestUserMaterial.applyCount,
                "createdAt" to FieldValue.serverTimestamp(),
                "updatedAt" to FieldValue.serverTimestamp(),
                "lastOpenedAt" to null,
                "isVisible" to true,
                "isFavorite" to false,
                "myPDFPlatform" to requestUserMaterial.myPDFPlatform
            )
    }

    data class NewUserTextbook(
        val userTextbookId: String,
        val textbookId: String,
        val textbookReference: DocumentReference,
        val userId: String = ""
    ) : RequestMyPDFRepository {
        /**
         * lastShownPageIndex, lastShownExplanationPageIndex and elapsedSeconds are not set here,
         * so they take the FirestoreUserTextbook defaults.
         */
        private val requestUserTextbook = FirestoreUserTextbook(
            userId = userId,
            textbookId = textbookId,
            textbookReference = textbookReference
        )

        /**
         * createdAt is a server timestamp while updatedAt starts as null, so a fresh user textbook
         * has no update time until a later write sets it.
         */
        override fun newDocument(): Map<String, Any?>
            = mapOf(
                "userId" to requestUserTextbook.userId,
                "textbookId" to requestUserTextbook.textbookId,
                "textbookReference" to requestUserTextbook.textbookReference,
                "isVisible" to true,
                "lastShownPageIndex" to requestUserTextbook.lastShownPageIndex,
                "lastShownExplanationPageIndex" to requestUserTextbook.lastShownExplanationPageIndex,
                "createdAt" to FieldValue.serverTimestamp(),
                "updatedAt" to null,
                "elapsedSeconds" to requestUserTextbook.elapsedSeconds
            )
    }

    data class UpdateName(
        val newName: String,
        val materialId: String,
        val userMaterialId: String,
        val textbookId: String,
        val userTextbookId: String
    ) : RequestMyPDFRepository {
        /**
         * A rename does not create a document, so there are no fields to return.
         */
        override fun newDocument(): Map<String, Any?>
            = emptyMap()

        /**
         * The four document ids are listed in a fixed order: material, user material, textbook,
         * then user textbook. Any code that pairs these ids with collections by position depends
         * on this order, and newName is not included.
         */
        val dataList: List<String>
            get() = listOf(
                materialId,
                userMaterialId,
                textbookId,
                userTextbookId
            )
    }

    data class RemoveMyPDF(
        val materialId: String,
        val userMaterialId: String,
        val userTextbookId: String
    ) : RequestMyPDFRepository {
        /**
         * Removal only needs the three ids it carries, so newDocument has nothing to build.
         */
        override fun newDocument(): Map<String, Any?>
            = emptyMap()
    }

    /**
     * Returns the fields for a document create; variants that don't create a document return an
     * empty map.
     */
    fun newDocument(): Map<String, Any?>
}
