/*
 * Turns each item gesture into a MyPDFListCommandResponse passed to the single action callback,
 * and answers selection by checking the shared delete-candidate list.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.snapshots.SnapshotStateList
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial

class BookshelfMyPDFListViewState(
    val topBarState: MyPDFListTopBarState,
    private val deleteCandidateList: SnapshotStateList<UserMyPDFMaterial>,
    action: (MyPDFListCommandResponse) -> Unit
) {
    val deleteItem: (UserMyPDFMaterial) -> Unit = {
        action(MyPDFListCommandResponse.DeleteItem(it))
    }

    val startItemSectionChange: (UserMyPDFMaterial) -> Unit = {
        action(MyPDFListCommandResponse.ShowSectionSelectListView(it))
    }

    val startNameChange: (UserMyPDFMaterial) -> Unit = {
        action(MyPDFListCommandResponse.ShowNameChangeBox(it))
    }

    /**
     * Delete mode is read on each click rather than at construction, so one handler serves both
     * modes.
     */
    val itemClick: (UserMyPDFMaterial) -> Unit = {
        action(MyPDFListCommandResponse.SelectMyPDFItem(
            topBarState.deleteMode.value, it
        ))
    }

    /**
     * Matches by id, so a different instance with the same id counts as selected; an empty list
     * gives false.
     */
    fun isSelected(userMyPDFMaterial: UserMyPDFMaterial): Boolean {
        return deleteCandidateList.any {
            it.id == userMyPDFMaterial.id
        }
    }
}
