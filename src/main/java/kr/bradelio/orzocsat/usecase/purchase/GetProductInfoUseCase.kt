package kr.bradelio.orzocsat.usecase.purchase

import android.content.SharedPreferences
import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.data.dto.FunctionsORZOPassInfo
import kr.bradelio.orzocsat.domain.model.ORZOPassInfo
import kr.bradelio.orzocsat.util.extension.toJsonElement

/**
 * Loads the ORZO pass paywall content (products, banners, benefits, reviews and FAQs) from a
 * callable function. The session grade stored at sign-in is sent so the server can pick the
 * products for that grade; it is an empty string when no session is stored.
 */
class GetProductInfoUseCase @Inject constructor(
    private val functions: FirebaseFunctions,
    private val sharedPreferences: SharedPreferences
) {
    suspend operator fun invoke(): Result<ORZOPassInfo> = runCatching {
        val studentGrade = sharedPreferences.getString(ORZOConstants.SESSION_STUDENT_GRADE, "") ?: ""
        val data = functions.getHttpsCallable(GET_PRODUCT_INFO)
            .call(
                hashMapOf(
                    "os" to "android",
                    "studentGrade" to studentGrade,
                )
            )
            .await()
            .data

        json.decodeFromJsonElement(FunctionsORZOPassInfo.serializer(), data.toJsonElement())
            .toORZOPassInfo()
    }

    private companion object {
        const val GET_PRODUCT_INFO = "orzoPass-getProductInfo"

        // The function may send more fields than FunctionsORZOPassInfo declares.
        val json = Json { ignoreUnknownKeys = true }
    }
}
