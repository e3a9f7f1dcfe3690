// Stand-in for the Firebase Auth SDK (not served by any registry): base error of the in-memory
// auth service, with the error code the real service reports (e.g. ERROR_WRONG_PASSWORD).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import org.jetbrains.annotations.NotNull;

public class FirebaseAuthException extends FirebaseException {
  private final String errorCode;

  public FirebaseAuthException(@NotNull String errorCode, @NotNull String detailMessage) {
    super(detailMessage);
    this.errorCode = errorCode;
  }

  @NotNull
  public String getErrorCode() {
    return errorCode;
  }
}
