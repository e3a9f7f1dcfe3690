// Stand-in for the Firebase Firestore SDK (not served by any registry): options of
// DocumentReference.set; merge() deep-merges the given map into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {
  private static final SetOptions MERGE = new SetOptions(true);

  final boolean merge;

  private SetOptions(boolean merge) {
    this.merge = merge;
  }

  public static SetOptions merge() {
    return MERGE;
  }
}
