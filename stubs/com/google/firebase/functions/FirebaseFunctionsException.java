// Stand-in for the Firebase Functions SDK (not served by any registry): the error of a callable
// function, with the status code the stand-in functions report.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirebaseFunctionsException extends FirebaseException {
  public enum Code {
    INVALID_ARGUMENT,
    NOT_FOUND,
    INTERNAL,
    UNAUTHENTICATED
  }

  private final Code code;
  private final Object details;

  public FirebaseFunctionsException(@NotNull String message, @NotNull Code code, @Nullable Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }

  @NotNull
  public Code getCode() {
    return code;
  }

  @Nullable
  public Object getDetails() {
    return details;
  }
}
