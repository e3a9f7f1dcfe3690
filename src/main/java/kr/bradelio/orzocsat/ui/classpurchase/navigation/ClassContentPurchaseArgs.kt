/*
 * Rebuilds a ClassContentInfo from the JSON string saved under "class_content_purchase";
 * construction throws IllegalStateException when that key holds no string.
 */
package kr.bradelio.orzocsat.ui.classpurchase.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.ui.classpurchase.view.ClassContentInfo

class ClassContentPurchaseArgs(
    val classContentInfo: ClassContentInfo,
) {
    constructor(savedStateHandle: SavedStateHandle, json: Json) : this(
        json.decodeFromString(ClassContentInfo.serializer(), checkNotNull(savedStateHandle.get<String>("class_content_purchase"))),
    )
}
