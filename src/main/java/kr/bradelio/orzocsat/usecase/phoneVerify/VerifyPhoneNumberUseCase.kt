/*
 * Starts a Firebase phone-number verification and turns its callback result into a flow that emits
 * once, carrying a Result of the verification id and resend token. The request is started inside a
 * suspended coroutine, and the callbacks below resume it. A sent code gives success. A reported
 * failure or an automatic verification without a code gives failure. Passing the token from an
 * earlier success asks Firebase to send the code again.
 */
package kr.bradelio.orzocsat.usecase.phoneVerify

import android.app.Activity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

class VerifyPhoneNumberUseCase @Inject constructor(
    private val auth: FirebaseAuth
) {
    suspend operator fun invoke(
        phoneNumber: String,
        activity: Activity,
        resendingToken: PhoneAuthProvider.ForceResendingToken? = null
    ): Flow<Result<Pair<String, PhoneAuthProvider.ForceResendingToken>>> = flow {
        emit(runCatching {
            // Suspends until a callback resumes it; runCatching turns the resumed exception into
            // Result.failure, so the flow emits one value either way.
            suspendCancellableCoroutine<Pair<String, PhoneAuthProvider.ForceResendingToken>> { continuation ->
                val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    // Treated as an error so callers only ever continue through a verification id;
                    // the isActive check avoids resuming an already finished continuation.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                        // 자동 인증 완료 - 이는 여기서 처리하지 않습니다.
                        if (continuation.isActive) {
                            continuation.resumeWithException(
                                IllegalStateException("Phone number was verified without sending a code")
                            )
                        }
                    }

                    override fun onVerificationFailed(exception: FirebaseException) {
                        // Hands Firebase's own exception to runCatching, so the caller's failure
                        // Result holds it unchanged.
                        continuation.resumeWithException(exception)
                    }

                    override fun onCodeSent(
                        verificationId: String,
                        token: PhoneAuthProvider.ForceResendingToken
                    ) {
                        continuation.resume(Pair(verificationId, token))
                    }
                }

                // The activity is passed so Firebase can run any in-app verification flow it
                // needs.
                val optionsBuilder = PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setCallbacks(callbacks)
                    .setActivity(activity)

                // 이건 인증번호 재전송할 때 사용해야 함
                resendingToken?.let { optionsBuilder.setForceResendingToken(it) }

                // Only starts the request; the coroutine stays suspended until a callback fires.
                PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
            }
        })
    }.flowOn(Dispatchers.IO)
}
