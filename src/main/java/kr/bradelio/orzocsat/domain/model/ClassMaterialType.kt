/*
 * Enumerates class material types, each carrying a rawValue string.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class ClassMaterialType(val rawValue: String): BaseMaterialType {
    CLASS("class")
}
