/*
 * Turns the detail screen's inputs into the callbacks its views receive, each by building one
 * action object and returning it typed as a plain Kotlin function. Only checkPlsCallback calls its
 * action at once; the others hand the object back uncalled, so the view decides when it runs.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.UserMaterialDetailUiState
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData

// The detail screen's callbacks, each made from its action class.

/** Opens the PLS viewer once the My PDF file is known to exist. */
internal fun checkPlsCallback(
    state: BookshelfUserMaterialDetailViewState,
    userMaterial: UserORZOMaterial,
    learningSheetMetadata: LearningSheetMetadata.PLSMetadata,
) = LaunchPlsViewerAction(state, userMaterial, learningSheetMetadata).invoke()

/**
 * The ID is fixed in the returned callback when it is built, so a different ID needs a new call.
 */
internal fun pdfExtensionSearchCallback(
    state: BookshelfUserMaterialDetailViewState,
    userTextbookId: String,
): (Boolean) -> Unit = PdfExtensionToggleCallback(state, userTextbookId)

internal fun headerDeleteCallback(
    state: BookshelfUserMaterialDetailViewState,
    uiState: UserMaterialDetailUiState,
): () -> Unit = ShowDeleteConfirmAction(state, uiState)

internal fun myPdfFileExplorerCallback(state: BookshelfUserMaterialDetailViewState): (List<Uri>) -> Unit =
    FileExplorerResultCallback(state)

/**
 * A property rather than a function, so every caller shares this one object.
 */
internal val myPdfFileExplorerFallback: (String) -> Unit = IgnoreStringCallback

/**
 * Takes the State holder itself, not a snapshot of its value.
 */
internal fun myPdfPlusStateCallback(
    learningSheet: State<LearningSheetMetadata?>,
    state: BookshelfUserMaterialDetailViewState,
    material: UserORZOMaterial,
): () -> Unit = PdfPlusLsViewerAction(learningSheet, state, material)

internal fun myPdfPlusConnectCallback(
    isExpiredUser: Boolean,
    state: BookshelfUserMaterialDetailViewState,
): () -> Unit = PdfPlusGuideAction(isExpiredUser, state)

/**
 * The parameter order differs from userMaterialContentCallback, which takes state and material
 * first, so check it when passing arguments by position.
 */
internal fun userMaterialStartCallback(
    materialPermission: MaterialPermission,
    showPremiumAlert: MutableState<PremiumAlertData?>,
    learningSheet: State<LearningSheetMetadata?>,
    state: BookshelfUserMaterialDetailViewState,
    material: UserORZOMaterial,
): () -> Unit = LsViewerOrPremiumAction(materialPermission, showPremiumAlert, learningSheet, state, material)

/**
 * The returned callback takes the chosen sheet and a Boolean, both supplied when the view calls
 * it.
 */
internal fun userMaterialContentCallback(
    state: BookshelfUserMaterialDetailViewState,
    material: UserORZOMaterial,
    showPremiumAlert: MutableState<PremiumAlertData?>,
    materialPermission: MaterialPermission,
): (LearningSheetMetadata, Boolean) -> Unit = LsViewerContentCallback(state, material, showPremiumAlert, materialPermission)

internal fun userMaterialPremiumBannerCallback(state: BookshelfUserMaterialDetailViewState): () -> Unit =
    PurchaseDialogAction(state)
