/*
 * Defines the sort options for the class material list, each with a label resource, a sort key and
 * a fixed event type string.
 */
package kr.bradelio.orzocsat.ui.classmain.viewmodel

import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.usecase.SortKey

enum class OrderDropItem(@StringRes val textRes: Int) {
    OrderAdd(R.string.class_main_list_sort_drop_added),
    OrderRecentlyStudy(R.string.class_main_list_sort_drop_studied),
    ;

    /**
     * Added order sorts by when the material was opened, while recently studied sorts by when the
     * user material was last updated.
     */
    val sortKey: SortKey
        get() = when (this) {
            OrderAdd -> SortKey.MATERIAL_OPENED_AT
            OrderRecentlyStudy -> SortKey.USER_MATERIAL_UPDATED_AT
        }

    val gaEventType: String
        get() = when (this) {
            OrderAdd -> "added"
            OrderRecentlyStudy -> "updated"
        }
}
