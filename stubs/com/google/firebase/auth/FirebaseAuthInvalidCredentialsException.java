// Stand-in for the Firebase Auth SDK (not served by any registry): thrown when a credential (email, password, phone number or verification code) is malformed or wrong.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
  public FirebaseAuthInvalidCredentialsException(@NotNull String errorCode, @NotNull String detailMessage) {
    super(errorCode, detailMessage);
  }
}
