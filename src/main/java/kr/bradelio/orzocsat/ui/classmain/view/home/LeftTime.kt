/*
 * Three data-class cases share one string field, so a when over LeftTime can be exhaustive.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

sealed interface LeftTime {
    val str: String

    data class Within3Days(override val str: String) : LeftTime
    data class MoreThen3Days(override val str: String) : LeftTime
    data class Default(override val str: String) : LeftTime
}
