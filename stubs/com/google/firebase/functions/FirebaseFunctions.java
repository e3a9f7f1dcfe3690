// Stand-in for the Firebase Functions SDK (not served by any registry): callable functions run
// in-process against the stand-in Firestore and Auth (see Callables for what each one does). One
// instance per region.
package com.google.firebase.functions;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

public class FirebaseFunctions {
  private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

  private FirebaseFunctions() {}

  @NotNull
  public static synchronized FirebaseFunctions getInstance(@NotNull String regionOrCustomDomain) {
    return INSTANCES.computeIfAbsent(regionOrCustomDomain, region -> new FirebaseFunctions());
  }

  @NotNull
  public HttpsCallableReference getHttpsCallable(@NotNull String name) {
    return new HttpsCallableReference(name);
  }
}
