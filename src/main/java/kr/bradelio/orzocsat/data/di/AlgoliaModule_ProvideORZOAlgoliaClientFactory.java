/*
 * Hands out the ORZO Algolia ClientSearch through a stateless factory. Both get() and the static
 * provider defer to AlgoliaModule.INSTANCE, and create() always returns the same shared instance.
 */
package kr.bradelio.orzocsat.data.di;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlgoliaModule_ProvideORZOAlgoliaClientFactory implements Factory<ClientSearch> {
  @Override
  public ClientSearch get() {
    return provideORZOAlgoliaClient();
  }

  public static AlgoliaModule_ProvideORZOAlgoliaClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientSearch provideORZOAlgoliaClient() {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null client.
    return Preconditions.checkNotNullFromProvides(AlgoliaModule.INSTANCE.provideORZOAlgoliaClient());
  }

  private static final class InstanceHolder {
    private static final AlgoliaModule_ProvideORZOAlgoliaClientFactory INSTANCE = new AlgoliaModule_ProvideORZOAlgoliaClientFactory();
  }
}
