/*
 * Describes the profile-update call. It wraps a caller-supplied table under the single key profile
 * and passes it through without checking the keys or values inside.
 */
package kr.bradelio.orzocsat.data.functions

sealed interface UserProfileFunctions : ORZOFirebaseFunction {

    /**
     * The path getter sits above the subtype it matches, which Kotlin allows. The when stays
     * exhaustive over the only subtype.
     */
    override val path: String
        get() = when (this) {
            is UserProfileUpdate -> UPDATE_USER_PROFILE
        }

    data class UserProfileUpdate(
        val userDataTable: Map<String, Any?>,
    ) : UserProfileFunctions

    override val params: Map<String, Any?>?
        get() = when (this) {
            is UserProfileUpdate -> mapOf("profile" to userDataTable)
        }

    companion object {
        private const val UPDATE_USER_PROFILE = "updateUserProfile"
    }
}
