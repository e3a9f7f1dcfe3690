/*
 * Refers to one daily course assignment only by its material id.
 */
package kr.bradelio.orzocsat.domain.model.dailycourse

data class DailyCourseAssignment(
    val materialId: String
)
