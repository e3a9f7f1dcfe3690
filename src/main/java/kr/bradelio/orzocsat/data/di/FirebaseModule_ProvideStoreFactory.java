/*
 * Supplies the FirebaseFirestore instance obtained from FirebaseModule.INSTANCE and rejects null
 * with NullPointerException.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideStoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideStore();
  }

  public static FirebaseModule_ProvideStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideStore() {
    return Preconditions.checkNotNullFromProvides(FirebaseModule.INSTANCE.provideStore());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on first use of InstanceHolder; the JVM's class-initialization rules make it
     * a single shared factory, even with concurrent callers.
     */
    private static final FirebaseModule_ProvideStoreFactory INSTANCE = new FirebaseModule_ProvideStoreFactory();
  }
}
