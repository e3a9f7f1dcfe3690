/*
 * Models the modes a PLS viewer can open in as one serializable sealed hierarchy: two material
 * modes that carry sheet metadata and progress, and a class textbook mode that carries only a PLS
 * id and log info. The shared properties pick their value by checking which subtype they are on.
 * The extension at the end combines the premium flag with the ORZO material's expiry.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata.PLSMetadata
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo

@Serializable
sealed interface PLSViewerMode {

    /**
     * Material modes answer with their user material id and the textbook mode with its PLS id, so
     * the id's meaning differs by mode.
     */
    val contentId: String
        get() = when (val mode = this) {
            is Material -> mode.userMaterialId
            is ClassTextbook -> mode.userPLSId
        }

    /**
     * Only an ORZOMaterial can report true here. Because Material is sealed, adding a new Material
     * subtype stops this exhaustive when from compiling until the subtype is listed.
     */
    val isPremiumExplanation: Boolean
        get() = when (val mode = this) {
            is ORZOMaterial -> mode.isPremiumPDFExplanation
            is ClassMaterial, is ClassTextbook -> false
        }

    sealed interface Material : PLSViewerMode {
        val userMaterialId: String
        val learningSheetMetadata: PLSMetadata
        val progress: Map<String, UserLearningSheetProgress>
    }

    @Serializable
    data class ClassMaterial(
        override val userMaterialId: String,
        override val learningSheetMetadata: PLSMetadata,
        override val progress: Map<String, UserLearningSheetProgress>,
        val userPLSId: String?,
    ) : Material {
        companion object {
            /**
             * Reads the progress entry keyed by the sheet's plsId, so userPLSId stays null when
             * that key is missing or the entry's userLSId is null.
             */
            fun create(
                userMaterial: UserClassMaterial,
                learningSheetMetadata: PLSMetadata,
            ): ClassMaterial {
                return ClassMaterial(
                    userMaterialId = userMaterial.id,
                    learningSheetMetadata = learningSheetMetadata,
                    progress = userMaterial.progress,
                    userPLSId = userMaterial.progress[learningSheetMetadata.plsId]?.userLSId,
                )
            }
        }
    }

    @Serializable
    data class ORZOMaterial(
        override val userMaterialId: String,
        override val learningSheetMetadata: PLSMetadata,
        override val progress: Map<String, UserLearningSheetProgress>,
        val isExpired: Boolean,
        val isPremiumPDFExplanation: Boolean,
        val userMaterialInfo: UserMaterialInfo,
    ) : Material

    /**
     * Carries no metadata or progress, so code that needs them must first check for the Material
     * modes.
     */
    @Serializable
    data class ClassTextbook(
        val userPLSId: String,
        val contentInfo: LogContentInfo,
    ) : PLSViewerMode
}

/**
 * A premium explanation (a school exam's) stays closed to a user whose premium has expired; the
 * explanation button then offers premium instead.
 */
internal fun PLSViewerMode.isExplanationLocked(): Boolean =
    isPremiumExplanation && (this as? PLSViewerMode.ORZOMaterial)?.isExpired == true
