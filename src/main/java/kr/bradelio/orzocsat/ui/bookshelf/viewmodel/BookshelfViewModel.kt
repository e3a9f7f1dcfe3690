/*
 * Holds Compose-observable state for the bookshelf screen, namely the selected tab index and an
 * error slot, and sends analytics events when the screen appears and when a material is tapped.
 * checkMaterialAvailable looks the material up through the repository inside viewModelScope and
 * runs the caller's callback on the main thread only when a material is found.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.base.NewORZOViewModel
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository
import kr.bradelio.orzocsat.ui.bookshelf.BookshelfEvent

@HiltViewModel
class BookshelfViewModel @Inject constructor (
    private val orzoMaterialRepository: ORZOMaterialRepository
) : NewORZOViewModel() {
    var error by mutableStateOf<Throwable?>(null)

    /**
     * Starts on the first tab (index 0), and pageChange stores any index it gets without a range
     * check.
     */
    var currentIndex by mutableStateOf(BookshelfType.CSAT_EXAM_PAPER.index)

    fun onResume() {
        sendAnalyticsEvent(BookshelfEvent.Appear)
    }

    fun selectUserMaterialDetail(shortTitle: String) {
        sendAnalyticsEvent(BookshelfEvent.TapMaterial(shortTitle))
    }

    fun pageChange(index: Int) {
        currentIndex = index
    }

    /**
     * When the lookup returns null, the callback is simply never invoked.
     */
    fun checkMaterialAvailable(materialId: String, available: () -> Unit) {
        viewModelScope.launch {
            val material = orzoMaterialRepository.suspendGetMaterial(materialId)
            if(material != null) {
                withContext(Dispatchers.Main) {
                    available.invoke()
                }
            }
        }
    }

}
