// Stand-in for the Firebase Auth SDK (not served by any registry): the request of a phone
// verification.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;

public final class PhoneAuthOptions {
  final FirebaseAuth auth;
  final String phoneNumber;
  final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

  private PhoneAuthOptions(Builder builder) {
    this.auth = builder.auth;
    this.phoneNumber = builder.phoneNumber;
    this.callbacks = builder.callbacks;
  }

  @NotNull
  public static Builder newBuilder(@NotNull FirebaseAuth auth) {
    return new Builder(auth);
  }

  public static final class Builder {
    private final FirebaseAuth auth;
    private String phoneNumber;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private Builder(FirebaseAuth auth) {
      this.auth = auth;
    }

    @NotNull
    public Builder setPhoneNumber(@NotNull String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    @NotNull
    public Builder setTimeout(@NotNull Long timeout, @NotNull TimeUnit unit) {
      // Timeout and unit are dropped here; the real SDK keeps them as the code auto-retrieval
      // timeout.
      return this;
    }

    @NotNull
    public Builder setCallbacks(@NotNull PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
      this.callbacks = callbacks;
      return this;
    }

    @NotNull
    public Builder setActivity(@NotNull Activity activity) {
      return this;
    }

    @NotNull
    public Builder setForceResendingToken(@NotNull PhoneAuthProvider.ForceResendingToken token) {
      // The token is dropped; the real SDK uses it to resend the code.
      return this;
    }

    @NotNull
    public PhoneAuthOptions build() {
      if (phoneNumber == null || callbacks == null) {
        throw new NullPointerException("You must specify a phone number and callbacks");
      }
      return new PhoneAuthOptions(this);
    }
  }
}
