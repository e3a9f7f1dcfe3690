/*
 * Chooses where the user textbook flow comes from based on the viewer mode. ORZOMaterial creates
 * and opens a learning sheet, ClassMaterial opens a class learning sheet, and ClassTextbook reads
 * the textbook from the repository.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

/**
 * The when has no else branch, so adding a new PLSViewerMode subtype needs a matching branch here.
 */
internal fun userLearningSheetFlow(
    mode: PLSViewerMode,
    createAndOpenUserLearningSheetUseCase: CreateAndOpenUserLearningSheetUseCase,
    openUserClassLearningSheetUseCase: OpenUserClassLearningSheetUseCase,
    userTextbookRepository: UserTextbookRepository
): Flow<UserTextbook> {
    // ORZOMaterial casts every emission to ViewerType.PLS, so any other type throws
    // ClassCastException while the flow is collected. ClassMaterial runs requireNotNull on
    // userPLSId as soon as this function is called, so a null throws IllegalArgumentException
    // before any flow is returned.
    return when (mode) {
        is PLSViewerMode.ORZOMaterial -> createAndOpenUserLearningSheetUseCase(mode.userMaterialId, mode.learningSheetMetadata).map {
            (it as CreateAndOpenUserLearningSheetUseCase.ViewerType.PLS).userTextbook
        }
        is PLSViewerMode.ClassMaterial -> openUserClassLearningSheetUseCase(
            mode.userMaterialId,
            requireNotNull(mode.userPLSId)
        )
        is PLSViewerMode.ClassTextbook -> userTextbookRepository.getUserTextbook(mode.userPLSId)
    }
}
