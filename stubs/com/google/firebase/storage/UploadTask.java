// Stand-in for the Cloud Storage for Firebase SDK (not served by any registry): the Task of an
// upload to the local file store. It wraps a completed play-services Task, so listeners behave as
// on any Task; the listener methods return this UploadTask so calls can be chained.
package com.google.firebase.storage;

import android.app.Activity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards every Task method to the wrapped task. Unlike the real UploadTask, it has no progress,
 * pause or resume listeners and no cancel. Its TaskSnapshot also carries no bytes transferred,
 * metadata or reference.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
  /** The state of a finished upload. */
  public static class TaskSnapshot {
    TaskSnapshot() {}
  }

  private final Task<TaskSnapshot> task;

  UploadTask(Task<TaskSnapshot> task) {
    this.task = task;
  }

  @Override
  public boolean isComplete() {
    return task.isComplete();
  }

  @Override
  public boolean isSuccessful() {
    return task.isSuccessful();
  }

  @Override
  public boolean isCanceled() {
    return task.isCanceled();
  }

  @Override
  public TaskSnapshot getResult() {
    return task.getResult();
  }

  @Override
  public <X extends Throwable> TaskSnapshot getResult(@NotNull Class<X> exceptionType) throws X {
    return task.getResult(exceptionType);
  }

  @Nullable
  @Override
  public Exception getException() {
    return task.getException();
  }

  @NotNull
  @Override
  public UploadTask addOnSuccessListener(@NotNull OnSuccessListener<? super TaskSnapshot> listener) {
    task.addOnSuccessListener(listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnSuccessListener(@NotNull Activity activity, @NotNull OnSuccessListener<? super TaskSnapshot> listener) {
    task.addOnSuccessListener(activity, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnSuccessListener(@NotNull Executor executor, @NotNull OnSuccessListener<? super TaskSnapshot> listener) {
    task.addOnSuccessListener(executor, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnFailureListener(@NotNull OnFailureListener listener) {
    task.addOnFailureListener(listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnFailureListener(@NotNull Activity activity, @NotNull OnFailureListener listener) {
    task.addOnFailureListener(activity, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnFailureListener(@NotNull Executor executor, @NotNull OnFailureListener listener) {
    task.addOnFailureListener(executor, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCompleteListener(@NotNull OnCompleteListener<TaskSnapshot> listener) {
    task.addOnCompleteListener(listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCompleteListener(@NotNull Activity activity, @NotNull OnCompleteListener<TaskSnapshot> listener) {
    task.addOnCompleteListener(activity, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCompleteListener(@NotNull Executor executor, @NotNull OnCompleteListener<TaskSnapshot> listener) {
    task.addOnCompleteListener(executor, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCanceledListener(@NotNull OnCanceledListener listener) {
    task.addOnCanceledListener(listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCanceledListener(@NotNull Activity activity, @NotNull OnCanceledListener listener) {
    task.addOnCanceledListener(activity, listener);
    return this;
  }

  @NotNull
  @Override
  public UploadTask addOnCanceledListener(@NotNull Executor executor, @NotNull OnCanceledListener listener) {
    task.addOnCanceledListener(executor, listener);
    return this;
  }

  @NotNull
  @Override
  public <R> Task<R> continueWith(@NotNull Continuation<TaskSnapshot, R> continuation) {
    return task.continueWith(continuation);
  }

  @NotNull
  @Override
  public <R> Task<R> continueWith(@NotNull Executor executor, @NotNull Continuation<TaskSnapshot, R> continuation) {
    return task.continueWith(executor, continuation);
  }

  @NotNull
  @Override
  public <R> Task<R> continueWithTask(@NotNull Continuation<TaskSnapshot, Task<R>> continuation) {
    return task.continueWithTask(continuation);
  }

  @NotNull
  @Override
  public <R> Task<R> continueWithTask(@NotNull Executor executor, @NotNull Continuation<TaskSnapshot, Task<R>> continuation) {
    return task.continueWithTask(executor, continuation);
  }

  @NotNull
  @Override
  public <R> Task<R> onSuccessTask(@NotNull SuccessContinuation<TaskSnapshot, R> continuation) {
    return task.onSuccessTask(continuation);
  }

  @NotNull
  @Override
  public <R> Task<R> onSuccessTask(@NotNull Executor executor, @NotNull SuccessContinuation<TaskSnapshot, R> continuation) {
    return task.onSuccessTask(executor, continuation);
  }
}
