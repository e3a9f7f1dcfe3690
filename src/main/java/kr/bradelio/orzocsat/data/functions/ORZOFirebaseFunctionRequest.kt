package kr.bradelio.orzocsat.data.functions

import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import kr.bradelio.orzocsat.util.extension.toJsonElement

@PublishedApi
internal val functionResultJson = Json {
    // Callable results may carry more fields than the client models declare.
    ignoreUnknownKeys = true
}

/**
 * Calls the callable function named by [function]'s path with its params and returns the raw
 * result data (Map, List, String, Number, Boolean or null).
 */
@PublishedApi
internal suspend fun FirebaseFunctions.callFunction(function: ORZOFirebaseFunction): Any? =
    getHttpsCallable(function.path)
        .call(function.params)
        .await()
        .data

@PublishedApi
internal fun Any?.resultElement(resultKey: String?): JsonElement {
    val element = toJsonElement()
    return if (resultKey == null) element else element.jsonObject[resultKey] ?: JsonNull
}

/**
 * Decodes the whole function result with [deserializationStrategy].
 */
suspend fun <T> FirebaseFunctions.request(
    function: ORZOFirebaseFunction,
    deserializationStrategy: DeserializationStrategy<T>,
): T = functionResultJson.decodeFromJsonElement(deserializationStrategy, callFunction(function).resultElement(null))

/**
 * The function result is ignored; only whether the call completes matters.
 */
suspend fun FirebaseFunctions.request(function: ORZOFirebaseFunction) {
    callFunction(function)
}

/**
 * Returns the string stored under [resultKey] in the function result.
 */
suspend fun FirebaseFunctions.request(function: ORZOFirebaseFunction, resultKey: String): String =
    callFunction(function).resultElement(resultKey).jsonPrimitive.content

/**
 * Decodes the function result, or only the value under [resultKey] when given, as [T]. With
 * T = Unit the result is ignored. (JvmName: same JVM signature as the resultKey extension.)
 */
@JvmName("requestDecoded")
suspend inline fun <reified T> request(
    functions: FirebaseFunctions,
    function: ORZOFirebaseFunction,
    resultKey: String? = null,
): T {
    val data = functions.callFunction(function)
    if (T::class == Unit::class) return Unit as T
    return functionResultJson.decodeFromJsonElement(serializer<T>(), data.resultElement(resultKey))
}

/**
 * Callback form: [onResult] gets the raw result data, or the failure of the call.
 */
fun request(
    functions: FirebaseFunctions,
    function: ORZOFirebaseFunction,
    onResult: (Result<Any?>) -> Unit,
) {
    functions.getHttpsCallable(function.path)
        .call(function.params)
        .addOnCompleteListener { task ->
            if (task.isSuccessful) {
                onResult(Result.success(task.result?.data))
            } else {
                onResult(Result.failure(task.exception ?: IllegalStateException("${function.path} failed")))
            }
        }
}
