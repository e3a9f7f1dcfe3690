/*
 * Drives a user-material detail screen. It maps the repository's material stream into a Success or
 * Error UI state, and for MyPDF materials it connects a listener that turns textbook and
 * PDF-extension changes into display-name states. Delete, explanation-file upload and removal,
 * local-file checks and PDF-extension disconnection each run in viewModelScope and report back
 * through error, isLoading, localTextbookError or deleteUserMaterialUiState. The listener connects
 * on resume and whenever the stream emits a MyPDF material, and disconnects on pause. Most actions
 * read their ids from the listener, so they return without effect until it holds data.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.data.repository.LargePdfFileSize
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.hasPDFExtension
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.ui.bookshelf.UserMaterialDetailEvent
import kr.bradelio.orzocsat.ui.bookshelf.navigation.UserMaterialDetailArgs
import kr.bradelio.orzocsat.usecase.DeleteUserMaterialUseCase
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase
import kr.bradelio.orzocsat.usecase.MyPDFLocalFileCheckExistUseCase
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawUseCase
import kr.bradelio.orzocsat.usecase.UserTextbookRealtimeUpdateUseCase
import kr.bradelio.orzocsat.usecase.userPLS.UserPDFExtensionRealtimeUpdateUseCase
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.extension.safeDecode

@HiltViewModel
class BookshelfUserMaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val userMaterialRepository: UserMaterialRepository,
    val deleteUserMaterialUseCase: DeleteUserMaterialUseCase,
    val myPDFEnrollExplanationUseCase: MyPDFEnrollExplanationUseCase,
    val myPDFWithdrawExplanationUseCase: MyPDFWithdrawExplanationUseCase,
    val myPDFLocalFileCheckExistUseCase: MyPDFLocalFileCheckExistUseCase,
    private val myPDFWithdrawUseCase: MyPDFWithdrawUseCase,
    private val userPDFExtensionRepository: UserPDFExtensionRepository,
    private val userTextbookRealtimeUpdateUseCase: UserTextbookRealtimeUpdateUseCase,
    private val userPDFExtensionRealtimeUpdateUseCase: UserPDFExtensionRealtimeUpdateUseCase
) : NewORZOViewModel(){
    /**
     * Supplies userMaterialId, which selects the material streamed by userMaterialDetailUiState.
     */
    private val args = UserMaterialDetailArgs(savedStateHandle)

    val textbookDisplayName = mutableStateOf<String?>(null)
    /**
     * Holds the extension name, or the "connection requested" string while a request is pending;
     * cleared when the connection is removed.
     */
    val pdfExtensionDisplayName = mutableStateOf<String?>(null)

    /**
     * Kept apart from error: only checkAvailableMyPDFFile sets it, and exchangePDFFileInLocalDir
     * clears it before retrying.
     */
    val localTextbookError = mutableStateOf<Throwable?>(null)
    /**
     * Cleared only by errorDialogConfirm; each action that fails overwrites it.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Raised only by removeExplanationFile and removePDFExtensionConnection.
     */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * Runs on every listener update. The textbook name is derived only when a textbook arrives,
     * while the extension name is recomputed on every call.
     */
    private val userTextbookDataChangedListener = UserTextbookDataChangedListener(
        coroutineScope = viewModelScope,
        userTextbookRealtimeUpdateUseCase = userTextbookRealtimeUpdateUseCase,
        userPDFExtensionRealtimeUpdateUseCase = userPDFExtensionRealtimeUpdateUseCase,
        changed = { textbook, pdfExtension ->
            textbook?.let {
                // For an answerSheetUrl ending in "x/y/a.pdf", split gives "a.pdf", which goes to
                // safeDecode. A null URL yields "", and a thrown exception lands in error.
                runCatching {
                    // The answer sheet file name is the last path segment of its URL
                    textbookDisplayName.value =
                        it.textbook.answerSheetUrl?.split("/")?.last()?.let { name -> safeDecode(name) } ?: ""
                }.onFailure { throwable -> error = throwable }
            }
            val pdfName  = pdfExtension?.PDFExtensionName
            isPDFExtensionRequested { isRequested ->
                pdfExtensionDisplayName.value = if (isRequested)  {
                    // Becomes null if orzoMainContext is unset.
                    orzoMainContext?.invoke()?.getString(R.string.bookshelf_mypdf_connection_requested)
                } else pdfName
            }
        }
    )

    /**
     * Each collector triggers its own connect on every MyPDF emission. Failures are recorded to
     * crashlytics and become Error rather than ending the flow.
     */
    val userMaterialDetailUiState: Flow<UserMaterialDetailUiState> =
        userMaterialRepository
            .getUserMaterial(args.userMaterialId)
            .asResult()
            // A MyPDF material starts listening to its user textbook
            .onEach { result -> result.getOrNull()?.let { if (it is UserMyPDFMaterial) userTextbookDataChangedListener.connect(it.userTextbookId) } }
            .map { result ->
                result.fold(
                    onSuccess = { UserMaterialDetailUiState.Success(it) },
                    onFailure = {
                        crashlytics.recordException(it)
                        UserMaterialDetailUiState.Error(it)
                    }
                )
            }

    /**
     * Cycles Idle → ShowConfirmDialog → Loading → Success/Error, then back to Idle through
     * dismissDeleteDialog or onDeleteComplete.
     */
    var deleteUserMaterialUiState: DeleteUserMaterialUiState by mutableStateOf(
        DeleteUserMaterialUiState.Idle
    )
        private set

    /**
     * Null until the listener has loaded a user textbook, which makes the explanation actions
     * return early.
     */
    val userTextbookId get() = userTextbookDataChangedListener.userTextbook?.id

    fun showDeleteConfirmDialog(userMaterial: UserORZOMaterial) {
        deleteUserMaterialUiState = DeleteUserMaterialUiState.ShowConfirmDialog(userMaterial)
    }

    fun dismissDeleteDialog() {
        deleteUserMaterialUiState = DeleteUserMaterialUiState.Idle
    }

    /**
     * MyPDF materials are withdrawn instead of deleted; failures on that path are reported to the
     * UI but not recorded to crashlytics.
     */
    fun deleteUserMaterial(userMaterial: UserORZOMaterial) {
        sendAnalyticsEvent(UserMaterialDetailEvent.TapDelete(userMaterial.shortTitle))
        deleteUserMaterialUiState = DeleteUserMaterialUiState.Loading
        viewModelScope.launch {
            if (userMaterial is UserMyPDFMaterial) {
                runCatching { myPDFWithdrawUseCase.invoke(userMaterial) }
                    .onSuccess { deleteUserMaterialUiState = DeleteUserMaterialUiState.Success }
                    .onFailure { deleteUserMaterialUiState = DeleteUserMaterialUiState.Error(it) }
            } else {
                deleteUserMaterialUseCase.invoke(userMaterial.id).fold(
                    onSuccess = { deleteUserMaterialUiState = DeleteUserMaterialUiState.Success },
                    onFailure = {
                        crashlytics.recordException(it)
                        deleteUserMaterialUiState = DeleteUserMaterialUiState.Error(it)
                    }
                )
            }
        }
    }

    fun onDeleteComplete() {
        deleteUserMaterialUiState = DeleteUserMaterialUiState.Idle
    }

    fun onTapLearn(title: String) {
        sendAnalyticsEvent(UserMaterialDetailEvent.TapLearn(title))
    }

    /**
     * The existing explanation is withdrawn first, and a Fail response throws, so enrollment never
     * starts on top of a stale file.
     */
    fun updateExplanationFile(uri: Uri) {
        val userTextbookId = userTextbookId ?: return

        viewModelScope.launch {
            try {
                myPDFWithdrawExplanationUseCase.invoke(userTextbookId).let {
                    if (it is FileControlResponse.Fail)
                        throw it.exception
                }

                // The first failed emission is recorded and thrown, which ends collection and
                // jumps to the catch.
                myPDFEnrollExplanationUseCase.invoke(userTextbookId, uri).collect {
                    it.exceptionOrNull()?.let { error ->
                        crashlytics.recordException(error)
                        throw error
                    }
                }
            } catch (e: Throwable) {
                // Running out of memory means the PDF is too large
                error = if (e is OutOfMemoryError) LargePdfFileSize() else e
            }
        }
    }

    /**
     * Needs both the user textbook id and the textbook id; isLoading is raised only after both
     * exist, so an early return never leaves it on.
     */
    fun removeExplanationFile() {
        val userTextbookId = userTextbookId ?: return
        viewModelScope.launch {
            val textBookId = userTextbookDataChangedListener.textBook?.id ?: return@launch
            isLoading = true
            try {
                myPDFWithdrawExplanationUseCase.invoke(userTextbookId, textBookId).let {
                    when (it) {
                        is FileControlResponse.Success -> {
                            // Clearing the name shows that no explanation file is attached.
                            textbookDisplayName.value = null
                            isLoading = false
                        }
                        is FileControlResponse.Fail -> {
                            error = it.exception
                            isLoading = false
                        }
                        else -> {}
                    }
                }
            } catch (e: Throwable) {
                error = e
                isLoading = false
            }
        }
    }

    /**
     * The callback runs on Main only when the local file check succeeds; a failure goes to
     * localTextbookError, not error.
     */
    fun checkAvailableMyPDFFile(callback: () -> Unit) {
        viewModelScope.launch {
            val myMaterial = userTextbookDataChangedListener.textBook ?: return@launch
            myPDFLocalFileCheckExistUseCase.invoke(myMaterial).fold(
                onSuccess = {
                    withContext(Dispatchers.Main) {
                        callback()
                    }
                },
                onFailure = {
                    crashlytics.recordException(it)
                    localTextbookError.value = it
                }
            )

        }
    }

    /**
     * Checked before launch to avoid clearing localTextbookError for nothing, then re-read inside
     * the coroutine in case it changed meanwhile.
     */
    fun exchangePDFFileInLocalDir(fileUri: Uri, isExplanationFile: Boolean = false) {
        userTextbookDataChangedListener.textBook ?: return
        localTextbookError.value = null
        viewModelScope.launch {
            val myMaterial = userTextbookDataChangedListener.textBook ?: return@launch
            // Success needs no state change; only failures surface, through error.
            myPDFLocalFileCheckExistUseCase.invoke(fileUri, myMaterial, isExplanationFile)
                .fold(
                    onSuccess = {},
                    onFailure = {
                        error = it
                    }
                )
        }
    }

    fun errorDialogConfirm() {
        error = null
    }

    /**
     * isLoading is raised before launch, so the early return inside must lower it again.
     */
    fun removePDFExtensionConnection() {
        isLoading = true
        viewModelScope.launch {
            val userTextBookId = userTextbookId ?: run { isLoading = false; return@launch }
            // Every emission lowers isLoading. On success the listener's extension and the
            // displayed name are both cleared so the UI stops showing the connection.
            userPDFExtensionRepository.removeUserPDFExtension(userTextBookId).collectLatest {
                it.exceptionOrNull().let { throwable ->
                    if (throwable == null) {
                        userTextbookDataChangedListener.userPDFExtension = null
                        pdfExtensionDisplayName.value = null
                    } else {
                        crashlytics.recordException(throwable)
                        error = throwable
                    }
                }
                isLoading = false
            }
        }
    }

    /**
     * A request is pending when pdfExtensionRequestedAt is set but no extension exists yet. For
     * example, a set timestamp with hasPDFExtension false gives true, and once the extension is
     * attached it gives false. The callback runs synchronously.
     */
    fun isPDFExtensionRequested(requestProgressing: (Boolean) -> Unit) {
        val isRequest = userTextbookDataChangedListener.userTextbook?.pdfExtensionRequestedAt != null
        val isExtension = userTextbookDataChangedListener.userTextbook.hasPDFExtension()
        requestProgressing(isRequest && !isExtension)
    }

    /**
     * Stops realtime updates while the screen is not visible.
     */
    override fun onPauseCycle() {
        userTextbookDataChangedListener.disconnect()
    }

    /**
     * Reconnects with the last known textbook id, which is null before the first load; the
     * material stream then connects once the material arrives.
     */
    override fun onResumeCycle() {
        sendAnalyticsEvent(UserMaterialDetailEvent.Appear)
        userTextbookDataChangedListener.connect(userTextbookId)
    }

}
