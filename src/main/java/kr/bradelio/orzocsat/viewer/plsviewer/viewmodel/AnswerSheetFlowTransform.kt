/*
 * Maps a textbook to answer-sheet file Uris: a present answer sheet URL goes to the view model's
 * PDF download use case, whose values are forwarded, while a missing textbook or URL yields a
 * single null.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase

/**
 * 답안지 파일 UseCase를 호출하여 답안지 파일(Uri?) 얻기
 * 답안지 URL이 없으면 null을 내보낸다.
 */
internal class AnswerSheetFlowTransform(
    private val viewModel: UserPLSViewerViewModel,
) : FlowTransform<UserTextbook?, Uri?> {
    override suspend fun invoke(collector: FlowCollector<Uri?>, value: UserTextbook?) {
        val answerSheetUri = value?.textbook?.answerSheetUrl?.let {
            viewModel.downloadPDFFileUseCase(DownloadPDFFileUseCase.RequestFormat.FileURL(it))
        } ?: flowOf(null)

        // Collects the chosen flow to completion before returning.
        collector.emitAll(answerSheetUri)
    }
}
