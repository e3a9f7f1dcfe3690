/*
 * Serializable product record keyed by a typed id.
 */
package kr.bradelio.orzocsat.domain.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val id: Id,
    val title: String,
    val sellerId: String,
    val price: Int
) {

    /**
     * Distinct type keeps ids apart from plain strings like sellerId.
     */
    @JvmInline
    @Serializable
    value class Id(val id: String)
}
