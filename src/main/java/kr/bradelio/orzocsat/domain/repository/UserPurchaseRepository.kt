/*
 * Declares purchase checks by product id, both as one-shot queries and as listening Flows of
 * Result.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow

import kr.bradelio.orzocsat.domain.model.UserPurchase

interface UserPurchaseRepository {

    suspend fun isPurchased(productId : String) : Result<Boolean>

    /**
     * Although it is a suspend function, it still returns a Flow, so the caller must both await
     * the call and collect the result.
     */
    suspend fun getUserPurchaseProductType(productId: String) : Flow<Result<UserPurchase.ProductType>>

    /**
     * This is the listening counterpart of isPurchased, and each emission carries a fresh Result.
     */
    fun listenIsPurchased(productId: String): Flow<Result<Boolean>>

    fun listenUserPurchases(productId: String) : Flow<Result<List<UserPurchase>>>
}
