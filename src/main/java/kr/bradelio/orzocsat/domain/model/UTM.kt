package kr.bradelio.orzocsat.domain.model

/**
 * Campaign parameters the user arrived with. Every field defaults to null so Firestore can build
 * it with no arguments.
 */
data class UTM(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
)
