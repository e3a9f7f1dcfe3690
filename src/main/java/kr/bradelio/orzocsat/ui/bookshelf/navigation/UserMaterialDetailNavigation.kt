/*
 * Declares the material detail route with its id as a path argument, and navigates there by
 * putting a concrete id in place.
 */
package kr.bradelio.orzocsat.ui.bookshelf.navigation

import androidx.navigation.NavController

const val SCREEN_USER_MATERIAL_DETAIL = "user_material_detail"
const val ARG_USER_MATERIAL_ID = "user_material_id"

const val ROUTE_USER_MATERIAL_DETAIL = "$SCREEN_USER_MATERIAL_DETAIL/{$ARG_USER_MATERIAL_ID}"

fun NavController.navigateToUserMaterialDetail(userMaterialId: String) {
    this.navigate("$SCREEN_USER_MATERIAL_DETAIL/$userMaterialId")
}
