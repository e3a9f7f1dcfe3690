package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOPassBanner

/**
 * Data Transfer Object for handling ORZOPass banner data
 *
 * This class represents the serialized data structure
 * before it's converted to domain model objects.
 */
@Serializable
data class FunctionsORZOPassBanner(
    /**
     * URL of the banner image
     */
    val imageURL: String,

    /**
     * Title text of the banner
     */
    val title: String,

    /**
     * Subtitle text of the banner
     */
    val subtitle: String
) {
    /**
     * Converts this DTO to a domain model [ORZOPassBanner]
     */
    fun toORZOPassBanner(): ORZOPassBanner {
        // Values are copied unchanged with no checks, so an empty title or imageURL reaches the
        // domain model as is. Named arguments keep the mapping independent of parameter order.
        return ORZOPassBanner(
            imageURL = imageURL,
            title = title,
            subtitle = subtitle
        )
    }
}
