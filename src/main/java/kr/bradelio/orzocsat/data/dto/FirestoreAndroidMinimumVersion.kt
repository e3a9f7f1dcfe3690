/*
 * Two serializable version strings; either field decodes as empty when absent.
 */
package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class FirestoreAndroidMinimumVersion(
    val minimumVersion: String = "",
    val reviewingVersion: String = "",
)
