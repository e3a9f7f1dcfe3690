// Stand-in for the Cloud Storage for Firebase SDK (not served by any registry): an object path of
// the local file store; uploads complete at once, and the download URL of a stored object is the
// file:// Uri of its file.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.jetbrains.annotations.NotNull;

/**
 * Maps each object path to a file under the store's root. putBytes and putStream write the whole
 * object on the calling thread before they return, unlike the real SDK, which uploads in the
 * background.
 */
public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  @NotNull
  public StorageReference child(@NotNull String pathString) {
    StringBuilder childPath = new StringBuilder(path);
    for (String segment : pathString.split("/")) {
      if (segment.isEmpty()) {
        continue;
      }
      if (segment.equals("..") || segment.equals(".")) {
        throw new IllegalArgumentException("Invalid path segment: " + segment);
      }
      childPath.append(childPath.length() == 0 ? "" : "/").append(segment);
    }
    return new StorageReference(storage, childPath.toString());
  }

  @NotNull
  public String getPath() {
    return "/" + path;
  }

  @NotNull
  public UploadTask putBytes(@NotNull byte[] bytes) {
    return upload(output -> output.write(bytes));
  }

  @NotNull
  public UploadTask putStream(@NotNull InputStream stream) {
    return upload(output -> {
      try (InputStream input = stream) {
        input.transferTo(output);
      }
    });
  }

  @NotNull
  public Task<Uri> getDownloadUrl() {
    File file = file();
    if (path.isEmpty() || !file.isFile()) {
      return Tasks.forException(new StorageException("Object does not exist at location.",
          StorageException.ERROR_OBJECT_NOT_FOUND, null));
    }
    return Tasks.forResult(Uri.fromFile(file));
  }

  private interface Writer {
    void write(OutputStream output) throws IOException;
  }

  private UploadTask upload(Writer writer) {
    if (path.isEmpty()) {
      throw new IllegalArgumentException("Cannot upload to the root reference");
    }
    File file = file();
    try {
      File parent = file.getParentFile();
      if (!parent.mkdirs() && !parent.isDirectory()) {
        throw new IOException("Could not create " + parent);
      }
      try (OutputStream output = new FileOutputStream(file)) {
        writer.write(output);
      }
      return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    } catch (IOException e) {
      return new UploadTask(Tasks.forException(new StorageException("An unknown error occurred, please check the "
          + "HTTP result code and inner exception for server response.", StorageException.ERROR_UNKNOWN, e)));
    }
  }

  private File file() {
    return new File(storage.root, path);
  }
}
