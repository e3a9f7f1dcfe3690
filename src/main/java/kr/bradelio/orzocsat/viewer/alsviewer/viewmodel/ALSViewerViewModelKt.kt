/*
 * Turns an ALS viewer mode into the flow of the user exam paper it shows, and replaces chosen
 * items inside a nullable list state flow. Each mode reaches its paper a different way: a use case
 * that creates or opens the sheet, one that opens a class sheet, or a repository flow read by id.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode

internal fun userLearningSheetFlow(
    mode: ALSViewerMode,
    createAndOpenUserLearningSheetUseCase: CreateAndOpenUserLearningSheetUseCase,
    userExamPaperRepository: UserExamPaperRepository,
    openUserClassLearningSheetUseCase: OpenUserClassLearningSheetUseCase,
): Flow<UserExamPaper?> {
    // Used as a value with no else branch, so each mode needs its own case.
    return when (mode) {
        is ALSViewerMode.ORZOMaterial -> {
            createAndOpenUserLearningSheetUseCase(
                mode.userMaterialId,
                mode.learningSheetMetadata,
            ).map { type ->
                // Only the ALS viewer type carries an exam paper
                (type as? CreateAndOpenUserLearningSheetUseCase.ViewerType.ALS)?.userExamPaper
            }
        }

        is ALSViewerMode.ClassMaterial -> {
            openUserClassLearningSheetUseCase(
                userClassMaterialId = mode.userMaterialId,
                userALSId = mode.userALSId,
                lsId = mode.learningSheetMetadata.lsId,
                startedAt = mode.startedAt,
                openedAt = mode.openedAt,
            )
        }

        is ALSViewerMode.ClassExamPaper -> {
            userExamPaperRepository.getUserExamPaperFlow(mode.userClassExamPaperId)
        }

        is ALSViewerMode.ClassMockExam -> {
            // Both exam-paper modes read the same repository flow, each keyed by its own id.
            userExamPaperRepository.getUserExamPaperFlow(mode.userExamPaperId)
        }
    }
}

internal fun <T> MutableStateFlow<List<T>?>.updateItem(
    isSelected: (T) -> Boolean,
    update: (T) -> T,
) {
    // A null list stays null, and every matching item is replaced, not only the first; update may
    // rerun this lambda if another write lands first.
    this.update { items ->
        items?.map { item ->
            if (isSelected(item)) {
                update(item)
            } else {
                item
            }
        }
    }
}
