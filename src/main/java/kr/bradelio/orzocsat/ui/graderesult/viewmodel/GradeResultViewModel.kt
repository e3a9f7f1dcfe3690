/*
 * Holds the grade result screen's selected filter, which starts at ALL and can be changed only
 * through setFilter, and exposes the user's nickname mapped from the user service's data flow.
 */
package kr.bradelio.orzocsat.ui.graderesult.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.usecase.services.UserService

@HiltViewModel
class GradeResultViewModel @Inject constructor(
    val userService: UserService
) : NewORZOViewModel() {
    private val _filterState = MutableStateFlow(GradeResultFilterState.ALL)
    val filterState: StateFlow<GradeResultFilterState> = _filterState

    val userNicknameState: Flow<String> = userService.getUserData().map {
        // A failed result, a missing profile or a null nickname each yield an empty string instead
        // of an error.
        it.getOrNull()?.profile?.nickname ?: ""
    }

    fun setFilter(selectedFilter: GradeResultFilterState) {
        _filterState.value = selectedFilter
    }
}
