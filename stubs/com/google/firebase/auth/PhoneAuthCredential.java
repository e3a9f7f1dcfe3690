// Stand-in for the Firebase Auth SDK (not served by any registry): a verification id and the SMS
// code entered for it.
package com.google.firebase.auth;

import org.jetbrains.annotations.NotNull;

public class PhoneAuthCredential extends AuthCredential {
  final String verificationId;
  final String smsCode;

  PhoneAuthCredential(String verificationId, String smsCode) {
    this.verificationId = verificationId;
    this.smsCode = smsCode;
  }

  @NotNull
  @Override
  public String getProvider() {
    return "phone";
  }
}
