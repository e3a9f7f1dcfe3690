/*
 * Bundles a bookshelf page's pager state, network flag and navigation callbacks into one holder
 * for page content.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput

/**
 * networkActivated is a State, so composables reading its value recompose when it changes;
 * pageSelected receives a page index.
 */
internal class BookShelfPageViewState(
    val pagerState: PagerState,
    val networkActivated: State<Boolean>,
    val navigateToExplorer: (MaterialExplorerType) -> Unit,
    val navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit,
    val navigateToReviewNoteViewer: (ReviewNoteViewerInput) -> Unit,
    val pageSelected: (Int) -> Unit
)
