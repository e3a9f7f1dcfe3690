/*
 * Fields to sort by, each with a camelCase rawValue string.
 */
package kr.bradelio.orzocsat.usecase

enum class SortKey(val rawValue: String) {
    MATERIAL_OPENED_AT("materialOpenedAt"),
    USER_MATERIAL_UPDATED_AT("userMaterialUpdatedAt"),
}
