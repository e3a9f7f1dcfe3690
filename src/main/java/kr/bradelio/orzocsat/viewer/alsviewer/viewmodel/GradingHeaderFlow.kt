/*
 * Flow that maps each problem list from source to a StudentGradingHeaderUiState through
 * GradingHeaderCollector, re-collecting source on every collect.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.domain.model.UserProblem

// 그레이딩 헤더용 UI 상태 Flow를 생성하는 변환 경계.
internal class GradingHeaderFlow(
    private val source: Flow<List<UserProblem>?>
) : Flow<StudentGradingHeaderUiState> {
    override suspend fun collect(collector: FlowCollector<StudentGradingHeaderUiState>) {
        source.collect(GradingHeaderCollector(collector))
    }
}
