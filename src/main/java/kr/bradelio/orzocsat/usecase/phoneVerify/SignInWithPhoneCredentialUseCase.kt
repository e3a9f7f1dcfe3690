/*
 * Signs in to Firebase with a phone credential built from a verification id and code, emitting one
 * Result when the flow is collected.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class SignInWithPhoneCredentialUseCase @Inject constructor(
    private val auth: FirebaseAuth
) {
    suspend operator fun invoke(
        verificationId: String,
        verificationCode: String,
    ): Flow<Result<AuthResult>> = flow<Result<AuthResult>> {
        emit(
            runCatching {
                // await suspends until the Firebase task finishes, and any exception becomes a
                // failed Result.
                auth.signInWithCredential(
                    PhoneAuthProvider.getCredential(verificationId, verificationCode)
                ).await()
            }
        )
    }
}
