/*
 * Runs a dialog that searches PDF extensions and links, uploads or re-explains them for the one
 * user textbook whose id comes from saved state. A keyword written to a state flow is turned by
 * flatMapLatest into a fresh Pager. The UI passes the collected LazyPagingItems back through
 * updatePageState, which chooses the list state. Link, manual upload and explanation retry each
 * set TaskWorking first. Each leaves it through doError or a UI callback, and list updates never
 * overwrite TaskWorking in the meantime.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import android.net.Uri

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.ui.bookshelf.navigation.PDFExtensionSearchArgs
import kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.search.PDFExtensionSearchPagingSource
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase
import kr.bradelio.orzocsat.usecase.MyPDFExplanationNotExist
import kr.bradelio.orzocsat.usecase.MyPDFFileNotExist
import kr.bradelio.orzocsat.usecase.MyPDFLocalFileCheckExistUseCase
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase
import kr.bradelio.orzocsat.usecase.userPLS.SearchPDFExtensionUseCase
import kr.bradelio.orzocsat.usecase.userPLS.UploadUserPDFExtensionFileUseCase
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager

@HiltViewModel
class PDFExtensionSearchDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userTextbookRepository: UserTextbookRepository,
    private val searchPDFExtensionUseCase: SearchPDFExtensionUseCase,
    private val uploadUserPDFExtensionFileUseCase: UploadUserPDFExtensionFileUseCase,
    private val userPDFExtensionRepository: UserPDFExtensionRepository,
    private val myPDFLocalFileCheckExistUseCase: MyPDFLocalFileCheckExistUseCase,
    private val myPDFEnrollExplanationUseCase: MyPDFEnrollExplanationUseCase,
    private val myPDFWithdrawExplanationUseCase: MyPDFWithdrawExplanationUseCase
) : NewORZOViewModel() {

    /**
     * The textbook id is read once here, so every task in this ViewModel acts on that same
     * textbook.
     */
    private var args = PDFExtensionSearchArgs(savedStateHandle = savedStateHandle)
    private val userTextbookId: String = args.userTextbookId

    /**
     * Called on the main thread with the textbook id once a manual upload succeeds; the default
     * does nothing.
     */
    var responsePDFExtensionUpdated: (String) -> Unit = {}
    /**
     * Invoked when the local check finds no explanation file, so the UI can ask for one; a null
     * value means nothing happens.
     */
    var requestExplanationFileUpdate: (() -> Unit)? = null
    var onBack: (() -> Unit)? = null

    var error by mutableStateOf<Throwable?>(null)
    var isLoading by mutableStateOf(true)
    /**
     * Holds the last paging items accepted by updatePageState; while it is null, an empty snapshot
     * is ignored.
     */
    var lastSearchDataCache: LazyPagingItems<PDFExtension>? = null

    /**
     * Set by the paging source with the keyword it actually searched, so it can differ from the
     * requested keyword in lastSearchKeyword.
     */
    var lastSearchedKeyword by mutableStateOf("")
        private set

    /**
     * A StateFlow skips a value equal to the current one, so searching the same keyword again does
     * not rebuild the Pager.
     */
    private var lastSearchKeyword = MutableStateFlow("")

    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingContent: Flow<PagingData<PDFExtension>> = lastSearchKeyword.flatMapLatest { keyword ->
        isLoading = true
        // Each new keyword sets isLoading and builds a new Pager with 50 items per page;
        // flatMapLatest drops the previous keyword's pages, and cachedIn keeps loaded pages across
        // re-collection.
        Pager(
            config = PagingConfig(pageSize = 50, enablePlaceholders = false),
            pagingSourceFactory = {
                PDFExtensionSearchPagingSource(
                    searchKeyword = keyword,
                    searchPDFExtensionUseCase = searchPDFExtensionUseCase,
                    lastSearchedKeyword = { s -> lastSearchedKeyword = s },
                )
            }
        ).flow.cachedIn(viewModelScope)
    }

    var uiState by mutableStateOf<PDFExtensionSearchDialogUIState>(PDFExtensionSearchDialogUIState.Init)

    fun updatePageState(lazyPagerItem: LazyPagingItems<PDFExtension>?) {
        // An empty list that arrives before any data was accepted leaves every state unchanged,
        // and isLoading stays true. A null argument is never ignored and counts as zero items.
        if (lazyPagerItem != null && lazyPagerItem.itemCount == 0 && lastSearchDataCache == null) {
            // Ignored Empty State
        } else {
            lastSearchDataCache = lazyPagerItem
            isLoading = false

            val totalCount = (lastSearchDataCache?.itemCount ?: 0)
            // While a task is running, the state is left as TaskWorking.
            if (uiState !is PDFExtensionSearchDialogUIState.TaskWorking) {
                // For example, a blank keyword with 0 items gives SearchedList, "abc" with 0 items
                // gives NotFoundItem, and any positive count gives SearchedList.
                uiState = if (totalCount <= 0) {
                    if (lastSearchKeyword.value.isBlank()) {
                        PDFExtensionSearchDialogUIState.SearchedList
                    } else {
                        PDFExtensionSearchDialogUIState.NotFoundItem
                    }

                } else {
                    PDFExtensionSearchDialogUIState.SearchedList
                }
            }
        }
    }

    fun searchPDFExtensionKeyword(keyword: String) {
        // Resetting to Init lets the next updatePageState choose the state for the new keyword.
        uiState = PDFExtensionSearchDialogUIState.Init
        lastSearchKeyword.value = keyword
    }

    /**
     * Resets the state and loading flag without changing the keyword, so no new Pager is built.
     */
    fun readyNewSearchPhase() {
        uiState = PDFExtensionSearchDialogUIState.Init
        isLoading = true
    }

    fun requestLinkPDFExtension(
        pdfExtensionId: String,
        linkSuccess: () -> Unit
    ) {
        uiState = PDFExtensionSearchDialogUIState.TaskWorking
        viewModelScope.launch {
            // The textbook id is passed as userPLSId. Each emitted result is handled, and a
            // failure returns the dialog to the list through doError.
            userPDFExtensionRepository.createNewUserPDFExtension(
                userPLSId = userTextbookId,
                pdfExtensionId = pdfExtensionId
            ).collectLatest { res ->
                res.onFailure { t ->
                    crashlytics.recordException(t)
                    doError(t)
                }.onSuccess {
                    // The snackbar runs on a new MainScope that is not bound to viewModelScope,
                    // and it is shown only if the context supplier returns a context. linkSuccess
                    // runs right away without waiting for it, and uiState is not reset on success.
                    MainScope().launch {
                        orzoMainContext?.invoke()?.let {
                            GlobalAlertManager.showSnackBar(
                                ORZOAlertData(snackbarMessage = it.getString(R.string.bookshelf_mypdf_addition))
                            )
                        }
                    }

                    linkSuccess()
                }
            }
        }
    }

    // 사용자 수동 업로드 처리
    fun uploadMyPDFFileManually() {
        uiState = PDFExtensionSearchDialogUIState.TaskWorking

        // Runs on the IO dispatcher, so the uiState writes in the failure branch happen off the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val textbook = userTextbookRepository.suspendGetUserTextbook(userTextbookId).textbook
            // With requireAllExisted set, a missing explanation sends the dialog back to the list
            // and asks the UI for a file. Any other failure goes to doError. Either way,
            // return@launch skips the upload.
            myPDFLocalFileCheckExistUseCase.invoke(textbook, requireAllExisted = true).onFailure {
                if (it is MyPDFExplanationNotExist) {
                    uiState = PDFExtensionSearchDialogUIState.SearchedList
                    requestExplanationFileUpdate?.invoke()
                } else {
                    doError(it)
                }
                return@launch
            }

            uploadUserPDFExtensionFileUseCase.invoke(userTextbookId).collectLatest { res ->
                res.onFailure {
                    doError(it)
                }.onSuccess {
                    // Switches to Main because this coroutine runs on IO.
                    withContext(Dispatchers.Main) {
                        responsePDFExtensionUpdated(userTextbookId)
                    }
                }
            }
        }
    }

    /**
     * Withdraws the current explanation, then enrolls the file at uri. On success it calls
     * uploadMyPDFFileManually, which starts its own coroutine and repeats the local check.
     */
    fun updateExplanationFileAndRetryManuallyLink(uri: Uri) {
        uiState = PDFExtensionSearchDialogUIState.TaskWorking

        viewModelScope.launch {
            // runCatching catches only exceptions thrown by withdraw, enroll or collection.
            // Failures emitted as Results go through the onFailure branch below instead.
            kotlin.runCatching {
                myPDFWithdrawExplanationUseCase.invoke(userTextbookId = userTextbookId)

                myPDFEnrollExplanationUseCase.invoke(
                    userTextbookId = userTextbookId,
                    fileUri = uri
                ).collect() {
                    it.onSuccess {
                        uploadMyPDFFileManually()
                    }.onFailure {
                        crashlytics.recordException(it)
                        doError(it)
                    }
                }
            }.getOrElse {
                // The two known missing-file errors become Exceptions with localized messages; the
                // message is null if no context is available.
                if (it is MyPDFFileNotExist) {
                    doError(
                        Exception(
                            orzoMainContext?.invoke()
                                ?.getString(R.string.bookshelf_mypdf_file_non_exist)
                        )
                    )
                } else if (it is MyPDFExplanationNotExist) {
                    doError(
                        Exception(
                            orzoMainContext?.invoke()
                                ?.getString(R.string.bookshelf_mypdf_explanation_file_non_exist)
                        )
                    )
                } else {
                    doError(it)
                }
            }
        }
    }

    /**
     * Shared failure path: publishes the error for the UI and ends TaskWorking by returning to
     * SearchedList, while isLoading is left unchanged.
     */
    private fun doError(throwable: Throwable) {
        error = throwable
        uiState = PDFExtensionSearchDialogUIState.SearchedList
    }
}
