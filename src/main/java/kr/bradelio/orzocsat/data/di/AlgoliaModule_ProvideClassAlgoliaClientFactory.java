/*
 * Exposes the class-side Algolia ClientSearch to the dependency graph by asking
 * AlgoliaModule.INSTANCE for it on each get(). It needs no inputs, so one shared factory object
 * serves every caller.
 */
package kr.bradelio.orzocsat.data.di;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlgoliaModule_ProvideClassAlgoliaClientFactory implements Factory<ClientSearch> {
  @Override
  public ClientSearch get() {
    return provideClassAlgoliaClient();
  }

  public static AlgoliaModule_ProvideClassAlgoliaClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientSearch provideClassAlgoliaClient() {
    return Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.provideClassAlgoliaClient());
  }

  /**
   * The nested holder class means the shared factory is not built until create() first reads
   * INSTANCE, and JVM class initialization builds it only once.
   */
  private static final class InstanceHolder {
    private static final AlgoliaModule_ProvideClassAlgoliaClientFactory INSTANCE = new AlgoliaModule_ProvideClassAlgoliaClientFactory();
  }
}
