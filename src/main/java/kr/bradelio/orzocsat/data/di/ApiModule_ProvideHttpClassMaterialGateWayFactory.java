/*
 * Assembles ClassMaterialsGateWay from FirebaseAuth and a Ktor HttpClient. Both Providers are
 * stored by the constructor and resolved together in get(). The static provider then passes the
 * pair to ApiModule.INSTANCE and rejects a null return.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.ClassMaterialsGateWay;

public final class ApiModule_ProvideHttpClassMaterialGateWayFactory implements Factory<ClassMaterialsGateWay> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> httpClientProvider;

  public ApiModule_ProvideHttpClassMaterialGateWayFactory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> httpClientProvider) {
    this.authProvider = authProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ClassMaterialsGateWay get() {
    // Java evaluates arguments left to right, so FirebaseAuth is resolved before HttpClient. Both
    // are resolved anew on every call.
    return provideHttpClassMaterialGateWay(authProvider.get(), httpClientProvider.get());
  }

  public static ApiModule_ProvideHttpClassMaterialGateWayFactory create(
      Provider<FirebaseAuth> authProvider, Provider<HttpClient> httpClientProvider) {
    return new ApiModule_ProvideHttpClassMaterialGateWayFactory(authProvider, httpClientProvider);
  }

  /**
   * Argument order matches the module method, auth first and then the client; swapping Providers
   * in create() would not compile because the types differ.
   */
  public static ClassMaterialsGateWay provideHttpClassMaterialGateWay(FirebaseAuth auth,
      HttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideHttpClassMaterialGateWay(auth, httpClient));
  }
}
