/*
 * Gives Dagger a Ktor HttpClient built by KtorModule.INSTANCE; with no inputs, the factory is
 * stateless.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.ktor.client.HttpClient;

public final class KtorModule_ProvideKtorHttpClientFactory implements Factory<HttpClient> {
  @Override
  public HttpClient get() {
    return provideKtorHttpClient();
  }

  public static KtorModule_ProvideKtorHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpClient provideKtorHttpClient() {
    return Preconditions.checkNotNullFromProvides(KtorModule.INSTANCE.provideKtorHttpClient());
  }

  /**
   * Lazy holder: INSTANCE is built once, when create() first touches this nested class, and every
   * later create() returns that same object.
   */
  private static final class InstanceHolder {
    private static final KtorModule_ProvideKtorHttpClientFactory INSTANCE = new KtorModule_ProvideKtorHttpClientFactory();
  }
}
