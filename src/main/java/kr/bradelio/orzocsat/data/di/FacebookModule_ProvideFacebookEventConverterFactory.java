/*
 * Provides an EventConverter from FacebookModule.INSTANCE; it needs no inputs, so the factory has
 * no state and one instance is shared.
 */
package kr.bradelio.orzocsat.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.bradelio.orzocsat.util.manager.EventConverter;

public final class FacebookModule_ProvideFacebookEventConverterFactory implements Factory<EventConverter> {
  @Override
  public EventConverter get() {
    return provideFacebookEventConverter();
  }

  public static FacebookModule_ProvideFacebookEventConverterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventConverter provideFacebookEventConverter() {
    return Preconditions.checkNotNullFromProvides(FacebookModule.INSTANCE.provideFacebookEventConverter());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only on first access to this nested class, and class
   * initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final FacebookModule_ProvideFacebookEventConverterFactory INSTANCE = new FacebookModule_ProvideFacebookEventConverterFactory();
  }
}
