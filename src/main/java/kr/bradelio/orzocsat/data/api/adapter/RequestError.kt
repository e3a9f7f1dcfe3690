package kr.bradelio.orzocsat.data.api.adapter

/**
 * Errors carrying an optional code, with each subclass overriding Throwable's message through a
 * data-class property.
 */
sealed class RequestError: Throwable() {
    abstract val code: String?
    data class InvalidPromotionCode(override val code: String?, override val message: String?) : RequestError()
    data class UnknownError(override val code: String?, override val message: String?) : RequestError()
}
