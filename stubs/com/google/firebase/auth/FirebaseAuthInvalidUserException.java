// Stand-in for the Firebase Auth SDK (not served by any registry): thrown when the account does not exist.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
  public FirebaseAuthInvalidUserException(@NotNull String errorCode, @NotNull String detailMessage) {
    super(errorCode, detailMessage);
  }
}
