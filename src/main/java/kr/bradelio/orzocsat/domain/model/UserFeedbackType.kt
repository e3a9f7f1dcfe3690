/*
 * Feedback kinds, each paired with a camelCase raw string separate from its constant name.
 */
package kr.bradelio.orzocsat.domain.model

enum class UserFeedbackType(val rawValue: String) {
    MATERIAL_EXPLORER("materialExplorer")
}
