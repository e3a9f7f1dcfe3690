/*
 * Reads the class material detail arguments back from navigation state. The material id is taken
 * as is, while the classroom id arrives as a JSON string and is decoded with the given Json
 * instance.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

class ClassMaterialDetailArgs(
    val classMaterialId: String,
    val organizationClassroomId: OrganizationClassroomId
) {
    /**
     * A missing argument makes checkNotNull throw IllegalStateException, and malformed JSON makes
     * decodeFromString throw.
     */
    constructor(
        savedStateHandle: SavedStateHandle,
        json: Json
    ) : this(
        classMaterialId = checkNotNull(savedStateHandle[ARG_CLASS_MATERIAL_ID]),
        organizationClassroomId = json.decodeFromString(
            checkNotNull(savedStateHandle[ARG_ORGANIZATION_CLASSROOM_ID])
        )
    )
}
