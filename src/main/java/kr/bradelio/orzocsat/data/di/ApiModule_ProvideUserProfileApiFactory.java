/*
 * Provides UserProfileGateWay through provideUserProfileApi, combining FirebaseAuth with a Ktor
 * HttpClient. The two Providers are captured by the constructor and read in get(). The static
 * method calls ApiModule.INSTANCE and guards against a null return.
 */
package kr.bradelio.orzocsat.data.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.UserProfileGateWay;

public final class ApiModule_ProvideUserProfileApiFactory implements Factory<UserProfileGateWay> {
  private final Provider<FirebaseAuth> authProvider;

  private final Provider<HttpClient> clientProvider;

  public ApiModule_ProvideUserProfileApiFactory(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> clientProvider) {
    this.authProvider = authProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserProfileGateWay get() {
    // Resolves auth first, then the client, and does so on each call, so the module receives
    // whatever those Providers yield at that moment.
    return provideUserProfileApi(authProvider.get(), clientProvider.get());
  }

  public static ApiModule_ProvideUserProfileApiFactory create(Provider<FirebaseAuth> authProvider,
      Provider<HttpClient> clientProvider) {
    return new ApiModule_ProvideUserProfileApiFactory(authProvider, clientProvider);
  }

  /**
   * Parameter order mirrors the module method; the check throws NullPointerException instead of
   * returning null.
   */
  public static UserProfileGateWay provideUserProfileApi(FirebaseAuth auth, HttpClient client) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserProfileApi(auth, client));
  }
}
