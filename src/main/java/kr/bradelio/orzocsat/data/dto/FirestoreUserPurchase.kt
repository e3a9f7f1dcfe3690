/*
 * Purchase record mapped from Firestore; the defaults allow construction without arguments, and a
 * new record starts in WAITING_FOR_PAYMENT.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId

import kr.bradelio.orzocsat.domain.model.UserPurchase

data class FirestoreUserPurchase(
    @DocumentId
    val id: String = "",
    val customerId: String = "",
    val product: UserPurchase.Product = UserPurchase.Product(),
    val status: UserPurchase.Status = UserPurchase.Status.WAITING_FOR_PAYMENT,
    val purchasedAt: Long = 0L,
)
