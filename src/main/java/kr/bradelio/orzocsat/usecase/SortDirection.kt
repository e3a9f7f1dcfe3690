/*
 * Sort orders whose rawValue is the upper-case text DESC or ASC.
 */
package kr.bradelio.orzocsat.usecase

enum class SortDirection(val rawValue: String) {
    DESC("DESC"),
    ASC("ASC"),
}
