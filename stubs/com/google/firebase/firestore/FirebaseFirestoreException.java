// Stand-in for the Firebase Firestore SDK (not served by any registry): error of a Firestore
// operation, with the status code the stand-in reports.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;
import org.jetbrains.annotations.NotNull;

public class FirebaseFirestoreException extends FirebaseException {
  public enum Code {
    INVALID_ARGUMENT,
    NOT_FOUND
  }

  private final Code code;

  public FirebaseFirestoreException(@NotNull String detailMessage, @NotNull Code code) {
    super(detailMessage);
    this.code = code;
  }

  @NotNull
  public Code getCode() {
    return code;
  }
}
