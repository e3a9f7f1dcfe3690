/*
 * Describes the one featured-contents call, with a fixed path and a fixed argument map. The
 * platform and version values are hardcoded, and a new map is built each time params is read.
 */
package kr.bradelio.orzocsat.data.functions

sealed interface FeaturedFunctions : ORZOFirebaseFunction {

    object GetFeaturedContents : FeaturedFunctions

    override val path: String
        get() = when (this) {
            is GetFeaturedContents -> GET_FEATURED_CONTENTS
        }

    override val params: Map<String, Any?>?
        get() = when (this) {
            is GetFeaturedContents -> hashMapOf(
                "os" to "android",
                "appVersion" to "4.25.0",
            )
        }

    companion object {
        private const val GET_FEATURED_CONTENTS = "featured"
    }

}
