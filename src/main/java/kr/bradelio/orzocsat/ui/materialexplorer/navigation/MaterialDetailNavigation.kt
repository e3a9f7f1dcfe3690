package kr.bradelio.orzocsat.ui.materialexplorer.navigation

import androidx.navigation.NavController

/** Base screen name for material detail. */
const val SCREEN_MATERIAL_DETAIL = "material_detail"
/** Navigation argument key holding the material id. */
const val ARG_MATERIAL_ID = "material_id"
/** Route of the material detail screen, with the material id as argument. */
const val ROUTE_MATERIAL_DETAIL = "$SCREEN_MATERIAL_DETAIL/{$ARG_MATERIAL_ID}"

/**
 * Navigates to the material detail screen for [materialId], building the route
 * so callers do not depend on [ROUTE_MATERIAL_DETAIL].
 */
fun NavController.navigateToMaterialDetail(materialId: String) {
  // The id must be a single path segment, e.g. "abc" gives "material_detail/abc", which matches
  // ROUTE_MATERIAL_DETAIL.
  navigate("$SCREEN_MATERIAL_DETAIL/$materialId")
}
