// Stand-in for the Firebase Firestore SDK (not served by any registry): an in-memory document
// database. Documents live in this process only, keyed by their slash-separated path; collections
// and sub-collections exist as soon as a document is written under them. Writes apply at once and
// return completed Tasks; snapshot listeners get the current state when added and a new snapshot
// after every write that changes what they see. A listener added on the main Looper thread is
// called through a main-Looper Handler (so Robolectric delivers it when the main Looper is idled);
// a listener added on any other thread is called directly on the thread that adds it or writes.
// There is one instance per process; tests empty it with clearForTest().
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import org.jetbrains.annotations.NotNull;

public class FirebaseFirestore {
  private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
  private static final SecureRandom RANDOM = new SecureRandom();
  private static FirebaseFirestore instance;

  /** Document data by document path, e.g. "users/u1/userMaterials/m1". */
  private final Map<String, Map<String, Object>> documents = new TreeMap<>(Values::comparePaths);
  private final List<Watch> watches = new CopyOnWriteArrayList<>();

  private FirebaseFirestore() {}

  @NotNull
  public static synchronized FirebaseFirestore getInstance() {
    if (instance == null) {
      instance = new FirebaseFirestore();
    }
    return instance;
  }

  /** Test-only: deletes every document and drops every snapshot listener. */
  public static synchronized void clearForTest() {
    FirebaseFirestore firestore = getInstance();
    synchronized (firestore) {
      firestore.documents.clear();
    }
    for (Watch watch : firestore.watches) {
      watch.remove();
    }
  }

  @NotNull
  public CollectionReference collection(@NotNull String collectionPath) {
    List<String> segments = segments(collectionPath);
    if (segments.size() % 2 == 0) {
      throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd "
          + "number of segments, but " + collectionPath + " has " + segments.size());
    }
    return new CollectionReference(this, String.join("/", segments));
  }

  // ---- paths and ids ----

  static List<String> segments(String path) {
    if (path == null || path.isEmpty()) {
      throw new IllegalArgumentException("Provided path must not be empty.");
    }
    if (path.contains("//")) {
      throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
    }
    List<String> segments = new ArrayList<>();
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        segments.add(segment);
      }
    }
    if (segments.isEmpty()) {
      throw new IllegalArgumentException("Invalid path (" + path + ").");
    }
    return segments;
  }

  static String autoId() {
    StringBuilder id = new StringBuilder();
    for (int i = 0; i < 20; i++) {
      id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
    }
    return id.toString();
  }

  static String parentPath(String documentPath) {
    return documentPath.substring(0, documentPath.lastIndexOf('/'));
  }

  // ---- storage ----

  /** A copy of the stored data, or null when the document does not exist. */
  synchronized Map<String, Object> read(String documentPath) {
    Map<String, Object> data = documents.get(documentPath);
    return data == null ? null : Values.copyMap(data);
  }

  /** A write: receives the current data (null when missing), returns the new data. */
  interface Mutation {
    Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
  }

  void write(String documentPath, Mutation mutation) throws FirebaseFirestoreException {
    synchronized (this) {
      Map<String, Object> current = documents.get(documentPath);
      Map<String, Object> next = mutation.apply(current == null ? null : Values.copyMap(current));
      if (next == null) {
        documents.remove(documentPath);
      } else {
        documents.put(documentPath, next);
      }
    }
    for (Watch watch : watches) {
      watch.refresh();
    }
  }

  /** Runs a query over the stored documents; returns path and data of each result, in order. */
  synchronized List<Map.Entry<String, Map<String, Object>>> run(Query query) {
    List<Map.Entry<String, Map<String, Object>>> results = new ArrayList<>();
    for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
      String path = document.getKey();
      if (parentPath(path).equals(query.collectionPath) && query.matches(path, document.getValue())) {
        results.add(new AbstractMap.SimpleImmutableEntry<>(path, Values.copyMap(document.getValue())));
      }
    }
    results.sort(query::compare);
    if (query.startAfter != null) {
      String cursorPath = query.startAfter.getReference().getPath();
      Map<String, Object> cursorData = query.startAfter.dataOrEmpty();
      results.removeIf(result -> query.compare(
          new AbstractMap.SimpleImmutableEntry<>(cursorPath, cursorData), result) >= 0);
    }
    if (query.limit != null && results.size() > query.limit) {
      return new ArrayList<>(results.subList(0, (int) (long) query.limit));
    }
    return results;
  }

  // ---- listeners ----

  /** A registered snapshot listener; refresh() delivers a snapshot when what it sees changed. */
  abstract static class Watch implements ListenerRegistration {
    private final FirebaseFirestore firestore;
    private final Executor executor = callerExecutor();
    private volatile boolean active = true;
    private Object lastState;
    private boolean delivered;

    Watch(FirebaseFirestore firestore) {
      this.firestore = firestore;
    }

    /** The current state; compared with Values.equal to decide whether to deliver. */
    abstract Object state();

    /** Delivers the given state. */
    abstract void deliver(Object state);

    final synchronized void refresh() {
      if (!active) {
        return;
      }
      Object state = state();
      if (delivered && Values.equal(state, lastState)) {
        return;
      }
      delivered = true;
      lastState = state;
      executor.execute(() -> {
        if (active) {
          deliver(state);
        }
      });
    }

    @Override
    public void remove() {
      active = false;
      firestore.watches.remove(this);
    }
  }

  ListenerRegistration watch(Watch watch) {
    watches.add(watch);
    watch.refresh();
    return watch;
  }

  private static Executor callerExecutor() {
    Looper mainLooper = Looper.getMainLooper();
    if (mainLooper != null && Looper.myLooper() == mainLooper) {
      Handler handler = new Handler(mainLooper);
      return handler::post;
    }
    return Runnable::run;
  }
}
