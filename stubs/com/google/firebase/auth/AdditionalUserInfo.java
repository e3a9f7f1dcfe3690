// Stand-in for the Firebase Auth SDK (not served by any registry): tells whether a sign-in
// created the account.
package com.google.firebase.auth;

public interface AdditionalUserInfo {
  boolean isNewUser();
}
