/*
 * Converts the purchase product type stored for a product id into a UserAuthority level, passing
 * repository failures through unchanged. Every emission from the repository flow is mapped again.
 * mapLatest drops a mapping still in progress when a newer value arrives.
 */
package kr.bradelio.orzocsat.usecase.purchase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository
import kr.bradelio.orzocsat.domain.model.UserPurchase

class GetUserAuthorityTypeUseCase @Inject constructor(
    private val firestoreUserPurchaseRepository: FirestoreUserPurchaseRepository
) {
    suspend operator fun invoke(
        productId: String
    ): Flow<Result<UserAuthority>> {
        return firestoreUserPurchaseRepository.getUserPurchaseProductType(productId).mapLatest {
            it.fold(
                onSuccess = {type ->
                    when (type) {
                        is UserPurchase.ProductType.Consumable -> {
                            // For example, a Consumable with type "AutoRenewableSubscription" and
                            // 1 month gives PREMIUM_MONTH. The same type with 12 months, or any
                            // other type string, gives PREMIUM_PASS.
                            if (type.type == autoRenewableSubscription && type.durationInMonth == 1) {
                                Result.success(UserAuthority.PREMIUM_MONTH)
                            } else  {
                                Result.success(UserAuthority.PREMIUM_PASS)
                            }
                        }

                        is UserPurchase.ProductType.NonConsumable -> {
                            // Every NonConsumable maps to FREE whatever its fields hold.
                            Result.success(UserAuthority.FREE)
                        }
                    }
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        }
    }

    companion object {
        /**
         * Compared by exact, case-sensitive equality with Consumable.type.
         */
        const val autoRenewableSubscription = "AutoRenewableSubscription"
    }
}
