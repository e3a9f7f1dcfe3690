package kr.bradelio.orzocsat.domain.model

import kotlin.comparisons.compareValuesBy

data class Version(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<Version> {

    companion object {
        // Returns null if any dot-separated part is not a number or there are fewer than three parts
        fun create(version: String): Version? {
            val versionParts = version.split(".").map { it.toIntOrNull() ?: return null }
            if (versionParts.size < 3) return null

            return Version(
                major = versionParts[0],
                minor = versionParts[1],
                patch = versionParts[2]
            )
        }
    }

    override fun compareTo(other: Version): Int {
        // Fields compare as numbers, major first, so 1.10.0 sorts after 1.9.5.
        return compareValuesBy(this, other, Version::major, Version::minor, Version::patch)
    }
}
