/*
 * Builds the class material detail route with two path segments. The first is the material id as
 * given. The second is the classroom id serialized to JSON and then passed through encode.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

import androidx.navigation.NavController
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.util.extension.encode

private const val SCREEN_CLASS_MATERIAL_DETAIL = "class_material_detail"
const val ARG_CLASS_MATERIAL_ID = "class_material_id"
const val ARG_ORGANIZATION_CLASSROOM_ID = "organization_classroom_id"
const val ROUTE_CLASS_MATERIAL_DETAIL = "$SCREEN_CLASS_MATERIAL_DETAIL/{$ARG_CLASS_MATERIAL_ID}/" +
        "{$ARG_ORGANIZATION_CLASSROOM_ID}"

fun NavController.navigateToClassMaterialDetail(
    classMaterialId: String,
    organizationClassroomId: OrganizationClassroomId
) {
    // ClassMaterialDetailArgs decodes the second segment back, so the JSON written here must match
    // what its Json instance reads. The material id goes into the path unchanged.
    navigate(
        route = "$SCREEN_CLASS_MATERIAL_DETAIL/$classMaterialId/" +
                Json.encodeToString(organizationClassroomId).encode()
    )
}
