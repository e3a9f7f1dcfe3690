// Stand-in for the Firebase Firestore SDK (not served by any registry): an immutable read of one
// document of the in-memory store; data is null when the document does not exist. get() takes
// dotted field paths; toObject() maps with Firestore's bean rules (see BeanMapper).
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DocumentSnapshot {
  private final DocumentReference reference;
  private final Map<String, Object> data;

  DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
    this.reference = reference;
    this.data = data;
  }

  public boolean exists() {
    return data != null;
  }

  @NotNull
  public String getId() {
    return reference.getId();
  }

  @NotNull
  public DocumentReference getReference() {
    return reference;
  }

  @Nullable
  public Map<String, Object> getData() {
    return data == null ? null : Values.copyMap(data);
  }

  @Nullable
  public Object get(@NotNull String field) {
    if (data == null) {
      return null;
    }
    Object value = Values.get(data, FieldPath.fromDotted(field).segments);
    return value == Values.MISSING ? null : Values.deepCopy(value);
  }

  @Nullable
  public String getString(@NotNull String field) {
    Object value = get(field);
    if (value != null && !(value instanceof String)) {
      throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
    }
    return (String) value;
  }

  @Nullable
  public <T> T toObject(@NotNull Class<T> valueType) {
    return data == null ? null : BeanMapper.toObject(data, valueType, reference);
  }

  Map<String, Object> dataOrEmpty() {
    return data == null ? Collections.emptyMap() : data;
  }

  @Override
  public String toString() {
    return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
  }
}
