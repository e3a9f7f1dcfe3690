/*
 * Flow that maps each UserExamPaper from source to its explanation video URL, emitting null when
 * the paper or its exam paper is null.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.domain.model.UserExamPaper

// explanation video URL을 추출하기 위한 Flow 변환 경계.
internal class ExplanationVideoUrlFlow(
    private val source: Flow<UserExamPaper?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every collect call starts a fresh collection of source.
        source.collect(ExplanationVideoUrlCollector(collector))
    }
}
