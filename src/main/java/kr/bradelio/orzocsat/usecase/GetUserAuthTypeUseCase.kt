/*
 * Reports which sign-in credentials the current Firebase user has, as a cold flow that emits
 * exactly one Result per collection. It reads the email and phone number from auth.currentUser and
 * maps them to an AuthType. Any exception becomes an emitted failure rather than being thrown.
 */
package kr.bradelio.orzocsat.usecase

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUserAuthTypeUseCase @Inject constructor(
    private val auth: FirebaseAuth,
) {
    operator fun invoke(): Flow<Result<AuthType>> = flow {
        runCatching {
            val currentUser = auth.currentUser
            val email = currentUser?.email
            val phone = currentUser?.phoneNumber

            // This stays Idle when no user is signed in or when both email and phone are null or
            // empty.
            var type: AuthType = AuthType.Idle
            if (!email.isNullOrEmpty() && phone.isNullOrEmpty()) {
                type = AuthType.Email(email)
            }
            if (email.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                type = AuthType.Phone(phone)
            }
            if (!email.isNullOrEmpty() && !phone.isNullOrEmpty()) {
                // Both keeps only the email, so the phone number is dropped in this case.
                type = AuthType.Both(email)
            }

            type
        }.let { emit(it) }
    }
}
