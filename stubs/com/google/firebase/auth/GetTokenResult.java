// Stand-in for the Firebase Auth SDK (not served by any registry): an ID token of the in-memory
// auth service (format described in FirebaseUser).
package com.google.firebase.auth;

import org.jetbrains.annotations.Nullable;

public class GetTokenResult {
  private final String token;

  public GetTokenResult(@Nullable String token) {
    this.token = token;
  }

  @Nullable
  public String getToken() {
    return token;
  }
}
