// Stand-in for the Firebase Auth SDK (not served by any registry): phone verification of the
// in-memory auth service. verifyPhoneNumber() makes a 6-digit code for an E.164 number ("+8210...")
// and calls onCodeSent with a verification id, on the calling thread, before it returns; no SMS is
// sent, tests read the code with getLastCodeSentForTest(). Other numbers get onVerificationFailed
// with FirebaseAuthInvalidCredentialsException.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhoneAuthProvider {
  private PhoneAuthProvider() {}

  public static class ForceResendingToken {
    ForceResendingToken() {}
  }

  public abstract static class OnVerificationStateChangedCallbacks {
    public abstract void onVerificationCompleted(@NotNull PhoneAuthCredential credential);

    public abstract void onVerificationFailed(@NotNull FirebaseException exception);

    public void onCodeSent(@NotNull String verificationId, @NotNull ForceResendingToken token) {}
  }

  public static void verifyPhoneNumber(@NotNull PhoneAuthOptions options) {
    String verificationId = options.auth.startVerification(options.phoneNumber);
    if (verificationId == null) {
      options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
          "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect. "
              + "Please enter the phone number in E.164 format. [ " + options.phoneNumber + " ]"));
      return;
    }
    options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
  }

  @NotNull
  public static PhoneAuthCredential getCredential(@NotNull String verificationId, @NotNull String smsCode) {
    return new PhoneAuthCredential(verificationId, smsCode);
  }

  /** Test-only: the last code "sent" to the number, or null when none was. */
  @Nullable
  public static String getLastCodeSentForTest(@NotNull String phoneNumber) {
    return FirebaseAuth.getInstance().lastCode(phoneNumber);
  }
}
