// Stand-in for the Firebase Firestore SDK (not served by any registry): where a read is served
// from. The in-memory store answers every source the same way.
package com.google.firebase.firestore;

public enum Source {
  DEFAULT,
  SERVER,
  CACHE
}
