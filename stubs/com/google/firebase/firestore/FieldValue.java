// Stand-in for the Firebase Firestore SDK (not served by any registry): write sentinels resolved
// by the in-memory store when a write is applied (also when nested inside maps).
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public abstract class FieldValue {
  FieldValue() {}

  @NotNull
  public static FieldValue serverTimestamp() {
    return new ServerTimestamp();
  }

  @NotNull
  public static FieldValue arrayUnion(@NotNull Object... elements) {
    return new ArrayUnion(Arrays.asList(elements));
  }

  @NotNull
  public static FieldValue arrayRemove(@NotNull Object... elements) {
    return new ArrayRemove(Arrays.asList(elements));
  }

  static final class ServerTimestamp extends FieldValue {}

  static final class ArrayUnion extends FieldValue {
    final List<Object> elements;

    ArrayUnion(List<Object> elements) {
      this.elements = elements;
    }
  }

  static final class ArrayRemove extends FieldValue {
    final List<Object> elements;

    ArrayRemove(List<Object> elements) {
      this.elements = elements;
    }
  }
}
