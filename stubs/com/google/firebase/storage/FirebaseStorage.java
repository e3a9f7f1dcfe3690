// Stand-in for the Cloud Storage for Firebase SDK (not served by any registry): a file store kept
// on local disk under <java.io.tmpdir>/firebase-storage-stand-in/ (one file per object path), so
// download URLs are file:// Uris the app can open. One instance per process.
package com.google.firebase.storage;

import java.io.File;
import org.jetbrains.annotations.NotNull;

public class FirebaseStorage {
  private static FirebaseStorage instance;

  final File root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage-stand-in");

  private FirebaseStorage() {}

  @NotNull
  public static synchronized FirebaseStorage getInstance() {
    if (instance == null) {
      instance = new FirebaseStorage();
    }
    return instance;
  }

  @NotNull
  public StorageReference getReference() {
    return new StorageReference(this, "");
  }
}
