/*
 * Backs the bookshelf screen that lists the user's own PDF materials, using use cases to load,
 * upload, delete, rename, re-section and filter them. Loaded materials are grouped by CSAT section
 * into userMyPDFMaterialListState, and combine flattens that into section headers followed by
 * their items, keeping only sections allowed by sectionVisibleFilteredList. Compose state fields
 * carry loading, error, auto-open and dialog flags, and each change that succeeds reloads the
 * list. lastUserTouchUserMyPDFMaterial is shared between calls that open a dialog and the calls
 * that act on it, so requestItemSectionSelectDialog or requestNameChangeDialog must run before
 * changeItemSection or updateMyPDFItemName.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.data.repository.LargePdfFileSize
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.usecase.GetUserMyPDFMaterialListUseCase
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase
import kr.bradelio.orzocsat.usecase.MyPDFEnrollUseCase
import kr.bradelio.orzocsat.usecase.MyPDFInfoChangeUseCase
import kr.bradelio.orzocsat.usecase.MyPDFSectionFilterUseCase
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawUseCase

@HiltViewModel
class BookshelfMyPDFViewModel @Inject constructor(
    private val myPDFLoadUseCase: GetUserMyPDFMaterialListUseCase,
    private val myPDFEnrollUseCase: MyPDFEnrollUseCase,
    private val myPDFWithdrawUseCase: MyPDFWithdrawUseCase,
    private val myPDFEnrollExplanationUseCase: MyPDFEnrollExplanationUseCase,
    private val myPDFWithdrawExplanationUseCase: MyPDFWithdrawExplanationUseCase,
    private val myPDFSectionUpdateUseCase: MyPDFInfoChangeUseCase,
    private val myPDFSectionFilterUseCase: MyPDFSectionFilterUseCase,
) :
    NewORZOViewModel() {

    /**
     * Set when the section or rename dialog opens and cleared when it closes; changeItemSection
     * and updateMyPDFItemName do nothing while it is null.
     */
    private var lastUserTouchUserMyPDFMaterial: UserMyPDFMaterial? = null

    //Items
    private val _userMyPDFMaterialListState =
        MutableStateFlow<BookshelfMyPDFState>(BookshelfMyPDFState.PREPARE)
    val userMyPDFMaterialListState = _userMyPDFMaterialListState.asStateFlow()

    //Section visible filter list
    var sectionVisibleFilteredList: List<String> = listOf()
        private set

    //Multi-mode delete parts
    val candidateDeleteItemsList = mutableStateListOf<UserMyPDFMaterial>()
    /**
     * Only becomes true while the list state is MyPDFList (see requestMultiFileSelectMode);
     * turning it off also clears candidateDeleteItemsList.
     */
    val requestMultiItemDeleteMode = mutableStateOf(false)
    var requestMultiItemDeleteConfirmDialog by mutableStateOf(false)
        private set

    /**
     * sectionVisibleFilteredList is a plain var that combine cannot observe, so
     * updateVisibleSectionFilterList writes a new timestamp here to force the item list to be
     * rebuilt.
     */
    private val _requestReArrangement = MutableStateFlow(0L)

    //UI State of Item
    val userMyPDFMaterialUIState: StateFlow<List<MyPDFItemState>> = combine(
        userMyPDFMaterialListState, _requestReArrangement
    ) { state, _ ->
        val itemsList = ArrayList<MyPDFItemState>()

        // Any state other than MyPDFList yields an empty item list.
        when (state) {
            is BookshelfMyPDFState.MyPDFList -> {
                // An empty filter means show everything: the null key (materials whose section
                // could not be mapped) comes first, then every Name. A non-empty filter keeps only
                // the Names whose rawString it contains, so unassigned materials are hidden.
                val filteredSectionList = if (sectionVisibleFilteredList.isEmpty()) {
                    mutableListOf<CSATSection.Name?>(null)
                        .also { it.addAll(CSATSection.Name.values()) }
                } else {
                    CSATSection.Name.values().filter {
                        sectionVisibleFilteredList.contains(it.rawString)
                    }
                }

                // sections follow the order of filteredSectionList
                filteredSectionList.mapNotNull { section ->
                    state.userTextbookBySection[section]?.let { section to it }
                }.toMap().forEach {
                    // Each section adds one header followed by its materials; for the null section
                    // the header has a null section and uses the placeholder name asking the user
                    // to set a section.
                    itemsList.add(
                        MyPDFItemState.SectionTitle(
                            section = it.key?.rawString,
                            name = it.key?.rawString ?: "영역을 설정해 주세요."
                        )
                    )
                    it.value.forEach { material ->
                        itemsList.add(
                            MyPDFItemState.MyPDFItem(
                                section = it.key?.rawString,
                                name = material.material.title,
                                userMyPDFMaterial = material
                            )
                        )
                    }
                }
            }

            else -> {}
        }

        // stateIn keeps the upstream running for 5 seconds after the last collector leaves and
        // starts from an empty list.
        itemsList
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = listOf()
    )

    var isLoading by mutableStateOf(true)
        private set

    //Section Select Request State
    var requestItemSectionSelectDialog by mutableStateOf(false)
        private set
    var requestNameChangeDialog by mutableStateOf<Pair<Boolean, String>>(false to "")
        private set

    //Section Visibility Filter Request
    var requestSectionFilterDialog by mutableStateOf(false)
        private set

    //Error State
    var error: Throwable? by mutableStateOf(null)
        private set

    //Auto Open
    var requestAutoOpenId: String? by mutableStateOf(null)
        private set

    //Request MyPDF list
    private fun loadUserMyPDFList() {
        viewModelScope.launch {
            // An empty result becomes EMPTY; otherwise materials are grouped by
            // CSATSection.Name.from, whose result can be null, which gives the null-keyed group
            // used above.
            myPDFLoadUseCase().onSuccess { itemList ->
                _userMyPDFMaterialListState.update {
                    if (itemList.isEmpty()) {
                        BookshelfMyPDFState.EMPTY
                    } else {
                        itemList.groupBy { CSATSection.Name.from(it.getSection().name) }
                            .let { group ->
                                BookshelfMyPDFState.MyPDFList(group)
                            }
                    }
                }
            }.onFailure { ex ->
                error = ex
            }
            // Runs after either outcome, so the loading indicator clears even when loading fails.
            isLoading = false
        }
    }

    //OnResume -> LoadItems
    fun onResume() {
        viewModelScope.launch {
            myPDFSectionFilterUseCase().onSuccess {
                // A failure here leaves the previous filter in place, and the list is still loaded
                // below.
                sectionVisibleFilteredList = it
            }.onFailure { ex ->
                error = ex
            }

            // Called after the filter is fetched, so the first grouped list is built with the
            // current filter; loadUserMyPDFList starts its own coroutine and returns at once.
            loadUserMyPDFList()
        }
    }

    //Upload pdf file
    fun uploadNewMyPDFFile(
        fileUri: Uri,
        newUserMaterialItemId: ((String) -> Unit)? = null
    ) {
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) { // 다소 시간이 걸리는 작업 -> IO 로 실행
            // The enroll flow may emit more than one result, and collectLatest handles each one;
            // on success the callback receives the string carried by the result.
            myPDFEnrollUseCase(fileUri).collectLatest { result ->
                result.onSuccess {
                    newUserMaterialItemId?.invoke(it)
                    // isLoading is cleared by loadUserMyPDFList, so the success branch does not
                    // reset it here.
                    loadUserMyPDFList()
                }.onFailure {
                    crashlytics.recordException(it)
                    // Running out of memory while reading the file is reported to the user as
                    // LargePdfFileSize, and every other failure is passed through unchanged.
                    error = if (it is OutOfMemoryError) { //예외처리 - 파일 사이즈 제한
                        LargePdfFileSize()
                    } else {
                        it
                    }
                    isLoading = false
                }
            }
        }
    }

    //Delete pdf Material File
    fun deleteMyPDFFile(userMyPDFMaterial: UserMyPDFMaterial) {
        isLoading = true
        viewModelScope.launch {
            myPDFWithdrawUseCase(userMyPDFMaterial).onSuccess {
                // On success the reload clears isLoading; on failure it is cleared directly.
                loadUserMyPDFList()
            }.onFailure {
                isLoading = false
                error = it
            }
        }
    }

    //Upload pdf explanation file
    fun uploadExplanationFile(fileUri: Uri, userMyPDFMaterial: UserMyPDFMaterial) {
        isLoading = true

        viewModelScope.launch {
            // A material without a userTextbookId cannot take an explanation, so loading is
            // cleared and the coroutine stops.
            val userTextBookId = userMyPDFMaterial.userTextbookId ?: run {
                isLoading = false
                return@launch
            }
            // remove the previous explanation before enrolling the new one
            myPDFWithdrawExplanationUseCase(
                userTextbookId = userTextBookId
            )
            // collectLatest returns only when the flow completes, so isLoading stays true until
            // the upload ends. A failed upload is shown as an error.
            myPDFEnrollExplanationUseCase(
                userTextbookId = userTextBookId,
                fileUri = fileUri
            ).collectLatest { result -> result.onFailure { error = it } }
            isLoading = false
        }
    }

    //UI Control parts ---------------------------------------------------------------------------

    //Request {update Section} Dialog Part
    fun requestItemSectionSelectDialog(
        onOff: Boolean = true,
        selectUserMyPDFMaterial: UserMyPDFMaterial? = null
    ) {
        requestItemSectionSelectDialog = onOff
        // Closing the dialog also forgets the touched item, so a later changeItemSection becomes a
        // no-op.
        lastUserTouchUserMyPDFMaterial = if (onOff) {
            selectUserMyPDFMaterial
        } else {
            null
        }
    }

    //Request {update Section Dialog} -> Request
    fun changeItemSection(sectionType: CSATSection.Name) {
        val userTouchItem = lastUserTouchUserMyPDFMaterial ?: return
        isLoading = true
        viewModelScope.launch {
            // This overload reports success as a Boolean, so a failure is turned into a generic
            // Throwable.
            if (myPDFSectionUpdateUseCase(userTouchItem, sectionType)) {
                loadUserMyPDFList() //Just refresh
            } else {
                error = Throwable("Item SectionType Error")
            }

            isLoading = false
        }

        // Closes the dialog and clears the touched item right away; the coroutine already holds
        // userTouchItem locally, so the request is unaffected.
        requestItemSectionSelectDialog(false)
    }

    //Request {update Section Filter Dialog} -> Request
    fun requestSectionFilterDialog(onOff: Boolean) {
        requestSectionFilterDialog = onOff
    }

    fun updateVisibleSectionFilterList(selectState: List<String>) {
        sectionVisibleFilteredList = selectState
        // MutableStateFlow ignores a value equal to the current one, so a fresh timestamp is
        // written to make the change visible to combine.
        _requestReArrangement.update { System.currentTimeMillis() }

        viewModelScope.launch {
            // Saves the filter through the use case; the dialog closes whether saving succeeds or
            // fails, and the on-screen filter is already applied.
            myPDFSectionFilterUseCase(sectionVisibleFilteredList).onFailure { ex ->
                error = ex
            }
            requestSectionFilterDialog(false)
        }
    }

    //Multi-Mode
    fun requestMultiFileSelectMode(activate: Boolean) {
        requestMultiItemDeleteMode.value = (_userMyPDFMaterialListState.value is BookshelfMyPDFState.MyPDFList) && activate
        if (!activate) {
            candidateDeleteItemsList.clear()
        }
    }

    fun addDeleteCandidate(candidateItem: UserMyPDFMaterial) {
        // Items are matched by id, so adding an item that is already selected deselects it.
        val existingIndex = candidateDeleteItemsList.indexOfFirst { it.id == candidateItem.id }
        if (existingIndex < 0) {
            candidateDeleteItemsList.add(candidateItem)
        } else {
            candidateDeleteItemsList.removeAt(existingIndex)
        }
    }

    fun requestMultiItemDeleteConfirmDialog(activate: Boolean) {
        requestMultiItemDeleteConfirmDialog = activate
    }

    fun deleteUserPDFItems() {
        isLoading = true
        requestMultiItemDeleteConfirmDialog = false

        viewModelScope.launch {
            runCatching {
                // Deletes run one after another; a failure is stored in error and the loop
                // continues, so only the last failure stays visible.
                candidateDeleteItemsList.forEach {
                    myPDFWithdrawUseCase(userMaterial = it).onFailure { ex ->
                        error = ex
                    }
                }

                // The reload clears isLoading; if an exception escapes before this call, isLoading
                // stays true.
                loadUserMyPDFList()
            }.onFailure {
                error = it
            }

            // Multi-select mode ends and the selection is cleared whatever the outcome.
            requestMultiItemDeleteMode.value = false
            candidateDeleteItemsList.clear()
        }
    }

    fun getSelectedItemSection(): CSATSection.Name {
        // Falls back to KOREAN when no item is touched or its section name cannot be mapped.
        return CSATSection.Name.from(lastUserTouchUserMyPDFMaterial?.getSection()?.name) ?: return CSATSection.Name.KOREAN
    }

    fun requestNameChangeDialog(
        selectUserMyPDFMaterial: UserMyPDFMaterial? = null
    ) {
        if (selectUserMyPDFMaterial != null) {
            // Opens the rename dialog prefilled with shortTitle, or an empty string when it is
            // null.
            requestNameChangeDialog = true to (selectUserMyPDFMaterial.shortTitle ?: "")
            lastUserTouchUserMyPDFMaterial = selectUserMyPDFMaterial
        } else {
            requestNameChangeDialog = false to ""
            lastUserTouchUserMyPDFMaterial = null
        }
    }

    fun updateMyPDFItemName(requestName: String) {
        lastUserTouchUserMyPDFMaterial?.let { userMyPDFMaterial ->
            viewModelScope.launch {
                // This overload takes the new name and returns a Result, unlike the section-change
                // overload.
                myPDFSectionUpdateUseCase(userMyPDFMaterial, requestName).onSuccess {
                    loadUserMyPDFList()
                }.onFailure {
                    error = it
                }

                // Closing the dialog here clears the touched item after the rename attempt
                // finishes.
                requestNameChangeDialog(null)
            }
        }
    }

    //Handle Error
    fun errorConfirm() {
        error = null
    }

    //AutoOpen
    fun requestAutoOpen(requestAutoOpenId: String?) {
        // Stored in Compose state so the UI can react by opening the material with this id.
        this.requestAutoOpenId = requestAutoOpenId
    }

    fun findUserMaterialInList(userMaterialId: String): UserMyPDFMaterial? {
        // Searches the derived UI list, so a material hidden by the section filter, or not yet
        // loaded, returns null.
        return userMyPDFMaterialUIState.value.firstOrNull {
            (it as? MyPDFItemState.MyPDFItem)?.userMyPDFMaterial?.id == userMaterialId
        }?.userMyPDFMaterial
    }
}
