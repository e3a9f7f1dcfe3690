/*
 * Backs the material explorer screen. Three per-tab filter lists, the tab choice and a school
 * filter are combined into a paged list of materials, and that list is rebuilt whenever any of
 * them changes. The init block fills the filter lists from the metadata repository. The public
 * methods change the private mutable flows, and the UI reads only their read-only views. Loading,
 * error and snackbar state come from creating feedback and adding materials. Most user actions
 * also send an analytics event.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.viewmodels

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.model.UserFeedbackType
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository
import kr.bradelio.orzocsat.domain.repository.SchoolRepository
import kr.bradelio.orzocsat.ui.materialexplorer.MaterialExplorerEvent
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerPagingSource
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.usecase.CreateUserMaterialUseCase
import kr.bradelio.orzocsat.usecase.review.GoogleReviewTrigger
import kr.bradelio.orzocsat.usecase.review.UserGoogleReviewUseCase
import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService
import kr.bradelio.orzocsat.usecase.services.UserFeedbackService
import kr.bradelio.orzocsat.usecase.services.UserService
import kr.bradelio.orzocsat.util.extension.asResult

/**
 * collectionMetadataRepository is a plain constructor parameter, not a property, so it is used
 * only during init.
 */
@HiltViewModel
class MaterialExplorerViewModel @Inject constructor(
    private val userService: UserService,
    private val materialExplorerService: ORZOMaterialExplorerService,
    private val schoolRepository: SchoolRepository,
    collectionMetadataRepository: CollectionMetadataRepository,
    private val sharedPreferences: SharedPreferences,
    private val userFeedbackService: UserFeedbackService,
    private val createUserMaterialUseCase: CreateUserMaterialUseCase,
    private val userGoogleReviewUseCase: UserGoogleReviewUseCase
) : NewORZOViewModel() {
  /**
   * A failed user lookup is recorded and turned into null, so collectors cannot tell "no user"
   * from "lookup failed". WhileSubscribed(5000) keeps the upstream running for five seconds after
   * the last collector leaves, so a short resubscribe does not restart it.
   */
  val userData: StateFlow<UserData?> = userService.getUserData()
      .map { result ->
        result.fold(
            onSuccess = { it },
            onFailure = { error ->
              crashlytics.recordException(error)
              null
            }
        )
      }.stateIn(
          viewModelScope,
          SharingStarted.WhileSubscribed(5000),
          null
      )
  
  private val _isLoading = MutableStateFlow(false)
  val isLoading = _isLoading.asStateFlow()
  
  private val _error: MutableStateFlow<Throwable?> = MutableStateFlow(null)
  val error = _error.asStateFlow()
  
  /**
   * Each tab has its own list, so selections made on one tab are kept while another tab is shown.
   */
  private val _csatExamPaperFilters =
      MutableStateFlow<List<MaterialExplorerFilterMetadata.FilterGroup>>(emptyList())
  private val _schoolExamPaperFilters =
      MutableStateFlow<List<MaterialExplorerFilterMetadata.FilterGroup>>(emptyList())
  private val _textbookFilters =
      MutableStateFlow<List<MaterialExplorerFilterMetadata.FilterGroup>>(emptyList())
  
  private val _materialExplorerType = MutableStateFlow<MaterialExplorerType>(MaterialExplorerType.CSAT_EXAM_PAPER)
  val materialExplorerType = _materialExplorerType.asStateFlow()
  
  private val _isCompleteRequestNewMaterial = MutableStateFlow(false)
  val isCompleteRequestNewMaterial = _isCompleteRequestNewMaterial.asStateFlow()
  
  private val _isMySchoolSwitchChecked = MutableStateFlow(false)
  val isMySchoolSwitchChecked = _isMySchoolSwitchChecked.asStateFlow()
  
  private val _showSearchSchoolDialog = MutableStateFlow(false)
  val showSearchSchoolDialog = _showSearchSchoolDialog.asStateFlow()
  
  private val _searchSchoolText = MutableStateFlow("")
  val searchSchoolText = _searchSchoolText.asStateFlow()
  
  /**
   * This is kept apart from the my-school switch, so turning the switch off brings back the school
   * chosen in the dialog. Only removeSelectedSchool clears it.
   */
  private val _selectedSchoolFromSearchDialog: MutableStateFlow<String?> = MutableStateFlow(null)
  
  /**
   * This is Compose state rather than a flow. It is set to the added material's type after a
   * successful add and cleared in dismissSnackbar.
   */
  var gridTypeToMove: ORZOMaterialType? by mutableStateOf(null)
    private set
  
  /**
   * Only the filter lists are debounced, so several quick toggles within 300 ms produce one
   * emission, while a tab switch takes effect at once. The value stays null until all four sources
   * have emitted, which takes at least 300 ms.
   */
  val showingFilters: StateFlow<List<MaterialExplorerFilterMetadata.FilterGroup>?> =
      combine(
          _materialExplorerType,
          _csatExamPaperFilters.debounce(300),
          _schoolExamPaperFilters.debounce(300),
          _textbookFilters.debounce(300)
      ) { type, csatFilters, schoolFilters, textbookFilters ->
        when (type) {
          MaterialExplorerType.CSAT_EXAM_PAPER -> csatFilters
          MaterialExplorerType.SCHOOL_EXAM_PAPER -> schoolFilters
          MaterialExplorerType.TEXTBOOK -> textbookFilters
        }
      }.stateIn(
          viewModelScope,
          SharingStarted.WhileSubscribed(5000),
          null
      )
  
  /**
   * When the switch is on, the profile's school wins and the dialog choice is ignored. For
   * example, with the switch on and a profile school of "A", the result is "A". With the switch
   * off and no dialog choice, the result is null, meaning no school filter. With the switch on and
   * userData still null, the result is also null.
   */
  val selectedSchoolFilter: StateFlow<String?> = combine(
      _isMySchoolSwitchChecked,
      userData,
      _selectedSchoolFromSearchDialog
  ) { isChecked, userData, selectedSchool ->
    if (isChecked) userData?.profile?.school?.name else selectedSchool
  }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
  
  /**
   * Every new combination builds a fresh Pager, and flatMapLatest drops the previous pager's flow.
   * Because showingFilters starts at null, the first source can receive null filters before the
   * metadata arrives. cachedIn keeps the loaded pages for new collectors within viewModelScope.
   */
  val materials: Flow<PagingData<ORZOMaterial>> = combine(
      _materialExplorerType,
      showingFilters,
      selectedSchoolFilter
  ) { type, filters, school ->
    Pager(
        config = PagingConfig(
            pageSize = 100,
            enablePlaceholders = false,
            initialLoadSize = 100
        ),
        pagingSourceFactory = {
          MaterialExplorerPagingSource(materialExplorerService, type, filters, school)
        }
    )
  }.flatMapLatest { pager ->
    pager.flow.cachedIn(viewModelScope)
  }.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5000),
      initialValue = PagingData.empty()
  )
  
  /**
   * The search waits 500 ms after the last keystroke. mapLatest cancels a running search when
   * newer text arrives. The starting empty text is also searched once the debounce passes.
   */
  val searchSchoolUiState: StateFlow<SearchSchoolUiState> = _searchSchoolText
      .debounce(500)
      .mapLatest {
        schoolRepository.searchSchools(it)
            .fold(
                onSuccess = { SearchSchoolUiState.Success(it) },
                onFailure = {
                  crashlytics.recordException(it)
                  SearchSchoolUiState.Error(it)
                }
            )
      }
      .stateIn(
          viewModelScope,
          SharingStarted.WhileSubscribed(5000),
          SearchSchoolUiState.Loading
      )
  
  init {
    // Every emission replaces all three lists, so toggles made before a later emission are lost.
    // The year is read with a default of 0, which means nothing is stored and no preselection
    // happens.
    collectionMetadataRepository.getMaterialExplorerFilterMetadata()
        .onEach { result ->
          result.fold(
              onSuccess = { metadata ->
                val storedHighSchoolYear = sharedPreferences.getInt("session_high_school_year", 0)
                // Preselect the stored high school year in the exam paper filters
                val adjustedMetadata = if (storedHighSchoolYear > 0) {
                  // toggleItem flips the flag rather than setting it. For example, with a stored
                  // year of 2, the item with code "2" in group "metadata.highSchoolYear" ends up
                  // selected only if the metadata delivered it unselected.
                  metadata.examPaperFilters.map {
                    toggleItem(
                        it, "metadata.highSchoolYear", storedHighSchoolYear.toString()
                    )
                  }
                } else {
                  metadata.examPaperFilters
                }
                
                _csatExamPaperFilters.value = adjustedMetadata
                _schoolExamPaperFilters.value = metadata.schoolExamPaperFilters
                _textbookFilters.value = metadata.textbookFilters
              },
              onFailure = { error ->
                crashlytics.recordException(error)
                _error.value = error
              }
          )
        }.launchIn(viewModelScope)
  }
  
  /**
   * This reads the current error once rather than observing it. It gives the error's message and
   * its cause's message, or null when there is no error.
   */
  val errorMessage: Pair<String?, String?>?
    get() = error.value?.let { Pair(it.localizedMessage, it.cause?.localizedMessage) }
  
  fun changeTab(type: MaterialExplorerType) {
    _materialExplorerType.value = type
  }
  
  /**
   * Only the list for the tab shown now is changed. The item name is used only for analytics,
   * while the group and item codes pick the entry to flip.
   */
  fun toggleFilter(groupCode: String, itemCode: String, itemName: String) {
    val type = _materialExplorerType.value
    
    when(type) {
      MaterialExplorerType.CSAT_EXAM_PAPER -> {
        _csatExamPaperFilters.value = _csatExamPaperFilters.value.map {
          toggleItem(it, groupCode, itemCode)
        }
      }
      MaterialExplorerType.SCHOOL_EXAM_PAPER -> {
        _schoolExamPaperFilters.value = _schoolExamPaperFilters.value.map {
          toggleItem(it, groupCode, itemCode)
        }
      }
      MaterialExplorerType.TEXTBOOK -> {
        _textbookFilters.value = _textbookFilters.value.map {
          toggleItem(it, groupCode, itemCode)
        }
      }
    }
    
    sendAnalyticsEvent(MaterialExplorerEvent.ToggleFilter(itemName))
  }
  
  fun dismissErrorDialog() {
    _error.value = null
  }
  
  /**
   * This resets both outcomes that can show the snackbar: a completed request and a successful
   * add.
   */
  fun dismissSnackbar() {
    _isCompleteRequestNewMaterial.value = false
    gridTypeToMove = null
  }
  
  /**
   * isLoading is raised when collection starts and lowered in both result branches. The
   * argument-less analytics event is sent only after the feedback flow completes, and it is sent
   * whether the request succeeded or failed.
   */
  fun requestNewMaterial(content: String) = viewModelScope.launch {
    userFeedbackService.createUserFeedback(UserFeedbackType.MATERIAL_EXPLORER, content)
        .onStart {
          _isLoading.value = true
        }
        .collect { result ->
          result.fold(
              onSuccess = {
                _isCompleteRequestNewMaterial.value = true
                _isLoading.value = false
              },
              onFailure = {
                crashlytics.recordException(it)
                _error.value = it
                _isLoading.value = false
              }
          )
        }
    sendAnalyticsEvent()
  }
  
  /**
   * The input is never mutated, and new copies are returned. A group whose code differs comes back
   * unchanged. Inside the matching group, every item whose code matches has its isSelected flag
   * inverted.
   */
  private fun toggleItem(
      group: MaterialExplorerFilterMetadata.FilterGroup,
      groupCode: String,
      itemCode: String
  ): MaterialExplorerFilterMetadata.FilterGroup {
    return if (group.code == groupCode) {
      val updatedItems = group.items.map { item ->
        if (item.code == itemCode) item.copy(isSelected = !item.isSelected)
        else item
      }
      group.copy(items = updatedItems)
    } else {
      group
    }
  }
  
  fun toggleAccordion(isExpanded: Boolean, itemCode: String) {
    sendAnalyticsEvent(MaterialExplorerEvent.TapAccordion(isExpanded, itemCode))
  }
  
  fun setMaterialDetail(selectedMaterial: ORZOMaterial) {
    sendAnalyticsEvent(MaterialExplorerEvent.TapMaterial(selectedMaterial))
  }
  
  fun viewDidAppear() {
    sendAnalyticsEvent(MaterialExplorerEvent.Appear)
  }
  
  /**
   * Turning the switch on overrides the dialog choice without clearing it.
   */
  fun toggleMySchoolFilter(isChecked: Boolean) {
    _isMySchoolSwitchChecked.value = isChecked
  }
  
  fun showSearchSchoolDialog() {
    _showSearchSchoolDialog.value = true
  }
  
  fun dismissSearchSchoolDialog() {
    // Clearing the text also starts a new debounced search for the empty string.
    _searchSchoolText.value = ""
    _showSearchSchoolDialog.value = false
  }
  
  fun selectSchoolFromSearchDialog(school: School) {
    _selectedSchoolFromSearchDialog.value = school.name
    // The switch is turned off so that the newly chosen school takes effect in
    // selectedSchoolFilter.
    _isMySchoolSwitchChecked.value = false
    dismissSearchSchoolDialog()
  }
  
  fun updateSearchSchoolText(text: String) {
    _searchSchoolText.value = text
  }
  
  fun removeSelectedSchool() {
    // Clearing the dialog choice and turning off the switch together make selectedSchoolFilter
    // null, so no school filter is applied.
    _selectedSchoolFromSearchDialog.value = null
    _isMySchoolSwitchChecked.value = false
    dismissSearchSchoolDialog()
  }
  
  /**
   * Only the add request runs in the coroutine. The analytics event and the review prompt run at
   * once, without waiting for the add result.
   */
  fun addMaterial(material: ORZOMaterial) {
    viewModelScope.launch {
      _isLoading.value = true
      // collectLatest lowers isLoading on each result. A newer emission cancels the handling of an
      // older one.
      createUserMaterialUseCase(
          material.materialId
      ).asResult().collectLatest { result ->
        _isLoading.value = false
        result.fold(
            onSuccess = {
              gridTypeToMove = material.type
            },
            onFailure = {
              crashlytics.recordException(it)
              _error.value = it
            }
        )
      }
    }
    
    sendAnalyticsEvent(MaterialExplorerEvent.TapAdd(material.title))
    
    // The review prompt is attempted only when orzoMainContext is set and returns a context. Any
    // events the review flow reports are passed to analytics.
    orzoMainContext?.invoke()?.let { context ->
      userGoogleReviewUseCase(context, GoogleReviewTrigger.ADD_MATERIAL) { event ->
        sendAnalyticsEvent(event)
      }
    }
  }
}
