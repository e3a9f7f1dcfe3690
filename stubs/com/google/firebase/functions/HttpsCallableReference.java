// Stand-in for the Firebase Functions SDK (not served by any registry): a callable function by
// name; call() runs the stand-in function at once and returns a completed Task.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpsCallableReference {
  private final String name;

  HttpsCallableReference(String name) {
    this.name = name;
  }

  @NotNull
  public Task<HttpsCallableResult> call() {
    return call(null);
  }

  @NotNull
  public Task<HttpsCallableResult> call(@Nullable Object data) {
    try {
      return Tasks.forResult(new HttpsCallableResult(Callables.call(name, data)));
    } catch (FirebaseFunctionsException e) {
      return Tasks.forException(e);
    } catch (RuntimeException e) {
      FirebaseFunctionsException error =
          new FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null);
      error.initCause(e);
      return Tasks.forException(error);
    }
  }
}
