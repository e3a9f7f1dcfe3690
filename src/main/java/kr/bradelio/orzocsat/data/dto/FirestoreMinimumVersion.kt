package kr.bradelio.orzocsat.data.dto

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.Version

@Serializable
data class FirestoreMinimumVersion(
    val android: FirestoreAndroidMinimumVersion? = null,
) {
    fun toMinimumVersion(): Version? {
        return changeVersionForm(android?.minimumVersion)
    }

    fun toReviewingVersion(): Version? {
        return changeVersionForm(android?.reviewingVersion)
    }

    /**
     * A missing android block or version field is passed to Version.create as an empty string,
     * which gives null.
     */
    private fun changeVersionForm(versionString: String?): Version? {
        return Version.create(versionString ?: "")
    }
}
