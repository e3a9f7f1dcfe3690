// Stand-in for the Firebase Auth SDK (not served by any registry): the outcome of a sign-in,
// sign-up or link.
package com.google.firebase.auth;

import org.jetbrains.annotations.Nullable;

public interface AuthResult {
  @Nullable
  FirebaseUser getUser();

  @Nullable
  AdditionalUserInfo getAdditionalUserInfo();
}
