/*
 * Registers two full-width dialog destinations for buying a class material or a class content, and
 * builds the routes that open them. Each navigate function turns its info object into JSON, passes
 * it through encode() and appends it as the single path argument that the matching route captures
 * as a string. The back and action factories wrap a NavController into the callbacks the graph
 * builders take. The material action pops the dialog before opening the bought material's detail,
 * while the content dialog has only a back callback.
 */
package kr.bradelio.orzocsat.ui.classpurchase.navigation

import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.ui.classmain.navigation.navigateToClassMaterialDetail
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassContentInfo
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassContentPurchaseDialog
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassMaterialPurchaseDialog
import kr.bradelio.orzocsat.util.extension.encode

private const val SCREEN_CLASS_MATERIAL_PURCHASE = "class_material_purchase"
private const val SCREEN_CLASS_CONTENT_PURCHASE = "class_content_purchase"
const val ARG_CLASS_MATERIAL_INFO = "class_material_info"
const val ARG_CLASS_CONTENT_PURCHASE = "class_content_purchase"
/**
 * The braces mark the argument name the dialog registers, so "class_material_purchase/" followed
 * by the encoded JSON matches this route, and the JSON becomes ARG_CLASS_MATERIAL_INFO.
 */
const val ROUTE_CLASS_MATERIAL_PURCHASE = "$SCREEN_CLASS_MATERIAL_PURCHASE/{$ARG_CLASS_MATERIAL_INFO}"
const val ROUTE_CLASS_CONTENT_PURCHASE = "$SCREEN_CLASS_CONTENT_PURCHASE/{$ARG_CLASS_CONTENT_PURCHASE}"

/**
 * The info travels as JSON passed through encode(), which ClassMaterialPurchaseArgs decodes.
 */
fun NavController.navigateToClassMaterialPurchase(info: ClassMaterialPurchaseInfo) =
    navigate("$SCREEN_CLASS_MATERIAL_PURCHASE/${Json.encodeToString(ClassMaterialPurchaseInfo.serializer(), info).encode()}")

/**
 * Same scheme as the material route, serialized with ClassContentInfo's own serializer.
 */
fun NavController.navigateToClassContentPurchase(info: ClassContentInfo) =
    navigate("$SCREEN_CLASS_CONTENT_PURCHASE/${Json.encodeToString(ClassContentInfo.serializer(), info).encode()}")

/**
 * The paid class material's purchase dialog; onClick opens the bought material.
 */
fun NavGraphBuilder.classMaterialPurchase(
    onBack: () -> Unit,
    onClick: (String, OrganizationClassroomId) -> Unit,
) {
    // usePlatformDefaultWidth = false lets the dialog's content set its own width instead of
    // taking the platform's default dialog width.
    dialog(
        route = ROUTE_CLASS_MATERIAL_PURCHASE,
        arguments = listOf(navArgument(ARG_CLASS_MATERIAL_INFO) { type = NavType.StringType }),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        ClassMaterialPurchaseDialog(
            onBack = onBack,
            navigateToClassMaterialDetail = onClick,
        )
    }
}

fun NavGraphBuilder.classContentPurchase(onBack: () -> Unit) {
    dialog(
        route = ROUTE_CLASS_CONTENT_PURCHASE,
        arguments = listOf(navArgument(ARG_CLASS_CONTENT_PURCHASE) { type = NavType.StringType }),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        ClassContentPurchaseDialog(onBack = onBack)
    }
}

/**
 * Popping the back stack removes the dialog that is on top of it.
 */
fun classMaterialPurchaseBack(navController: NavController): () -> Unit = { navController.popBackStack() }

/**
 * Leaves the purchase dialog for the bought material's detail.
 */
fun classMaterialPurchaseAction(navController: NavController): (String, OrganizationClassroomId) -> Unit =
    { materialId, organizationClassroomId ->
        navController.popBackStack()
        navController.navigateToClassMaterialDetail(materialId, organizationClassroomId)
    }

fun classContentPurchaseBack(navController: NavController): () -> Unit = { navController.popBackStack() }
