/*
 * Wraps a coupon HTTP service behind three cold flows. Each flow gets a fresh Firebase ID token
 * for the signed-in user, sends a JSON request with it as a bearer token and checks for one
 * expected status code. It then decodes the body and emits a single domain coupon. Nothing runs
 * until a collector subscribes, and flowOn moves the token fetch, request and decoding onto the IO
 * dispatcher. The companion constants supply the path appended to the fixed gateway base URL.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.content.TextContent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.data.api.CouponApi
import kr.bradelio.orzocsat.data.dto.FireStoreCoupon
import kr.bradelio.orzocsat.domain.model.Coupon
import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager

class ORZOUserCouponApi @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
    private val remoteConfigManager: FirebaseRemoteConfigManager
) : CouponApi {
    private val json = Json { jsonConfig() }

    /**
     * A token, status or decode failure is thrown to the collector. A null or empty list
     * emits null.
     */
    override fun getCoupon() = flow {
        //accent: 현재 토큰을 가져오며 실패시 에러처리
        run {
            // Passing true forces a token refresh on every collection. A signed-out user or a
            // result without a token string ends in "invalid token".
            val token = auth.currentUser
                ?.getIdToken(true)
                ?.await()
                ?.token
                ?: throw Exception("invalid token")

            //accent: 쿠폰 가져오기
            val httpResponse = httpClient.get {
                url("https://coupon-api-gateway.example/$getNotExpiredCoupon")
                bearerAuth(token)
                contentType(ContentType.Application.Json)
            }
            // Any status other than 200 is thrown with its description as the message, so even a
            // 204 fails here.
            if (httpResponse.status != HttpStatusCode.OK) { throw Exception(httpResponse.status.description) }

            //accent: 응답 코드가 200인 경우
            val responseCoupons = json.decodeFromString<List<FireStoreCoupon>?>(httpResponse.bodyAsText())
            //accent: 목록중 하나의 쿠폰만
            emit(responseCoupons?.firstOrNull()?.toCoupon())
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Issues a coupon for the current user. A missing token, any status other than 201, or a body
     * that fails to decode is thrown to the collector. A JSON null body, or a response whose
     * issued coupon is null, emits null.
     */
    override fun createCoupon() = flow {
        //accent: 현재 토큰을 가져오며 실패시 에러처리
        run {
            val token = auth.currentUser
                ?.getIdToken(true)
                ?.await()
                ?.token
                ?: throw Exception("invalid token")

            // Read when the flow is collected, not when the class is built, so the requested
            // validity follows whatever the remote config manager returns at that moment.
            val couponValidHour = remoteConfigManager.couponValidHour
            val postBodyText = json.encodeToString(CouponRequest(couponValidHour))
            //accent: 쿠폰 발급하기
            val httpResponse = httpClient.post {
                url("https://coupon-api-gateway.example/$issuedCoupon")
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(TextContent(postBodyText, ContentType.Application.Json))
            }
            //accent: 응답 코드가 201이 아닌 경우, 에러처리
            if (httpResponse.status != HttpStatusCode.Created) { throw Exception(httpResponse.status.description) }

            val responseBody = httpResponse.bodyAsText()
            // The nullable target type lets a literal JSON null decode to null instead of
            // throwing.
            val responseCoupon = json.decodeFromString<CouponResponse?>(responseBody)
            emit(responseCoupon?.issuedCoupon?.toCoupon())
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Token, request and decode failures are thrown to the collector.
     */
    override fun activeCoupon(couponId: String) = flow {
        //accent: 현재 토큰을 가져오며 실패시 에러처리
        val tokenResult = auth.currentUser
            ?.getIdToken(true)
            ?.await()
            ?: throw Exception("invalid token result")
        // Two separate checks make the error message tell a missing user or token result apart
        // from a result that has no token string.
        val token = tokenResult.token ?: throw Exception("invalid token")
        // Encoded before the request, so a serialization failure surfaces before any network call
        // is made.
        val postBodyText = json.encodeToString(ActiveCouponRequest(couponId.toString()))
        run {
            //accent: 쿠폰 활성화 하기
            val httpResponse = httpClient.post {
                url("https://coupon-api-gateway.example/$activeCoupon")
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(TextContent(postBodyText, ContentType.Application.Json))
            }
            //accent: 응답 코드가 200이 아닌 경우, 에러처리
            if (httpResponse.status != HttpStatusCode.OK) {
                throw Exception(httpResponse.status.description)
            }

            val responseBody = httpResponse.bodyAsText()
            // This decode is non-nullable. A null or malformed body throws here rather than
            // emitting null, unlike the other two methods.
            val responseCoupon = json.decodeFromString<FireStoreCoupon>(responseBody).toCoupon()
            emit(value = responseCoupon)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Paths are relative and have no leading slash. Each is appended directly after the trailing
     * slash of the base URL.
     */
    companion object {
        const val getNotExpiredCoupon: String = "coupons/getNotExpiredCoupons"
        const val issuedCoupon: String = "coupons/issueCoupon"
        const val activeCoupon: String = "coupons/activateCoupon"
    }
}
