// Stand-in for the Firebase Auth SDK (not served by any registry): a credential to sign in with
// or to link to an account.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public abstract class AuthCredential {
  AuthCredential() {}

  @NotNull
  public abstract String getProvider();
}
