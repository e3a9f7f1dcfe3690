/*
 * Holds one question and its answer for the ORZO Pass FAQ.
 */
package kr.bradelio.orzocsat.domain.model

data class ORZOPassFAQ(
    val question: String,
    val answer: String,
)
