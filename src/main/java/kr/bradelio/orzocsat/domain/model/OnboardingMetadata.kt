/*
 * Groups the exam paper and textbook section lists, which are both empty by default.
 */
package kr.bradelio.orzocsat.domain.model

data class OnboardingMetadata(
    val examPaperSections: List<CSATSection> = mutableListOf(),
    val textbookSections: List<CSATSection> = mutableListOf(),
)
