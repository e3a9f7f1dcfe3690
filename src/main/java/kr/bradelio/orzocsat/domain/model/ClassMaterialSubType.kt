/*
 * Enumerates class material subtypes, each paired with its rawValue string.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ClassMaterialSubType(val rawValue: String): BaseMaterialSubType {
    CLASS("class")
}
