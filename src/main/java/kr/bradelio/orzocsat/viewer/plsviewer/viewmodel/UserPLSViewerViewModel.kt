/*
 * Runs a viewer for a user's learning sheet: a textbook PDF, an optional explanation PDF, and an
 * optional PDF+ extension whose page offsets line the textbook up with a merged answer PDF. The
 * init block loads the sheet into userLearningSheet. That flow, together with the textbook page
 * index and currentUserPDFExtension, feeds derived StateFlows for page content, the main file, the
 * explanation file and whether page info is available. User actions change page indexes,
 * visibility flags and drawings. A pause saves progress, drawings and study logs according to the
 * viewer mode, and while resumed in Material mode a realtime listener pushes updates back into the
 * same flows.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.model.hasPDFExtension
import kr.bradelio.orzocsat.domain.model.isMyPDF
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.domain.model.pdfExtension.getPDFPageDelta
import kr.bradelio.orzocsat.domain.repository.TextbookRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.UserTextbookDataChangedListener
import kr.bradelio.orzocsat.usecase.CreateAndOpenUserLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase
import kr.bradelio.orzocsat.usecase.GetPLSPageContentUseCase
import kr.bradelio.orzocsat.usecase.OpenUserClassLearningSheetUseCase
import kr.bradelio.orzocsat.usecase.SaveClassStudyLogUseCase
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase
import kr.bradelio.orzocsat.usecase.SaveUserTextbookUseCase
import kr.bradelio.orzocsat.usecase.UserStudyLogInfo
import kr.bradelio.orzocsat.usecase.UserTextbookRealtimeUpdateUseCase
import kr.bradelio.orzocsat.usecase.review.GoogleReviewTrigger
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase
import kr.bradelio.orzocsat.usecase.userPLS.GetPDFExtensionPageContentUseCase
import kr.bradelio.orzocsat.usecase.userPLS.UserPDFExtensionRealtimeUpdateUseCase
import kr.bradelio.orzocsat.util.analytics.ActivationEvent
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.analytics.zipForFunnel
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.util.manager.adapters.ClassStudyLogType
import kr.bradelio.orzocsat.viewer.component.ORZOTimer
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.plsviewer.PLSViewerEvent
import kr.bradelio.orzocsat.viewer.plsviewer.navigation.PLSViewerArgs
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

/**
 * Constructor parameters without val are used only while fields are initialized: the two realtime
 * update use cases go into the listener, and openUserClassLearningSheetUseCase goes into the init
 * block's flow.
 */
@HiltViewModel
internal class UserPLSViewerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,

    private val createAndOpenUserLearningSheetUseCase: CreateAndOpenUserLearningSheetUseCase,
    private val getPLSPageContentUseCase: GetPLSPageContentUseCase,
    private val getPDFExtensionPageContentUseCase: GetPDFExtensionPageContentUseCase,
    internal val userPDFExtensionRepository: UserPDFExtensionRepository,
    internal val downloadPDFFileUseCase: DownloadPDFFileUseCase,

    private val userTextbookRepository: UserTextbookRepository,
    internal val textbookRepository: TextbookRepository,

    private val saveClassStudyLogUseCase: SaveClassStudyLogUseCase,
    private val saveUserTextbookUseCase: SaveUserTextbookUseCase,
    private val userMaterialRepository: UserMaterialRepository,
    private val saveORZOStudyLogUseCase: SaveORZOStudyLogUseCase,

    private val userGoogleReviewUseCase: UserGoogleReviewUseCase,

    userTextbookRealtimeUpdateUseCase: UserTextbookRealtimeUpdateUseCase,
    userPDFExtensionRealtimeUpdateUseCase: UserPDFExtensionRealtimeUpdateUseCase,

    openUserClassLearningSheetUseCase: OpenUserClassLearningSheetUseCase,
) : NewORZOViewModel() {

    /**
     * Unknown keys are ignored, so argument decoding through PLSViewerArgs with this instance does
     * not fail on fields the target types do not declare.
     */
    private val json =
        Json { ignoreUnknownKeys = true }

    internal val args = PLSViewerArgs(savedStateHandle, json)

    /**
     * The timer is given viewModelScope, so work it launches in that scope is cancelled with the
     * view model. currentPageElapsedSeconds is saved as the sheet's resume time, and
     * studyElapsedSeconds goes into study logs.
     */
    private val timer = ORZOTimer(
        scope = viewModelScope,
    )

    /**
     * Zero-based index of the textbook page on screen. A change through onTextbookPageChanged
     * first saves the drawing of the page being left.
     */
    internal val _currentTextbookPageIndex = MutableStateFlow(0)
    /**
     * Null until an explanation page is chosen; saveOnExit stores null as 0.
     */
    private val _currentExplanationPageIndex: MutableStateFlow<Int?> =
        MutableStateFlow(null)
    val currentTextbookPageIndex = _currentTextbookPageIndex.asStateFlow()
    val currentExplanationPageIndex = _currentExplanationPageIndex.asStateFlow()

    /**
     * Latest PDF+ extension for the sheet, or null when there is none. The realtime listener
     * replaces it, and it feeds plsPageUiState, plsExplanationUiState and the page offset
     * arithmetic below.
     */
    var currentUserPDFExtension = MutableStateFlow<UserPDFExtension?>(
        value = null,
    )

    // UI states
    var isPageInfoShowing by mutableStateOf(false)
        private set
    var isExplanationVideoShowing by mutableStateOf(false)
        private set
    var isExplanationShowing by mutableStateOf(false)
        private set
    var isNavigatorShowing by mutableStateOf(false)
        private set
    /**
     * Starts as null, a third value besides true and false; closePDFExtensionBanner sets it to
     * false.
     */
    var isShowPDFExtensionTopBanner by mutableStateOf<Boolean?>(value = null)
        internal set
    /**
     * Set to true when removePDFPlusConnection starts; clearing it is left to the collector that
     * handles the removal result.
     */
    var isLoading by mutableStateOf(value = false)
        internal set

    /**
     * Each realtime change replaces both the sheet and the extension. Both flows feed the combined
     * states below, so page content, downloads and page-info checks run again. The listener is
     * connected in onResumeCycle and disconnected in onPauseCycle.
     */
    internal var userTextbookDataChangedListener =
        UserTextbookDataChangedListener(
            coroutineScope = viewModelScope,
            userTextbookRealtimeUpdateUseCase = userTextbookRealtimeUpdateUseCase,
            userPDFExtensionRealtimeUpdateUseCase = userPDFExtensionRealtimeUpdateUseCase,
            changed = { userTextbook, userPDFExtension ->
                userLearningSheet.update {
                    userTextbook
                }
                currentUserPDFExtension.update {
                    userPDFExtension
                }
            },
        )

    /**
     * Drawings keyed by zero-based textbook page index. updateDrawing edits only pages already
     * present, and saveDrawing and saveOnExit each persist a single entry from this map.
     */
    internal val _drawings = MutableStateFlow(mapOf<Int, ORZODrawing>())
    val drawings: StateFlow<Map<Int, ORZODrawing>>
        get() = _drawings

    /**
     * Null until the init block's collector delivers the sheet. Every derived state below treats
     * null as loading or unavailable.
     */
    internal val userLearningSheet = MutableStateFlow<UserTextbook?>(
        value = null,
    )

    /**
     * collectLatest cancels the handling of a sheet that is still in progress when a newer one
     * arrives, so only the latest emission is fully handled.
     */
    init {
        viewModelScope.launch {
            userLearningSheetFlow(
                mode = args.viewerMode,
                createAndOpenUserLearningSheetUseCase = createAndOpenUserLearningSheetUseCase,
                openUserClassLearningSheetUseCase = openUserClassLearningSheetUseCase,
                userTextbookRepository = userTextbookRepository,
            ).collectLatest(
                userLearningSheetCollector(
                    viewModel = this@UserPLSViewerViewModel,
                ),
            )
        }
    }

    /**
     * Resumes the timer where the sheet was left. For Material modes the saved seconds come from
     * the mode's progress map, keyed by textbook id; for ClassTextbook they come from the sheet
     * itself. A missing value starts from 0, so no progress entry gives onPageChanged(0).
     */
    internal fun initTimer(userLearningSheet: UserTextbook) {
        val lastShown = when (args.viewerMode) {
            is PLSViewerMode.Material -> {
                args.viewerMode.progress[userLearningSheet.textbook.id]
                    ?.elapsedSeconds
                    ?: 0
            }

            is PLSViewerMode.ClassTextbook -> {
                userLearningSheet.elapsedSeconds ?: 0
            }
        }

        // The page time is set before the timer starts, so counting continues from lastShown
        // rather than from zero.
        timer.onPageChanged(currentPageElapsedSeconds = lastShown)
        timer.startTimer()
    }

    /**
     * Sets both indexes in one step; a null explanation index means no explanation page is chosen
     * yet.
     */
    internal fun initPageIndex(
        lastShownTextbookPageIndex: Int,
        lastShownExplanationPageIndex: Int?,
    ) {
        _currentTextbookPageIndex.update { lastShownTextbookPageIndex }
        _currentExplanationPageIndex.update { lastShownExplanationPageIndex }
    }

    /**
     * Persists progress only when the viewer state is Success, because the sheet to update comes
     * from that state; otherwise nothing is stopped or saved. The timer is stopped and every value
     * is read before the coroutines start, so later page changes cannot alter what is saved.
     */
    private fun saveOnExit() {
        (plsViewerUiState.value as? PLSViewerUiState.Success)
            ?.also { success ->
                timer.stopTimer()

                val userLearningSheet = success.userLearningSheet
                val lastShownTextbookPageIndex = _currentTextbookPageIndex.value
                val lastShownExplanationPageIndex = _currentExplanationPageIndex.value ?: 0
                // A null page time is saved as 0.
                val elapsedSeconds = timer.currentPageElapsedSeconds.value ?: 0

                val drawings = _drawings.value

                // Saves the sheet with its resume position and page time, plus the drawing of the
                // current page only; data is null when that page has no drawing. Other pages are
                // saved as the user leaves them in onTextbookPageChanged.
                viewModelScope.launch {
                    saveUserTextbookUseCase(
                        userTextbook = userLearningSheet.copy(
                            lastShownPageIndex = lastShownTextbookPageIndex,
                            lastShownExplanationPageIndex = lastShownExplanationPageIndex,
                            elapsedSeconds = elapsedSeconds,
                        ),
                        pageIndex = lastShownTextbookPageIndex,
                        data = drawings[lastShownTextbookPageIndex],
                    ).recordException()
                }

                // Mode-specific logging runs in its own coroutine, independently of the sheet save
                // above.
                viewModelScope.launch {
                    when (args.viewerMode) {
                        is PLSViewerMode.ORZOMaterial -> {
                            // Whole-session study seconds, distinct from elapsedSeconds, which
                            // holds only the current page's time.
                            val lastSeconds = timer.studyElapsedSeconds.value
                            // A session with 0 seconds writes no study log.
                            if (lastSeconds > 0) {
                                saveORZOStudyLogUseCase.invoke(
                                    UserStudyLogInfo.ElapsedSecond(
                                        elapsedTime = lastSeconds,
                                        isGraded = false,
                                        userSheetData = userLearningSheet,
                                        materialInfo = args.viewerMode.userMaterialInfo,
                                    ),
                                )
                            }

                            // The review prompt needs an activity from orzoMainContext; when that
                            // yields null, no prompt is shown. The prompt's result goes to
                            // analytics through sendEvent.
                            if (lastSeconds > UserGoogleReviewUseCase.STUDY_ENOUGH_TIME) {
                                orzoMainContext?.invoke()?.also { activity ->
                                    userGoogleReviewUseCase(
                                        activity,
                                        GoogleReviewTrigger.CLOSE_VIEWER,
                                    ) { result ->
                                        sendEvent(result)
                                    }
                                }
                            }

                            // ORZOMaterial and ClassMaterial modes update progress with the same
                            // page index and page time.
                            userMaterialRepository.updateUserPLSProgress(
                                userMaterialId = args.viewerMode.userMaterialId,
                                learningSheetId = userLearningSheet.textbook.id,
                                lastShownPageIndex = lastShownTextbookPageIndex,
                                elapsedSeconds = elapsedSeconds,
                            ).recordException()
                        }

                        is PLSViewerMode.ClassMaterial -> {
                            userMaterialRepository.updateUserPLSProgress(
                                userMaterialId = args.viewerMode.userMaterialId,
                                learningSheetId = userLearningSheet.textbook.id,
                                lastShownPageIndex = lastShownTextbookPageIndex,
                                elapsedSeconds = elapsedSeconds,
                            ).recordException()
                        }

                        is PLSViewerMode.ClassTextbook -> {
                            // Class textbooks record a study log with the session seconds; no
                            // material progress is written in this mode.
                            saveClassStudyLogUseCase(
                                logType = ClassStudyLogType.Textbook,
                                contentInfo = args.viewerMode.contentInfo,
                                elapsedSeconds = timer.studyElapsedSeconds.value,
                            ).recordException()
                        }
                    }
                }
            }
    }

    /**
     * Saves one page's drawing in the background. Pages without a drawing are skipped, and so is
     * any state other than Success.
     */
    private fun saveDrawing(pageIndex: Int) {
        val drawing = drawings.value[pageIndex] ?: return

        when (val state = plsViewerUiState.value) {
            is PLSViewerUiState.Success -> {
                viewModelScope.launch {
                    userTextbookRepository.saveORZODrawing(
                        userTextbook = state.userLearningSheet,
                        pageIndex = pageIndex,
                        data = drawing,
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * Opens the explanation if it is hidden but never closes it, then jumps to the chosen
     * explanation page. Going through toggleExplanation also sends its analytics event.
     */
    fun onNavigatorExplanationClicked(index: Int) {
        if (!isExplanationShowing) {
            toggleExplanation()
        }

        isNavigatorShowing = false
        _currentExplanationPageIndex.update { index }
    }

    fun onNavigatorTextbookClicked(index: Int) {
        isNavigatorShowing = false
        _currentTextbookPageIndex.update { index }
    }

    /**
     * The toggle happens first, so the page is recomputed only when the explanation has just been
     * opened; closing it leaves the index unchanged.
     */
    fun onExplanationToggleButtonClicked() {
        toggleExplanation()
        if (isExplanationShowing) {
            _currentExplanationPageIndex.update { loadExplanationPage() }
        }
    }

    /**
     * With a PDF+ extension the page follows the first problem in lastProblems; otherwise the
     * current explanation index is kept.
     */
    private fun loadExplanationPage(): Int? {
        return if (hasPDFExtensionContent()) {
            loadExtensionPage()
        } else {
            _currentExplanationPageIndex.value
        }
    }

    /**
     * Example: a first problem with explanationPageNumber 12 and an explanationPageDelta of 2
     * gives index 12 - 2 - 1 = 9, a 1-based number made zero-based after removing the offset.
     * While no problems are loaded, the current index is kept.
     */
    private fun loadExtensionPage(): Int? {
        return if (lastProblems.value.isNotEmpty()) {
            lastProblems.value.first().explanationPageNumber - currentUserPDFExtension.value!!.explanationPageDelta - 1
        } else {
            _currentExplanationPageIndex.value
        }
    }

    /**
     * The drawing is saved for the old index before the index moves. Reversing these two lines
     * would save the new page's drawing instead.
     */
    fun onTextbookPageChanged(index: Int) {
        saveDrawing(pageIndex = _currentTextbookPageIndex.value)
        _currentTextbookPageIndex.update { index }
    }

    fun onExplanationPageChanged(index: Int) {
        _currentExplanationPageIndex.update { index }
    }

    fun togglePageInfo() {
        isPageInfoShowing = !isPageInfoShowing
    }

    fun getCurrentUserPLSId(): String? {
        return userLearningSheet.value?.id
    }

    fun isPDFExtensionContent(): Boolean {
        return userLearningSheet.value.isMyPDF()
    }

    fun hasPDFExtensionContent(): Boolean {
        return userLearningSheet.value.hasPDFExtension()
    }

    /**
     * Reports true when an extension was requested (pdfExtensionRequestedAt is set) but the sheet
     * has none yet, so the request is still pending. A null sheet gives false.
     */
    fun checkPDFExtensionRequested(requestProgressing: (Boolean) -> Unit) {
        requestProgressing(
            userLearningSheet.value?.pdfExtensionRequestedAt != null &&
                !userLearningSheet.value.hasPDFExtension(),
        )
    }

    /**
     * Sends the tap analytics event on every toggle, whether opening or closing, then flips the
     * flag.
     */
    fun toggleExplanation() {
        sendEvent(
            *PLSViewerEvent.TapExplain.zipForFunnel(ActivationEvent.Type.ACTION),
        )

        isExplanationShowing = !isExplanationShowing
    }

    fun toggleExplanationVideo() {
        isExplanationVideoShowing = !isExplanationVideoShowing
    }

    fun toggleNavigator() {
        isNavigatorShowing = !isNavigatorShowing
    }

    /**
     * Each resume in the Success state sends the Appear event with the sheet's short title. The
     * realtime listener is connected only in Material modes and only once the sheet is loaded, so
     * a resume before that connects nothing.
     */
    override fun onResumeCycle() {
        when (val state = plsViewerUiState.value) {
            is PLSViewerUiState.Success -> {
                sendEvent(
                    *PLSViewerEvent.Appear(state.userLearningSheet.textbook.shortTitle)
                        .zipForFunnel(ActivationEvent.Type.START),
                )
            }

            else -> {}
        }

        when (args.viewerMode) {
            is PLSViewerMode.Material -> {
                userLearningSheet.value?.also { userLearningSheet ->
                    userTextbookDataChangedListener.connect(
                        userTextbookId = userLearningSheet.id,
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Pausing saves first, then stops realtime updates.
     */
    override fun onPauseCycle() {
        saveOnExit()
        userTextbookDataChangedListener.disconnect()
    }

    /**
     * Analytics go out only in ORZOMaterial mode. In other modes every event passed here is
     * dropped, including toggle events and review results.
     */
    private fun sendEvent(
        vararg event: AnalyticsEvent,
    ) {
        when (args.viewerMode) {
            is PLSViewerMode.ORZOMaterial ->
                sendAnalyticsEvent(*event)

            else -> {}
        }
    }

    /**
     * Removes the sheet's PDF+ extension and hands each result to removePDFPlusCollector; no
     * request is made while no sheet is loaded.
     */
    fun removePDFPlusConnection() {
        viewModelScope.launch {
            isLoading = true
            val userPLSId = userLearningSheet.value?.id ?: return@launch

            userPDFExtensionRepository
                .removeUserPDFExtension(
                    userPLSId = userPLSId,
                )
                .collectLatest(
                    removePDFPlusCollector(
                        viewModel = this@UserPLSViewerViewModel,
                    ),
                )
        }
    }

    /**
     * Shifts the textbook page offset of the extension by offsetAppend, for example by +1 or -1;
     * isExplanationDelta = false selects the textbook offset. Nothing is sent without an extension
     * id or when allowedPageDelta refuses the move.
     */
    fun movePageInfo(offsetAppend: Int) {
        viewModelScope.launch {
            val userPDFExtensionId = userLearningSheet.value?.userPDFExtensionId ?: return@launch
            val offset = allowedPageDelta(offsetAppend) ?: return@launch

            userPDFExtensionRepository.updateUserPDFExtensionOffset(
                userPDFExtensionId = userPDFExtensionId,
                offset = offset,
                isExplanationDelta = false,
            ).collectLatest(
                movePageInfoCollector(),
            )
        }
    }

    /**
     * Returns the new offset, the current delta plus offset, or null when a backward move would
     * map the current page below page 0. Example: delta 0, page index 0 and offset -1 give moved
     * -1, and 0 + -1 < 0, so null; with delta 3, moved is 2 and the move is allowed. Forward moves
     * are never refused.
     */
    private fun allowedPageDelta(offset: Int): Int? {
        val moved = currentUserPDFExtension.value.getPDFPageDelta() + offset
        if (_currentTextbookPageIndex.value + moved < 0 && offset < 0) {
            return null
        }

        return moved
    }

    /**
     * Gives the 1-based answer page for the current textbook page: index 4 with delta 2 gives 7.
     * Results of 0 or below clamp to 1, so index 0 with delta -3 gives -2, which is returned as 1.
     */
    internal fun getPDFExtensionAnswerPageNumber(): Int {
        val pageNumber = _currentTextbookPageIndex.value + currentUserPDFExtension.value.getPDFPageDelta() + 1
        return if (pageNumber > 0) pageNumber else 1
    }

    /**
     * A lambda property, so it can be passed directly as a callback. It hides the banner locally
     * and records the dismissal in the repository.
     */
    val closePDFExtensionBanner: () -> Unit = {
        isShowPDFExtensionTopBanner = false
        userPDFExtensionRepository.dismissPDFExtensionTopBanner()
    }

    /**
     * Applies a history action to the strokes of the page named by the history content. Only
     * PDFPage content is handled, and a page missing from the map stays absent, so this never
     * creates a drawing.
     */
    fun updateDrawing(action: HistoryTravelerAction, history: DrawingHistory) {
        when (val content = history.content) {
            is DrawingContent.PDFPage -> {
                _drawings.update { savedDrawings ->
                    savedDrawings.toMutableMap().apply {
                        savedDrawings[content.index]?.also { savedDrawing ->
                            val newHistory =
                                savedDrawing.strokes.updateStrokes(action = action, history = history)
                            put(content.index, savedDrawing.copy(strokes = newHistory))
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A change in the sheet, the page index or the extension cancels the previous content load
     * through flatMapLatest. Failures are recorded and become Error. WhileSubscribed(5_000) keeps
     * the upstream alive for 5 seconds after the last collector leaves, so brief gaps do not
     * restart loading.
     */
    val plsPageUiState: StateFlow<PLSPageUiState> =
        combine(
            userLearningSheet,
            _currentTextbookPageIndex,
            currentUserPDFExtension,
        ) { userTextbook, textbookPageIndex, pdfExtension ->
            Triple(userTextbook, textbookPageIndex, pdfExtension)
        }.flatMapLatest { (userTextbook, textbookPageIndex, pdfExtension) ->
            if (userTextbook == null) {
                flowOf(PLSPageUiState.Loading)
            } else {
                plsPageUiStateSource(
                    userTextbook = userTextbook,
                    textbookPageIndex = textbookPageIndex,
                    pdfExtension = pdfExtension,
                    getPlsPageContentUseCase = getPLSPageContentUseCase,
                    getPdfExtensionPageContentUseCase = getPDFExtensionPageContentUseCase,
                )
            }
        }.asResult()
            .map { result ->
                result.getOrElse { throwable ->
                    crashlytics.recordException(throwable)
                    PLSPageUiState.Error(error = throwable)
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = PLSPageUiState.Loading,
            )

    /**
     * Problems of an extension sheet, filled by availablePageInfo. While the list is empty,
     * loadExtensionPage keeps the current explanation index, and each change to it re-runs
     * plsExplanationUiState.
     */
    internal var lastProblems: MutableStateFlow<List<TextbookProblem>> =
        MutableStateFlow(emptyList())

    /**
     * Main PDF for the sheet, fetched again whenever the sheet changes; while there is no sheet it
     * emits nothing.
     */
    private val plsFile = run {
        userLearningSheet.flatMapLatest { userLearningSheet ->
            if (userLearningSheet == null) {
                emptyFlow()
            } else {
                downloadPDFFileUseCase(DownloadPDFFileUseCase.RequestFormat.FileURL(userLearningSheet.textbook.downloadUrl))
            }
        }
    }

    /**
     * Explanation PDF source. A null sheet, or a sheet without an extension and without
     * answerSheetUrl, yields null, which plsExplanationUiState shows as Loading.
     */
    private val plsExplanationFile = run {
        userLearningSheet.flatMapLatest { userLearningSheet ->
            if (userLearningSheet == null) {
                return@flatMapLatest flowOf<Uri?>(null)
            }

            if (userLearningSheet.hasPDFExtension()) {
                // The PDF+ answer file is kept under its own name beside the other PDFs, so it is
                // downloaded once and resumed or reopened from there. A failure throws and
                // reaches the Error state through asResult.
                downloadPDFFileUseCase(
                    DownloadPDFFileUseCase.RequestFormat.FileNameAndURL(
                        fileName = "${userLearningSheet.textbook.id}_pdf_extension_answer",
                        url = userLearningSheet.textbook.mergedExplanationPdfUrl!!,
                    ),
                ).map { it.getOrThrow() }
            } else {
                userLearningSheet.textbook.answerSheetUrl
                    ?.let { downloadPDFFileUseCase(DownloadPDFFileUseCase.RequestFormat.FileURL(it)) }
                    ?: flowOf<Uri?>(null)
            }
        }
    }.asResult()

    /**
     * True when page info can be used, and sheets without an extension always get true. For
     * extension sheets it loads problems into lastProblems. When an extension is present, it also
     * checks that the current answer page number fits inside the answer PDF, so page 7 against a
     * 6-page PDF gives false. Any failure is recorded and reported as false.
     */
    val availablePageInfo: StateFlow<Boolean> =
        userLearningSheet.flatMapLatest { userLearningSheet ->
            if (userLearningSheet == null) {
                return@flatMapLatest flowOf(false)
            }

            if (userLearningSheet.hasPDFExtension()) {
                // Cleared first, so the previous sheet's problems are not used while the new ones
                // load.
                lastProblems.update { emptyList() }

                val problemsResult = runCatching {
                    // Problem ids come from every page of the textbook; without a pages map the
                    // list passed is null. first() takes one snapshot, so later repository changes
                    // are not followed.
                    textbookRepository.getTextbookProblems(
                        textbookId = userLearningSheet.textbook.id,
                        problemIds = userLearningSheet.textbook.pages?.values?.flatten()?.map { it.textbookProblemId },
                    ).first()
                }

                problemsResult
                    .onSuccess { problems ->
                        if (problems.isEmpty() && userLearningSheet.textbook.pages != null) {
                            // No problems means page info is unavailable, and lastProblems
                            // stays empty. A textbook without problem pages (a user's PDF) has
                            // none to fetch and goes on to the answer PDF's page check.
                            return@flatMapLatest flowOf(false)
                        }
                        lastProblems.update {
                            problems
                        }
                    }
                    .onFailure {
                        // Rethrown so that asResult below records it and the state becomes false.
                        throw it
                    }

                // This reads the current extension value once. The flow re-runs only when
                // userLearningSheet emits, so a later extension change alone does not recheck.
                currentUserPDFExtension.value?.also {
                    // The answer PDF is downloaded when it is not already stored, otherwise the
                    // stored copy is opened.
                    val file = downloadPDFFileUseCase(
                        DownloadPDFFileUseCase.RequestFormat.FileNameAndURL(
                            fileName = "${userLearningSheet.textbook.id}_pdf_extension_answer",
                            url = userLearningSheet.textbook.mergedExplanationPdfUrl!!,
                        ),
                    ).first().getOrThrow()
                    val maxPDFPageCount = getPageCount(file)

                    return@flatMapLatest flowOf(getPDFExtensionAnswerPageNumber() <= maxPDFPageCount)
                }
            }

            // Reached by sheets without an extension, and by extension sheets whose problems
            // loaded but that have no current extension value.
            flowOf(true)
        }.asResult()
            .map { result ->
                result.getOrElse { throwable ->
                    crashlytics.recordException(throwable)
                    false
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = false,
            )

    /**
     * combine emits only after both the sheet and plsFile have emitted, and plsFile emits nothing
     * for a null sheet, so the state stays at its initial Loading until the first file arrives.
     * saveOnExit, saveDrawing and onResumeCycle act only when this state is Success.
     */
    val plsViewerUiState: StateFlow<PLSViewerUiState> =
        combine(userLearningSheet, plsFile) { userLearningSheet, file ->
            Pair(userLearningSheet, file)
        }.asResult()
            .map { result ->
                result.fold(
                    onSuccess = { (userLearningSheet, file) ->
                        if (userLearningSheet == null) {
                            PLSViewerUiState.Loading
                        } else {
                            PLSViewerUiState.Success(
                                userLearningSheet = userLearningSheet,
                                fileUri = file,
                            )
                        }
                    },
                    onFailure = { throwable ->
                        crashlytics.recordException(throwable)
                        PLSViewerUiState.Error(
                            error = throwable,
                        )
                    },
                )
            }
            .stateIn(
                scope = viewModelScope,
                initialValue = PLSViewerUiState.Loading,
                started = SharingStarted.WhileSubscribed(5_000),
            )

    /**
     * Each emission derives the explanation page again through loadExplanationPage. For extension
     * sheets, a new file, extension or problem list therefore moves the explanation to the first
     * problem's page. This side effect runs only while the state is being collected.
     */
    val plsExplanationUiState: StateFlow<PLSExplanationUiState> =
        combine(plsExplanationFile, currentUserPDFExtension, lastProblems) { explanationFile, currentUserPDFExtension, lastProblems ->
            val file = explanationFile.getOrNull()
            val throwable = explanationFile.exceptionOrNull()

            // A failure takes precedence over any file, and a missing file means the explanation
            // is still loading.
            if (throwable != null) {
                crashlytics.recordException(throwable)
                PLSExplanationUiState.Error(throwable = throwable)
            } else if (file == null) {
                PLSExplanationUiState.Loading
            } else {
                _currentExplanationPageIndex.update { loadExplanationPage() }
                PLSExplanationUiState.Success(uri = file)
            }
        }.stateIn(
            scope = viewModelScope,
            initialValue = PLSExplanationUiState.Loading,
            started = SharingStarted.WhileSubscribed(5_000),
        )
}
