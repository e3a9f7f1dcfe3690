/*
 * Sends the signed-in user's profile as a JSON PUT to the gateway's users/me/profile path,
 * authorised with a force-refreshed Firebase ID token. The flow runs on the IO dispatcher and
 * emits exactly one Result. A missing user, a token or network failure, and any non-200 status all
 * become a failed Result instead of an exception thrown to the collector.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.content.TextContent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.data.api.UserProfileGateWay

/**
 * Saves the signed-in user's profile through the API gateway, authorised with the user's Firebase
 * ID token.
 */
class HttpUserProfileApi @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) : UserProfileGateWay {
    private val json = Json { jsonConfig() }

    /**
     * Emits one Result. Any status but 200 OK fails with a RequestError built from the response's
     * code and message; the code INVALID_PROMOTION_CODE gives RequestError.InvalidPromotionCode.
     */
    override fun updateUserProfile(userData: RequestUserData): Flow<Result<Unit>> = flow {
        // Everything from the token fetch to the status check is inside runCatching, so emit below
        // is reached on success and on every failure alike.
        val result = runCatching {
            val token = auth.currentUser
                ?.getIdToken(true)
                ?.await()
                ?.token
                ?: throw Exception("invalid token")

            // The shared config writes defaults, so the body carries every field of
            // RequestUserData, even those left at their default values.
            val postBodyText = json.encodeToString(RequestUserData.serializer(), userData)
            val httpResponse = httpClient.put {
                url("https://api-gateway.example/$updateUserProfile")
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(TextContent(postBodyText, ContentType.Application.Json))
            }
            if (httpResponse.status != HttpStatusCode.OK) {
                // The error body is decoded in its own runCatching: a body that is not JSON, or
                // that does not fit Response, yields null and the HTTP status text is used
                // instead. For example, a 500 with an HTML page gives UnknownError(null, "Internal
                // Server Error").
                val response = runCatching {
                    json.decodeFromString(Response.serializer(), httpResponse.bodyAsText())
                }.getOrNull()
                val message = response?.message ?: httpResponse.status.description
                throw when (response?.code) {
                    // Only reached when the code equals the constant, so response and its code are
                    // non-null here.
                    INVALID_PROMOTION_CODE -> RequestError.InvalidPromotionCode(response.code, message)
                    else -> RequestError.UnknownError(response?.code, message)
                }
            }
        }
        // Emitted outside runCatching, so a failure while emitting is not turned into a Result.
        emit(result)
    }.flowOn(Dispatchers.IO)

    companion object {
        const val updateUserProfile: String = "users/me/profile"
        const val INVALID_PROMOTION_CODE: String = "INVALID_PROMOTION_CODE"
    }
}
