// Stand-in for the Firebase Firestore SDK (not served by any registry): a field path; only the
// document-id path is created by the app, dotted strings are parsed internally.
package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class FieldPath {
  private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"));

  final List<String> segments;

  private FieldPath(List<String> segments) {
    this.segments = segments;
  }

  @NotNull
  public static FieldPath documentId() {
    return DOCUMENT_ID;
  }

  static FieldPath fromDotted(String path) {
    if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
      throw new IllegalArgumentException("Invalid field path (" + path + ")");
    }
    return new FieldPath(Arrays.asList(path.split("\\.")));
  }

  boolean isDocumentId() {
    return this == DOCUMENT_ID;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof FieldPath && segments.equals(((FieldPath) other).segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public String toString() {
    return String.join(".", segments);
  }
}
