// Stand-in for the Firebase Auth SDK (not served by any registry): thrown when the password is shorter than 6 characters.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
  public FirebaseAuthWeakPasswordException(@NotNull String errorCode, @NotNull String detailMessage) {
    super(errorCode, detailMessage);
  }
}
