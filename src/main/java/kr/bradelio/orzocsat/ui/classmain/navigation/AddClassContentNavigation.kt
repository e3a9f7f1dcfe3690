/*
 * Builds the add-content route. The pattern declares one path argument, and navigation fills it
 * with the page type's raw value.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

import androidx.navigation.NavController
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassPageType

private const val SCREEN_ADD_CLASS_CONTENT = "add_class_content"
const val ARG_CLASS_PAGE_TYPE = "class_page_type"
const val ROUTE_ADD_CLASS_CONTENT = "$SCREEN_ADD_CLASS_CONTENT/{$ARG_CLASS_PAGE_TYPE}"

fun NavController.navigateToAddClassContent(classPageType: ClassPageType) {
    // The raw value written here is what AddClassContentArgs later passes to ClassPageType.from,
    // so the two must round-trip.
    navigate("$SCREEN_ADD_CLASS_CONTENT/${classPageType.rawValue}")
}
