/*
 * Supplies SearchPDFExtensionUseCase instances wired to an Algolia search client. create wraps the
 * client provider, and get reads it and passes the client to newInstance, which runs the
 * constructor.
 */
package kr.bradelio.orzocsat.usecase.userPLS;

import com.algolia.search.client.ClientSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPDFExtensionUseCase_Factory implements Factory<SearchPDFExtensionUseCase> {
  private final Provider<ClientSearch> algoliaClientProvider;

  public SearchPDFExtensionUseCase_Factory(Provider<ClientSearch> algoliaClientProvider) {
    this.algoliaClientProvider = algoliaClientProvider;
  }

  @Override
  public SearchPDFExtensionUseCase get() {
    // The client is fetched again on each get, so the factory itself holds no client.
    return newInstance(algoliaClientProvider.get());
  }

  public static SearchPDFExtensionUseCase_Factory create(
      Provider<ClientSearch> algoliaClientProvider) {
    return new SearchPDFExtensionUseCase_Factory(algoliaClientProvider);
  }

  public static SearchPDFExtensionUseCase newInstance(ClientSearch algoliaClient) {
    return new SearchPDFExtensionUseCase(algoliaClient);
  }
}
