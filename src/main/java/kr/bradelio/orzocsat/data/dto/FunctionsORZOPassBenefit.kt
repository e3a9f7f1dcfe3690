package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOPassBenefit

/**
 * Data Transfer Object for handling ORZOPass benefit data
 *
 * This class represents the serialized benefit data structure
 * before it's converted to domain model objects.
 */
@Serializable
data class FunctionsORZOPassBenefit(
    /**
     * URL of the benefit image
     */
    val imageURL: String,

    /**
     * Title of the benefit
     */
    val title: String,

    /**
     * Description text of the benefit
     */
    val description: String
) {
    /**
     * Converts this DTO to a domain model [ORZOPassBenefit]
     */
    fun toORZOPassBenefit(): ORZOPassBenefit {
        // All three properties are required and non-nullable, so decoding fails before this point
        // if any key is missing or null. Empty strings still pass straight through.
        return ORZOPassBenefit(
            imageURL = imageURL,
            title = title,
            description = description
        )
    }
}
