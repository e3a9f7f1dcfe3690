/*
 * Provides an ORZOMaterialExplorerService from an Algolia ClientSearch, taken from an injected
 * provider on each get() call and passed to ServiceModule.INSTANCE. Only the client provider is
 * stored here, so no service instance carries over between calls.
 */
package kr.bradelio.orzocsat.data.di;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService;

public final class ServiceModule_ProvideMaterialExplorerServiceFactory implements Factory<ORZOMaterialExplorerService> {
  private final Provider<ClientSearch> algoliaClientProvider;

  public ServiceModule_ProvideMaterialExplorerServiceFactory(
      Provider<ClientSearch> algoliaClientProvider) {
    this.algoliaClientProvider = algoliaClientProvider;
  }

  @Override
  public ORZOMaterialExplorerService get() {
    return provideMaterialExplorerService(algoliaClientProvider.get());
  }

  public static ServiceModule_ProvideMaterialExplorerServiceFactory create(
      Provider<ClientSearch> algoliaClientProvider) {
    return new ServiceModule_ProvideMaterialExplorerServiceFactory(algoliaClientProvider);
  }

  public static ORZOMaterialExplorerService provideMaterialExplorerService(
      ClientSearch algoliaClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMaterialExplorerService(algoliaClient));
  }
}
