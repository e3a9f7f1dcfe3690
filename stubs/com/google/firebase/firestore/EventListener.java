// Stand-in for the Firebase Firestore SDK (not served by any registry): receives snapshot events;
// exactly one of value and error is non-null.
package com.google.firebase.firestore;

import org.jetbrains.annotations.Nullable;

public interface EventListener<T> {
  void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
