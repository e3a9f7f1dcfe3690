// Stand-in for the Cloud Storage for Firebase SDK (not served by any registry): the error of a
// storage operation.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;
import org.jetbrains.annotations.NotNull;

public class StorageException extends FirebaseException {
  public static final int ERROR_UNKNOWN = -13000;
  public static final int ERROR_OBJECT_NOT_FOUND = -13010;

  private final int errorCode;

  StorageException(@NotNull String message, int errorCode, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
