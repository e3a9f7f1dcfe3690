/*
 * Renders a bookshelf material's body by branching on which LearningSheetDepthMetadata variant it
 * receives. One-depth content becomes a textbook description with a preview PDF and a description
 * image. Two-depth and three-depth content get matching views that share the free-trial flag, the
 * permission, the sheet to open, the progress map and both click callbacks.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.ui.materialexplorer.view.TextbookMaterialDescriptionView
import kr.bradelio.orzocsat.util.MaterialPermission

// Picks the content view that matches the depth of the learning sheet.
@Composable
fun UserMaterialContentView(
    materialId: String,
    metadata: LearningSheetMetadata?,
    contents: LearningSheetDepthMetadata,
    progressMap: Map<String, UserLearningSheetProgress>,
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
    onClickPremiumBanner: () -> Unit,
    materialPermission: MaterialPermission,
) {
    // Any variant not matched below falls into the empty else branch and emits no UI.
    when (contents) {
        is LearningSheetDepthMetadata.OneDepthPLSMetadata -> {
            // This branch uses only materialId and the two URLs, so metadata, progressMap,
            // permission and callbacks have no effect here.
            TextbookMaterialDescriptionView(
                materialId = materialId,
                previewPDFURL = contents.contents.previewPDFURL,
                descriptionImageURL = contents.contents.descriptionImageURL
            )
        }
        is LearningSheetDepthMetadata.TwoDepthALSMetadata -> {
            // metadata may be null and is passed through unchanged as learningSheetToOpen.
            TwoDepthALSView(
                hasFreeTrial = contents.hasFreeTrial,
                materialPermission = materialPermission,
                learningSheetToOpen = metadata,
                contents = contents.contents,
                progressMap = progressMap,
                onClickPremiumBanner = onClickPremiumBanner,
                onClickContent = onClickContent
            )
        }
        is LearningSheetDepthMetadata.ThreeDepthALSMetadata -> {
            // This call takes the same arguments as the two-depth call, so only the type of
            // contents.contents differs between the two branches.
            ThreeDepthALSView(
                hasFreeTrial = contents.hasFreeTrial,
                materialPermission = materialPermission,
                learningSheetToOpen = metadata,
                contents = contents.contents,
                progressMap = progressMap,
                onClickPremiumBanner = onClickPremiumBanner,
                onClickContent = onClickContent
            )
        }
        else -> {}
    }
}
