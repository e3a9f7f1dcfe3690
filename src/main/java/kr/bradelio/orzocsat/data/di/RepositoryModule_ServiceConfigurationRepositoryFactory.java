/*
 * Provides the ServiceConfigurationRepository, whose only input is a FirebaseFirestore, with no
 * FirebaseAuth involved. get() resolves the Firestore provider on every call and forwards the
 * instance to serviceConfigurationRepository on RepositoryModule.INSTANCE. Only the provider is
 * stored here.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository;

public final class RepositoryModule_ServiceConfigurationRepositoryFactory implements Factory<ServiceConfigurationRepository> {
  private final Provider<FirebaseFirestore> storeProvider;

  public RepositoryModule_ServiceConfigurationRepositoryFactory(
      Provider<FirebaseFirestore> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public ServiceConfigurationRepository get() {
    return serviceConfigurationRepository(storeProvider.get());
  }

  public static RepositoryModule_ServiceConfigurationRepositoryFactory create(
      Provider<FirebaseFirestore> storeProvider) {
    return new RepositoryModule_ServiceConfigurationRepositoryFactory(storeProvider);
  }

  public static ServiceConfigurationRepository serviceConfigurationRepository(
      FirebaseFirestore store) {
    // checkNotNullFromProvides throws a NullPointerException when the module gives back null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.serviceConfigurationRepository(store));
  }
}
