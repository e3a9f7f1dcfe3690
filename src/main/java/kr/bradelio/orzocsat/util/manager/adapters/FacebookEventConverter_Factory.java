/*
 * Supplies FacebookEventConverter instances, whose constructor takes no arguments.
 */
package kr.bradelio.orzocsat.util.manager.adapters;

import dagger.internal.Factory;

public final class FacebookEventConverter_Factory implements Factory<FacebookEventConverter> {
  @Override
  public FacebookEventConverter get() {
    return newInstance();
  }

  public static FacebookEventConverter_Factory create() {
    // create always returns the one shared factory, but get still builds a new converter on every
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static FacebookEventConverter newInstance() {
    return new FacebookEventConverter();
  }

  /**
   * The JVM initializes this nested class on first use, so INSTANCE is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final FacebookEventConverter_Factory INSTANCE = new FacebookEventConverter_Factory();
  }
}
