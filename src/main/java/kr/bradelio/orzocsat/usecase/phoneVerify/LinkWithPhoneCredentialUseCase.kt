/*
 * Links a phone credential, built from a verification id and code, to the signed-in Firebase user,
 * emitting one Result from a cold flow once collected.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class LinkWithPhoneCredentialUseCase @Inject constructor(
    private val auth: FirebaseAuth
) {
    suspend operator fun invoke(
        verificationId: String,
        verificationCode: String,
    ): Flow<Result<AuthResult>> = flow<Result<AuthResult>> {
        emit(
            runCatching {
                // With no signed-in user this throws IllegalArgumentException, which runCatching
                // turns into a failed Result.
                val currentUser = requireNotNull(auth.currentUser)
                currentUser.linkWithCredential(
                    PhoneAuthProvider.getCredential(verificationId, verificationCode)
                ).await()
            }
        )
    }
}
