// Stand-in for the Firebase Firestore SDK (not served by any registry): a collection of the
// in-memory store; as a Query it reads all of its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public class CollectionReference extends Query {
  CollectionReference(FirebaseFirestore firestore, String path) {
    super(firestore, path);
  }

  @NotNull
  public String getId() {
    return collectionPath.substring(collectionPath.lastIndexOf('/') + 1);
  }

  @NotNull
  public String getPath() {
    return collectionPath;
  }

  /** A reference to a new document with an auto-generated id. */
  @NotNull
  public DocumentReference document() {
    return new DocumentReference(firestore, collectionPath + "/" + FirebaseFirestore.autoId());
  }

  @NotNull
  public DocumentReference document(@NotNull String documentPath) {
    List<String> segments = FirebaseFirestore.segments(documentPath);
    if (segments.size() % 2 == 0) {
      throw new IllegalArgumentException("Invalid document reference. Document references must have an even "
          + "number of segments, but " + collectionPath + "/" + documentPath + " has " + (segments.size() + 1));
    }
    return new DocumentReference(firestore, collectionPath + "/" + String.join("/", segments));
  }

  /** Writes a new document with an auto-generated id. */
  @NotNull
  public Task<DocumentReference> add(@NotNull Object data) {
    DocumentReference reference = document();
    Task<Void> write = reference.set(data);
    return write.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(write.getException());
  }
}
