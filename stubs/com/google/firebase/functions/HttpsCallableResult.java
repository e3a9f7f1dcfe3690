// Stand-in for the Firebase Functions SDK (not served by any registry): the JSON-like result of a
// callable function (Map, List, String, Number, Boolean or null).
package com.google.firebase.functions;

import org.jetbrains.annotations.Nullable;

public class HttpsCallableResult {
  private final Object data;

  HttpsCallableResult(Object data) {
    this.data = data;
  }

  @Nullable
  public Object getData() {
    return data;
  }
}
