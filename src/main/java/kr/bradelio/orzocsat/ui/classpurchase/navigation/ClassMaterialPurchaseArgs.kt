/*
 * Decodes the JSON string stored under "class_material_info" into a ClassMaterialPurchaseInfo,
 * throwing IllegalStateException when the key is absent.
 */
package kr.bradelio.orzocsat.ui.classpurchase.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json

class ClassMaterialPurchaseArgs(
    val classMaterialInfo: ClassMaterialPurchaseInfo,
) {
    constructor(savedStateHandle: SavedStateHandle, json: Json) : this(
        json.decodeFromString(ClassMaterialPurchaseInfo.serializer(), checkNotNull(savedStateHandle.get<String>("class_material_info"))),
    )
}
