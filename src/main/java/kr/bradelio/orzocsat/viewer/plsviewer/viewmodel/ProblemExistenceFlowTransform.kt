/*
 * Maps a textbook to a stream telling whether it has problems: a textbook for which isMyPDF holds
 * emits true, any other textbook forwards the repository's existence flow, and null emits false.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.model.isMyPDF

/**
 * 교재 문제 존재 여부를 저장소에서 확인
 * 내 PDF는 항상 true, 교재가 없으면 false.
 */
internal class ProblemExistenceFlowTransform(
    private val viewModel: UserPLSViewerViewModel,
) : FlowTransform<UserTextbook?, Boolean> {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: UserTextbook?) {
        val existence = when {
            value != null && value.isMyPDF() -> flowOf(true)
            // If the repository returns null instead of a flow, a single false is emitted.
            value != null -> viewModel.textbookRepository
                .checkTextbookProblemExistence(value.textbook.id)
                ?: flowOf(false)

            else -> flowOf(false)
        }
        collector.emitAll(existence)
    }
}
