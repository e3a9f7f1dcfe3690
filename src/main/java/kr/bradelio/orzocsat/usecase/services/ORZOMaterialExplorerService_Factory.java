/*
 * Produces ORZOMaterialExplorerService objects from a provider of Algolia's ClientSearch. get()
 * resolves the client and routes it through newInstance, the same path open to callers that
 * already hold a client.
 */
package kr.bradelio.orzocsat.usecase.services;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ORZOMaterialExplorerService_Factory implements Factory<ORZOMaterialExplorerService> {
  private final Provider<ClientSearch> algoliaClientProvider;

  public ORZOMaterialExplorerService_Factory(Provider<ClientSearch> algoliaClientProvider) {
    this.algoliaClientProvider = algoliaClientProvider;
  }

  @Override
  public ORZOMaterialExplorerService get() {
    // The provider is asked again on each call, so whether services share one client depends on
    // how that provider is bound.
    return newInstance(algoliaClientProvider.get());
  }

  public static ORZOMaterialExplorerService_Factory create(
      Provider<ClientSearch> algoliaClientProvider) {
    return new ORZOMaterialExplorerService_Factory(algoliaClientProvider);
  }

  public static ORZOMaterialExplorerService newInstance(ClientSearch algoliaClient) {
    return new ORZOMaterialExplorerService(algoliaClient);
  }
}
