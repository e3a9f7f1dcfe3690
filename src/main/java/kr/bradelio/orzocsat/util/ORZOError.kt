/*
 * Describes app failures as sealed types that pair the underlying Throwable with a drawable and a
 * string resource for showing the error. Network and UnknownError set a character image, while the
 * Purchase cases leave it at 0 and differ only in their message.
 */
package kr.bradelio.orzocsat.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

/**
 * character defaults to 0, meaning no drawable, while message has no default, so each subclass
 * must supply one.
 */
sealed class ORZOError(
    open val exception: Throwable,
    @DrawableRes
    open val character: Int = 0,
    @StringRes
    val message: Int,
) {
    data class Network(
        override val exception: Throwable,
    ) :
        ORZOError(
            exception,
            R.drawable.oz_character_01,
            R.string.error_message_network,
        )

    /**
     * Takes message before character but passes them on in the parent's order, so positional
     * arguments here differ from ORZOError's.
     */
    sealed class Purchase(
        exception: Throwable,
        @StringRes
        message: Int,
        @DrawableRes
        character: Int = 0,
    ) :
        ORZOError(
            exception,
            character,
            message,
        ) {
        /**
         * Reuses the network error message for this case.
         */
        data class NotAvailablePurchase(
            val _exception: Throwable,
        ) : Purchase(
                _exception,
                R.string.error_message_network,
            )

        /**
         * The Throwable is created once with the object, so every use shares that one instance and
         * its stack trace.
         */
        data object NotFoundPurchaseProduct :
            Purchase(
                Throwable("product is empty"),
                R.string.error_message_purchase_not_found_product,
            )
    }

    data class UnknownError(
        override val exception: Throwable,
    ) : ORZOError(
            exception,
            R.drawable.oz_character_01,
            R.string.error_message_unknown,
        )
}
