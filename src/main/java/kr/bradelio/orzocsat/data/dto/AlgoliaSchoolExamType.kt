/*
 * Pairs an exam type string with an integer order; decoding requires both.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaSchoolExamType(
    val type: String,
    val order: Int
)
