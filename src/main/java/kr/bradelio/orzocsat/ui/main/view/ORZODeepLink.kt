/*
 * Turns an incoming Uri into one of several deep-link variants, or null, through create. Links
 * with the orzo scheme are chosen by their host. Links with http or https become Conjointly when
 * the host is that domain or a subdomain of it, and Web otherwise. TypeForm and Conjointly build
 * their uri from the action uri and the optional user data each time it is read.
 */
package kr.bradelio.orzocsat.ui.main.view

import android.net.Uri
import kr.bradelio.orzocsat.domain.model.UserData

sealed interface ORZODeepLink {
    val uri: Uri

    data class MaterialExplorer(override val uri: Uri) : ORZODeepLink {
        companion object {
            const val HOST = "materialExplorer"
            const val PATTERN = "orzo://$HOST?menu={menu}"
        }
    }

    data class OrzoPass(override val uri: Uri) : ORZODeepLink {
        companion object {
            const val HOST = "openGiyoungPass"
        }
    }

    data class TypeForm(
        val actionUri: Uri,
        val userData: UserData?,
    ) : ORZODeepLink {
        /**
         * This is rebuilt on every read, so later changes to userData are picked up.
         */
        override val uri: Uri
            get() = generateUserTypeformUri()

        private fun generateUserTypeformUri(): Uri {
            val id = actionUri.getQueryParameter("id")
            val uId = userData?.id ?: "none"
            val grade = userData?.profile?.studentGrade?.rawValue ?: "none"
            // If isExpired is false the value is "yes", and if it is true the value is "no". A
            // missing user or a null isExpired also gives "no".
            val isPremium = userData?.isExpired?.not()?.let { if (it) "yes" else "no" } ?: "no"

            // The user values go in the fragment after '#', not in the query string. For example:
            // BASE_URI/abc#uid=7&grade=none&premium=no.
            return Uri.parse("$BASE_URI/$id#uid=$uId&grade=$grade&premium=$isPremium")
        }

        companion object {
            const val BASE_URI = "https://forms.example/to"
            const val HOST = "userInfoTypeform"
        }
    }

    data class Conjointly(
        val actionUri: Uri,
        val userData: UserData?,
    ) : ORZODeepLink {
        override val uri: Uri
            get() = addQueryParams()

        companion object {
            const val HOST = "conjointly.online"
        }

        private fun addQueryParams(): Uri {
            val uriBuilder = actionUri.buildUpon()
            // With no user, or with no registered organization, this is false.
            val hasRegisteredOrganization = userData?.userOrganizations?.any { it.isRegistered } ?: false
            return uriBuilder.appendQueryParameter("uid", userData?.id)
                .appendQueryParameter("is_premium_user", (userData?.isExpired?.not()).toString())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("in_organization", hasRegisteredOrganization.toString()).build()
        }
    }

    data class Bookshelf(override val uri: Uri) : ORZODeepLink {
        companion object {
            const val HOST = "bookshelf"
            const val PATTERN = "orzo://$HOST?menu={menu}&action={action}&material_id={material_id}"
        }
    }

    data class Web(override val uri: Uri) : ORZODeepLink

    companion object {
        const val ORZO_SCHEME = "orzo"
        private const val HTTP = "http"
        private const val HTTPS = "https"

        /**
         * Returns null when the scheme is missing, when the scheme is not orzo or http(s), or when
         * the orzo host is unknown. Only TypeForm and Conjointly keep userData.
         */
        fun create(uri: Uri, userData: UserData?): ORZODeepLink? {
            val scheme = uri.scheme ?: return null
            return when (scheme) {
                ORZO_SCHEME -> {
                    val host = uri.host ?: return null
                    when (host) {
                        MaterialExplorer.HOST -> MaterialExplorer(uri)
                        OrzoPass.HOST -> OrzoPass(uri)
                        TypeForm.HOST -> TypeForm(uri, userData)
                        Bookshelf.HOST -> Bookshelf(uri)
                        else -> null
                    }
                }
                HTTP, HTTPS -> {
                    // An http(s) Uri with no host falls through to Web.
                    val host = uri.host
                    if (host != null && isConjointlyHost(host)) {
                        Conjointly(uri, userData)
                    } else {
                        Web(uri)
                    }
                }
                else -> null
            }
        }

        private fun isConjointlyHost(host: String): Boolean {
            // For example, "A.Conjointly.Online." becomes "a.conjointly.online" and matches the
            // suffix check. "xconjointly.online" fails both checks because the suffix needs a
            // leading dot.
            val normalized = host.lowercase().trimEnd('.')
            return normalized == Conjointly.HOST || normalized.endsWith(".${Conjointly.HOST}")
        }
    }
}
