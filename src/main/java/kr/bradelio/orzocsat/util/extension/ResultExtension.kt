/*
 * Wraps each value in Result.success. An upstream exception becomes one final Result.failure
 * emission, after which the flow completes.
 */
package kr.bradelio.orzocsat.util.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> Flow<T>.asResult(): Flow<Result<T>> {
    return map {
        Result.success(it)
    }
        .catch {
            emit(Result.failure(it))
        }
}
