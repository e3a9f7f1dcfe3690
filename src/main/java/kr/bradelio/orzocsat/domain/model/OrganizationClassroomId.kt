/*
 * Serializable organization and classroom ID pair, each defaulting to an empty string.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OrganizationClassroomId(
    val organizationId: String = "",
    val classroomId: String = "",
) {
    /**
     * A new HashMap keyed by the property names, built on every access.
     */
    val map: Map<String, String>
        get() =
            hashMapOf(
                "organizationId" to organizationId,
                "classroomId" to classroomId,
            )
}
