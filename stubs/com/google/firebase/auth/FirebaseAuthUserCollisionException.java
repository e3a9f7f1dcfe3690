// Stand-in for the Firebase Auth SDK (not served by any registry): thrown when the email or phone number is already used by another account.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
  public FirebaseAuthUserCollisionException(@NotNull String errorCode, @NotNull String detailMessage) {
    super(errorCode, detailMessage);
  }
}
