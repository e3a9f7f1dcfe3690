/*
 * Holds the UI state for a paged material list with a tag filter dialog: whether the dialog is
 * open, an observable list of selected tags, and click routing. Tag edits through selectTag and
 * clearTag stay local until applyFilter hands a copy to the caller and closes the dialog. The
 * remember helper builds a new state whenever the paged items, total tags or initial selection
 * change, so unapplied tag edits are lost then.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.paging.compose.LazyPagingItems
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassMaterialPurchaseInfo

class ClassroomMaterialListState(
    initSelectedTags: List<MaterialTag>,
    val classMaterials: LazyPagingItems<ClassMaterialItem>,
    val totalTags: List<MaterialTag>,
    private val applyMaterialTagFilter: (List<MaterialTag>) -> Unit,
    private val navigateToMaterialDetail: (String, OrganizationClassroomId) -> Unit,
    private val navigateToClassMaterialPurchase: (ClassMaterialPurchaseInfo) -> Unit,
) {
    var isFilterAlertShowing by mutableStateOf(false)
    val toggleFilter: () -> Unit = { isFilterAlertShowing = !isFilterAlertShowing }

    /**
     * Being a snapshot list, adding or removing a tag makes Compose recompose whatever reads it.
     */
    var selectedTags: SnapshotStateList<MaterialTag> = mutableStateListOf()
    /**
     * Readers are notified only when emptiness flips, so going from two tags to one triggers
     * nothing here.
     */
    val isSelectedTagsEmpty by derivedStateOf { selectedTags.isEmpty() }

    init {
        selectedTags.addAll(initSelectedTags)
    }

    /**
     * Toggles membership: tapping the same tag twice restores the earlier selection, and this path
     * never adds a tag that is already present.
     */
    fun selectTag(item: MaterialTag) {
        if (selectedTags.contains(item)) {
            selectedTags.remove(item)
        } else {
            selectedTags.add(item)
        }
    }

    fun clearTag() {
        selectedTags.clear()
    }

    fun isSelected(item: MaterialTag) = selectedTags.contains(item)

    fun applyFilter() {
        // The copy means later toggles in the dialog do not change the list the caller received.
        applyMaterialTagFilter(selectedTags.toList())
        isFilterAlertShowing = false
    }

    fun onMaterialClicked(
        item: ClassMaterialItem,
        organizationName: String,
        organizationClassroomId: OrganizationClassroomId,
    ) {
        // Only Product items go to purchase, with info built from the item, organization name and
        // classroom id; every other status opens the detail screen by material id.
        if (item.status is ClassMaterialItem.Status.Product) {
            val purchaseInfo = ClassMaterialPurchaseInfo.create(
                item = item,
                organizationName = organizationName,
                organizationClassroomId = organizationClassroomId,
            )

            navigateToClassMaterialPurchase(purchaseInfo)
        } else {
            navigateToMaterialDetail(item.materialId, organizationClassroomId)
        }
    }
}

@Composable
fun rememberClassroomMaterialListState(
    classMaterials: LazyPagingItems<ClassMaterialItem>,
    totalTags: List<MaterialTag>,
    selectedTags: List<MaterialTag>,
    applyMaterialTagFilter: (List<MaterialTag>) -> Unit,
    navigateToMaterialDetail: (String, OrganizationClassroomId) -> Unit,
    navigateToClassMaterialPurchase: (ClassMaterialPurchaseInfo) -> Unit,
) = remember(classMaterials, totalTags, selectedTags) {
    ClassroomMaterialListState(
        initSelectedTags = selectedTags,
        classMaterials = classMaterials,
        totalTags = totalTags,
        applyMaterialTagFilter = applyMaterialTagFilter,
        navigateToMaterialDetail = navigateToMaterialDetail,
        navigateToClassMaterialPurchase = navigateToClassMaterialPurchase,
    )
}
