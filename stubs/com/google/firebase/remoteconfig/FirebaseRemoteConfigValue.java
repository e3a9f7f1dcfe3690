// Stand-in for the Firebase Remote Config SDK (not served by any registry): one config value.
package com.google.firebase.remoteconfig;

import org.jetbrains.annotations.NotNull;

public interface FirebaseRemoteConfigValue {
  @NotNull
  String asString();
}
