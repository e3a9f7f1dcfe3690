package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.domain.model.UserExamPaper

// UserExamPaper에서 explanation video URL을 꺼내 전달하는 Flow 변환 경계.
internal class ExplanationVideoUrlCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<UserExamPaper?> {
    override suspend fun emit(value: UserExamPaper?) {
        // A null paper, or a paper without examPaper, emits null instead of being skipped.
        collector.emit(value?.examPaper?.explanationVideoURL)
    }
}
