/*
 * Wraps Firebase Authentication, Cloud Functions and the user repository in coroutine flows for
 * sign-in, sign-up, phone verification, account deletion and password reset. When it is built, it
 * starts a collector in the external scope that follows the user profile stream. Each successful
 * emission pushes the uid to Crashlytics and analytics, and each failure is recorded in
 * Crashlytics. That stream starts from an auth-state listener, switches to the Firestore user
 * document for each new user, then to that user's organizations. The sign-in, verification and
 * deletion flows each emit one Result instead of throwing.
 */
package kr.bradelio.orzocsat.usecase.services

import android.app.Activity

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair
import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.tasks.await

import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.domain.repository.UserRepository
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase
import kr.bradelio.orzocsat.util.extension.asResult
import kr.bradelio.orzocsat.util.manager.AnalyticsManager

@Deprecated("UseCase로 정의해주세요.")
class UserService @Inject constructor(
  private val auth: FirebaseAuth,
  private val analyticsManager: AnalyticsManager,
  private val crashlytics: FirebaseCrashlytics,
  private val functions: FirebaseFunctions,
  private val userRepository: UserRepository,
  private val getUserOrganizationsUseCase: GetUserOrganizationsUseCase,
  private val externalScope: CoroutineScope = GlobalScope,
) {

  /**
   * Collection starts as soon as the object exists, and with the default GlobalScope nothing in
   * this class ever cancels it.
   */
  init {
    subscribeUserData()
  }

  private fun subscribeUserData() {
    externalScope.launch {
      // Every success, a null profile included, calls setUser with the current uid. setUser skips
      // null, so signing out leaves the last Crashlytics user id in place.
      getUserData().collect { userDataResult ->
        userDataResult.fold(
          onSuccess = { userData ->
            setUser(auth.currentUser?.uid)
            analyticsManager.setUser(
              uid = auth.currentUser?.uid,
              userData = userData,
            )
          },
          onFailure = { error ->
            crashlytics.recordException(error)
          },
        )
      }
    }
  }

  /**
   * Emits the user's profile joined with its organizations, or null when the repository gives no
   * data. transformLatest drops the work for an earlier user as soon as the auth state or the
   * document changes. A repository failure is rethrown by getOrThrow rather than turned into null.
   */
  fun getUserData(): Flow<Result<UserData?>> {
    return getFirebaseUser()
      .transformLatest { user ->
        val uid = user?.uid
        // A null uid is still passed on, so the repository decides what the signed-out state
        // yields.
        emitAll(userRepository.getFirestoreUserData(uid))
      }
      .transformLatest { firestoreUser ->
        firestoreUser.getOrThrow()?.let { firestoreData ->
          emitAll(
            getUserOrganizationsUseCase(firestoreData)
              .map { UserData.create(firestoreData, it) },
          )
        } ?: emit(null)
      }
      .asResult()
      .flowOn(Dispatchers.IO)
  }

  /**
   * Turns the auth-state listener into a flow of the current user. Firebase calls the listener
   * once on registration and again on each sign-in or sign-out, so a new collector gets the
   * present state at once.
   */
  private fun getFirebaseUser(): Flow<FirebaseUser?> =
    callbackFlow {
      val authStateListener =
        FirebaseAuth.AuthStateListener { auth ->
          trySend(auth.currentUser)
        }
      auth.addAuthStateListener(authStateListener)
      // Keeps the flow open until the collector cancels, then removes the listener so it does not
      // outlive the flow.
      awaitClose {
        auth.removeAuthStateListener(authStateListener)
      }
    }

  private fun setUser(uid: String?) {
    uid?.let { crashlytics.setUserId(it) }
  }

  fun logout() {
    // Signs out only when a user is present, so calling it while signed out does nothing.
    auth.currentUser?.let { auth.signOut() }
  }

  fun signInWithEmailAndPassword(email: String, password: String): Flow<Result<Unit>> =
    flow {
      val result = auth.signInWithEmailAndPassword(email, password)
      // The Task is already started by the call above; the helper only awaits it and turns its
      // outcome into a Result.
      val signResult = signWithEmailAndPassword(result, isSignUp = false)
      emit(signResult)
    }.flowOn(Dispatchers.IO)

  fun createUserWithEmailAndPassword(
    email: String,
    password: String,
  ): Flow<Result<Unit>> =
    flow {
      val result = auth.createUserWithEmailAndPassword(email, password)
      val signResult = signWithEmailAndPassword(result, isSignUp = true)
      emit(signResult)
    }.flowOn(Dispatchers.IO)

  private suspend fun signWithEmailAndPassword(
    result: Task<AuthResult>,
    isSignUp: Boolean,
  ): Result<Unit> =
    runCatching {
      withContext(Dispatchers.IO) {
        val authResult = result.await()
        // A completed task whose user has no uid is treated as a failure, so callers see success
        // only with a signed-in user.
        if (authResult.user?.uid == null) throw Exception("expected not null, but null")
      }
      Unit
    }

  fun verifyPhoneNumber(
    phoneNumber: String,
    activity: Activity,
    resendingToken: ForceResendingToken? = null,
  ): Flow<Result<Pair<String, ForceResendingToken>>> =
    flow {
      // The coroutine suspends until Firebase calls back. onCodeSent resumes it with the
      // verification id and resend token. onVerificationFailed resumes it with the error, which
      // runCatching turns into a failed Result.
      val pair = runCatching {
        suspendCancellableCoroutine<Pair<String, ForceResendingToken>> { cont ->
          val onVerificationStateChangedCallbacks =
            object : OnVerificationStateChangedCallbacks() {
              // An automatic verification does not resume the coroutine; only onCodeSent or
              // onVerificationFailed do.
              override fun onVerificationCompleted(credential: PhoneAuthCredential) {}

              override fun onVerificationFailed(error: FirebaseException) {
                cont.resumeWithException(error)
              }

              override fun onCodeSent(
                verificationId: String,
                token: ForceResendingToken,
              ) {
                cont.resume(verificationId to token)
              }
            }

          // The 60-second timeout bounds how long Firebase waits for automatic SMS retrieval for
          // this request.
          val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(phoneNumber)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setCallbacks(onVerificationStateChangedCallbacks)
            .setActivity(activity)

          // Passing the token from an earlier onCodeSent asks Firebase to resend the SMS for the
          // same number.
          resendingToken?.let(options::setForceResendingToken)
          PhoneAuthProvider.verifyPhoneNumber(options.build())
        }
      }
      emit(pair)
    }.flowOn(Dispatchers.IO)

  fun verifyCode(
    verificationId: String,
    verificationCode: String,
  ): Flow<Result<AuthResult>> =
    flow {
      val result = runCatching {
        // The credential is linked to the already signed-in account instead of signing in with it.
        // With nobody signed in, requireNotNull throws IllegalArgumentException, which, like a
        // wrong code, is emitted as a failed Result. This flow has no flowOn, so it runs on the
        // collector's dispatcher.
        val currentUser = requireNotNull(auth.currentUser)
        val credential = PhoneAuthProvider.getCredential(verificationId, verificationCode)
        currentUser
          .linkWithCredential(credential)
          .await()
      }
      emit(result)
    }

  fun deleteUserAuth(): Flow<Result<HttpsCallableResult>> =
    flow {
      val result = runCatching {
        // Calls the deleteUserAuth HTTPS callable with no data; the Functions SDK attaches the
        // current user's auth token to the request.
        functions.getHttpsCallable(DELETE_USER_AUTH)
          .call()
          .await()
      }
      emit(result)
    }.flowOn(Dispatchers.IO)

  suspend fun resetPassword(email: String) =
    withContext(Dispatchers.IO) {
      runCatching {
        // Sets the auth language to Korean so the reset email is sent in Korean. The setting stays
        // on the shared FirebaseAuth instance for later auth emails too.
        auth.setLanguageCode("ko")
        auth.sendPasswordResetEmail(email)
          .await()
      }
    }

  companion object {
    private const val DELETE_USER_AUTH = "deleteUserAuth"
  }
}
