// Stand-in for the Firebase Firestore SDK (not served by any registry): the documents of a query
// result, in query order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Unlike the SDK's QuerySnapshot, this one carries no metadata, originating query or document
 * changes, only the documents in order.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
  private final List<QueryDocumentSnapshot> documents;

  QuerySnapshot(List<QueryDocumentSnapshot> documents) {
    this.documents = Collections.unmodifiableList(documents);
  }

  @NotNull
  public List<DocumentSnapshot> getDocuments() {
    return new ArrayList<>(documents);
  }

  public boolean isEmpty() {
    return documents.isEmpty();
  }

  public int size() {
    return documents.size();
  }

  @NotNull
  public <T> List<T> toObjects(@NotNull Class<T> clazz) {
    List<T> objects = new ArrayList<>();
    for (QueryDocumentSnapshot document : documents) {
      objects.add(document.toObject(clazz));
    }
    return objects;
  }

  @NotNull
  @Override
  public Iterator<QueryDocumentSnapshot> iterator() {
    return documents.iterator();
  }

  @Override
  public String toString() {
    return "QuerySnapshot" + documents;
  }
}
