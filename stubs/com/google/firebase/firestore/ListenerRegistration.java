// Stand-in for the Firebase Firestore SDK (not served by any registry): handle of a snapshot
// listener; remove() stops all further events.
package com.google.firebase.firestore;

public interface ListenerRegistration {
  void remove();
}
