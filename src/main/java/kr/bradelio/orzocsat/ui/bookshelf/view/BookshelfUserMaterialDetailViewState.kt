/*
 * Holds the callbacks and mutable fields the bookshelf material detail screen uses to navigate and
 * to act on a user material. The constructor's navigation lambdas are fixed. The var callbacks
 * start as empty lambdas and do nothing until something assigns them. launchALSViewer and
 * launchPLSViewer turn a material and its metadata into a viewer mode, reading isExpiredUser at
 * the moment they run.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

data class BookshelfUserMaterialDetailViewState(
    val onBack: () -> Unit,
    val navigateToALSViewer: (ALSViewerMode) -> Unit,
    val navigateToPLSViewer: (PLSViewerMode) -> Unit,
    val navigateToPurchase: () -> Unit,
    val navigateToPurchaseDialog: () -> Unit,
    val navigateToPDFPlusSearchDialog: (String) -> Unit,
    val navigateToPDFExtensionStatusDialog: (String) -> Unit,
    val showPDFPlusGuide: () -> Unit,
    val navigateToPremiumItemDialog: () -> Unit,
    val activityRef: Activity
) {

    var explanationFileName: String? = null

    // pdf 가져오기 관련 변수
    var pdfExtensionFileName: String? = null
    var pdfExtensionRequested: Boolean = false

    /**
     * Backed by Compose state, so composables that read it recompose when it changes; the launch
     * lambdas read its current value on each call, not the value it had when they were created.
     */
    var isExpiredUser by mutableStateOf(false)

    // 뷰어 네비게이션 콜백 함수
    var navigateToLSViewer: (UserORZOMaterial, LearningSheetMetadata) -> Unit = { _, _ -> }

    /**
     * Each settable callback defaults to an empty lambda, so calling one before it is assigned
     * silently does nothing.
     */
    var explanationFileUpdate: (Uri) -> Unit = { }
    var removeExplanationFile: () -> Unit = { }
    var deleteUserMaterial: (UserORZOMaterial) -> Unit = { }
    var dismissDeleteDialog: () -> Unit = { }
    var onDeleteComplete: () -> Unit = { }

    var requirePDFExtensionSearch: () -> Unit = { }
    var disconnectPDFExtension: () -> Unit = { }
    var showDeleteConfirmDialog: (UserORZOMaterial) -> Unit = { }

    /**
     * Builds ALS study-log info for the material and passes it to navigateToALSViewer, together
     * with the metadata, the material id and the expiry flag.
     */
    val launchALSViewer: (UserORZOMaterial, LearningSheetMetadata.ALSMetadata) -> Unit =
        { userMaterial, learningSheetMetadata ->
            val id = userMaterial.id
            val expiredUser = isExpiredUser
            val info = UserMaterialInfo.create(userMaterial, UserStudyLogType.ALS)
            navigateToALSViewer(ALSViewerMode.ORZOMaterial(learningSheetMetadata, id, expiredUser, info))
        }

    /**
     * Unlike the ALS launch, this also passes the material's progress map and whether it is a
     * UserSchoolExamPaperMaterial, and it builds PLS study-log info.
     */
    val launchPLSViewer: (UserORZOMaterial, LearningSheetMetadata.PLSMetadata) -> Unit =
        { userMaterial, learningSheetMetadata ->
            val id = userMaterial.id
            val expiredUser = isExpiredUser
            // school exam papers open the PLS viewer in exam-paper mode
            val isSchoolExamPaper = userMaterial is UserSchoolExamPaperMaterial
            val progress: Map<String, UserLearningSheetProgress> = userMaterial.progress
            val info = UserMaterialInfo.create(userMaterial, UserStudyLogType.PLS)
            navigateToPLSViewer(
                PLSViewerMode.ORZOMaterial(id, learningSheetMetadata, progress, expiredUser, isSchoolExamPaper, info)
            )
        }
}
