package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOPassFAQ

/**
 * Data Transfer Object for handling ORZOPass frequently asked question data
 *
 * This class represents the serialized FAQ data structure
 * before it's converted to domain model objects. Each object represents a question-answer pair.
 */
@Serializable
data class FunctionsORZOPassFAQ(
    /**
     * Text of the frequently asked question
     */
    val question: String,

    /**
     * Text of the answer to the question
     */
    val answer: String
) {
    /**
     * Converts this DTO to a domain model [ORZOPassFAQ]
     */
    fun toORZOPassFAQ(): ORZOPassFAQ {
        // Each call builds a new ORZOPassFAQ holding the same question and answer strings, with no
        // trimming or checks, so blank text reaches the domain model.
        return ORZOPassFAQ(
            question = question,
            answer = answer
        )
    }
}
