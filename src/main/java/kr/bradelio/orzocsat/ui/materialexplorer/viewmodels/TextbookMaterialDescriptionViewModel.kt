/*
 * Downloads a PDF and exposes it as a Compose-observable File. downloadPDFFile launches a
 * coroutine in viewModelScope and asks the download use case for a file name and URL. Each Result
 * the use case emits is folded into file. On success the returned Uri becomes a File; on failure
 * the error is recorded and file is reset to null.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase
import kr.bradelio.orzocsat.util.extension.hashed

@HiltViewModel
class TextbookMaterialDescriptionViewModel @Inject constructor(
    val downloadPDFFileUseCase: DownloadPDFFileUseCase
) : NewORZOViewModel() {

    /**
     * Only this class writes it; null covers both not downloaded yet and the last download
     * failing.
     */
    var file: File? by mutableStateOf(null)
        private set

    fun downloadPDFFile(fileUrl: String, fileNameHolder: String) {
        viewModelScope.launch {
            // The hashed URL serves as the local file name; fileNameHolder is used only when
            // hashed() returns null.
            val url = fileUrl.hashed() ?: fileNameHolder
            downloadPDFFileUseCase(
                DownloadPDFFileUseCase.RequestFormat.FileNameAndURL(
                    fileName = url,
                    url = fileUrl
                )
            ).collectLatest {
                // toFile() accepts only file-scheme Uris, so the use case must emit a local file
                // Uri.
                it.fold(
                    onSuccess = { data ->
                        file = data.toFile()
                    },
                    onFailure = { error ->
                        crashlytics.recordException(error)
                        file = null
                    }
                )
            }
        }
    }
}
