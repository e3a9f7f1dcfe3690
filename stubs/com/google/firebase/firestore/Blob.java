// Stand-in for the Firebase Firestore SDK (not served by any registry): an immutable byte string
// stored as a field value; equal when the bytes are equal.
package com.google.firebase.firestore;

import java.util.Arrays;
import org.jetbrains.annotations.NotNull;

public final class Blob implements Comparable<Blob> {
  private final byte[] bytes;

  private Blob(byte[] bytes) {
    this.bytes = bytes;
  }

  @NotNull
  public static Blob fromBytes(@NotNull byte[] bytes) {
    return new Blob(bytes.clone());
  }

  @NotNull
  public byte[] toBytes() {
    return bytes.clone();
  }

  @Override
  public int compareTo(@NotNull Blob other) {
    return Arrays.compareUnsigned(bytes, other.bytes);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Blob && Arrays.equals(bytes, ((Blob) other).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }

  @Override
  public String toString() {
    return "Blob { bytes=" + bytes.length + " }";
  }
}
