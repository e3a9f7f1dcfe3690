// Stand-in for the Firebase Firestore SDK (not served by any registry): a document of a query
// result; it always exists, so its data and object are never null.
package com.google.firebase.firestore;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public class QueryDocumentSnapshot extends DocumentSnapshot {
  QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
    super(reference, data);
  }

  @NotNull
  @Override
  public Map<String, Object> getData() {
    return super.getData();
  }

  @NotNull
  @Override
  public <T> T toObject(@NotNull Class<T> valueType) {
    return super.toObject(valueType);
  }
}
