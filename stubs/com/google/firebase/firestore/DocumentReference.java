// Stand-in for the Firebase Firestore SDK (not served by any registry): a document of the
// in-memory store. Writes apply at once and return completed Tasks; update() needs an existing
// document (else the Task fails with NOT_FOUND) and takes dotted field paths. Two references are
// equal when their paths are equal.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DocumentReference {
  final FirebaseFirestore firestore;
  private final String path;

  DocumentReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  @NotNull
  public String getId() {
    return path.substring(path.lastIndexOf('/') + 1);
  }

  @NotNull
  public String getPath() {
    return path;
  }

  @NotNull
  public Task<DocumentSnapshot> get() {
    return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
  }

  /**
   * The source argument is ignored here and the in-memory store is always read, unlike the SDK,
   * where Source.CACHE reads only the local cache and Source.SERVER only the backend.
   */
  @NotNull
  public Task<DocumentSnapshot> get(@NotNull Source source) {
    return get();
  }

  @NotNull
  public Task<Void> set(@NotNull Object data) {
    Map<String, Object> stored = storedMap(data);
    return write(current -> castMap(Values.resolve(null, stored)));
  }

  @NotNull
  public Task<Void> set(@NotNull Object data, @NotNull SetOptions options) {
    if (!options.merge) {
      return set(data);
    }
    Map<String, Object> stored = storedMap(data);
    return write(current -> {
      Map<String, Object> next = current == null ? new LinkedHashMap<>() : current;
      Values.merge(next, stored);
      return next;
    });
  }

  @NotNull
  public Task<Void> update(@NotNull Map<String, Object> data) {
    Map<FieldPath, Object> changes = new LinkedHashMap<>();
    for (Map.Entry<String, Object> entry : data.entrySet()) {
      changes.put(FieldPath.fromDotted(entry.getKey()), Values.toStored(entry.getValue(), true));
    }
    return applyUpdate(changes);
  }

  @NotNull
  public Task<Void> update(@NotNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
    if (moreFieldsAndValues.length % 2 != 0) {
      throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of "
          + "arguments that alternate between field names and values");
    }
    Map<FieldPath, Object> changes = new LinkedHashMap<>();
    changes.put(FieldPath.fromDotted(field), Values.toStored(value, true));
    for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
      changes.put(FieldPath.fromDotted((String) moreFieldsAndValues[i]),
          Values.toStored(moreFieldsAndValues[i + 1], true));
    }
    return applyUpdate(changes);
  }

  @NotNull
  public Task<Void> delete() {
    return write(current -> null);
  }

  private Task<Void> applyUpdate(Map<FieldPath, Object> changes) {
    return write(current -> {
      if (current == null) {
        throw new FirebaseFirestoreException("No document to update: " + path,
            FirebaseFirestoreException.Code.NOT_FOUND);
      }
      for (Map.Entry<FieldPath, Object> change : changes.entrySet()) {
        Values.put(current, change.getKey().segments, change.getValue());
      }
      return current;
    });
  }

  /**
   * Unlike the Android SDK, which calls a listener added this way on the main thread, this stub
   * calls it directly on the adding or writing thread when it is added off the main Looper.
   */
  @NotNull
  public ListenerRegistration addSnapshotListener(@NotNull EventListener<DocumentSnapshot> listener) {
    DocumentReference reference = this;
    return firestore.watch(new FirebaseFirestore.Watch(firestore) {
      @Override
      Object state() {
        return firestore.read(path);
      }

      @Override
      @SuppressWarnings("unchecked")
      void deliver(Object state) {
        listener.onEvent(new DocumentSnapshot(reference, (Map<String, Object>) state), null);
      }
    });
  }

  private Task<Void> write(FirebaseFirestore.Mutation mutation) {
    try {
      firestore.write(path, mutation);
      return Tasks.forResult(null);
    } catch (FirebaseFirestoreException e) {
      return Tasks.forException(e);
    }
  }

  private static Map<String, Object> storedMap(Object data) {
    Object stored = Values.toStored(data, true);
    if (!(stored instanceof Map)) {
      throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, "
          + "but it was of type: " + data.getClass().getName());
    }
    return castMap(stored);
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> castMap(Object value) {
    return (Map<String, Object>) value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DocumentReference && path.equals(((DocumentReference) other).path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public String toString() {
    return "DocumentReference(" + path + ")";
  }
}
