// Stand-in for the Firebase Auth SDK (not served by any registry): an account of the in-memory
// auth service.
//
// ID tokens have the form "uid:<uid>:<signature>", where <signature> is the first 16 lower-case
// hex digits of SHA-256 over the UTF-8 bytes of "firebase-auth-stand-in:<uid>". A server stand-in
// recomputes the signature to check the token and takes the uid from the second part. Uids are 28
// letters and digits, so they never contain ':'.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirebaseUser {
  private final FirebaseAuth auth;
  private final String uid;
  volatile String email;
  volatile String password;
  volatile String phoneNumber;

  FirebaseUser(FirebaseAuth auth, String uid) {
    this.auth = auth;
    this.uid = uid;
  }

  @NotNull
  public String getUid() {
    return uid;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @NotNull
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    if (!auth.exists(this)) {
      return Tasks.forException(FirebaseAuth.userNotFound());
    }
    return Tasks.forResult(new GetTokenResult("uid:" + uid + ":" + signature(uid)));
  }

  /** Adds a verified phone number to this account. */
  @NotNull
  public Task<AuthResult> linkWithCredential(@NotNull AuthCredential credential) {
    synchronized (auth) {
      if (!auth.exists(this)) {
        return Tasks.forException(FirebaseAuth.userNotFound());
      }
      String verifiedPhoneNumber;
      try {
        verifiedPhoneNumber = auth.verifiedPhoneNumber(credential);
      } catch (FirebaseAuthException e) {
        return Tasks.forException(e);
      }
      FirebaseUser owner = auth.findByPhone(verifiedPhoneNumber);
      if (owner != null && owner != this) {
        return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
            "This credential is already associated with a different user account."));
      }
      if (phoneNumber != null) {
        return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
            "User has already been linked to the given provider."));
      }
      phoneNumber = verifiedPhoneNumber;
    }
    return Tasks.forResult(FirebaseAuth.linkResult(this));
  }

  /** Deletes this account; signs out when it is the current user. */
  @NotNull
  public Task<Void> delete() {
    if (!auth.exists(this)) {
      return Tasks.forException(FirebaseAuth.userNotFound());
    }
    auth.deleteAccount(this);
    return Tasks.forResult(null);
  }

  private static String signature(String uid) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256")
          .digest(("firebase-auth-stand-in:" + uid).getBytes(StandardCharsets.UTF_8));
      StringBuilder hex = new StringBuilder();
      for (int i = 0; i < 8; i++) {
        hex.append(String.format("%02x", digest[i]));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
