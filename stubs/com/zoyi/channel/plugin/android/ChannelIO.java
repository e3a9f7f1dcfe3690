// Stand-in for the ChannelIO support-chat SDK (not served by any registry): an in-process
// support-chat service with no network. initialize() and boot() always succeed (boot calls back
// at once with BootStatus.SUCCESS and a User for the member id); showMessenger() records the call
// and tells the listener. Tests read getShowMessengerCountForTest() / getLastBootConfigForTest()
// and reset with clearForTest().
package com.zoyi.channel.plugin.android;

import android.app.Activity;
import android.app.Application;
import com.zoyi.channel.plugin.android.open.callback.BootCallback;
import com.zoyi.channel.plugin.android.open.config.BootConfig;
import com.zoyi.channel.plugin.android.open.enumerate.BootStatus;
import com.zoyi.channel.plugin.android.open.listener.ChannelPluginListener;
import com.zoyi.channel.plugin.android.open.model.User;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelIO {
  private static boolean initialized;
  private static boolean booted;
  private static BootConfig lastBootConfig;
  private static ChannelPluginListener listener;
  private static int showMessengerCount;

  private ChannelIO() {}

  public static synchronized void initialize(@NotNull Application application) {
    initialized = true;
  }

  public static void boot(@NotNull BootConfig bootConfig, @Nullable BootCallback callback) {
    BootStatus status;
    synchronized (ChannelIO.class) {
      status = initialized ? BootStatus.SUCCESS : BootStatus.NOT_INITIALIZED;
      if (initialized) {
        booted = true;
        lastBootConfig = bootConfig;
      }
    }
    if (callback != null) {
      callback.onComplete(status, status == BootStatus.SUCCESS ? new User(bootConfig.getMemberId()) : null);
    }
  }

  public static synchronized boolean isBooted() {
    return booted;
  }

  public static synchronized void setListener(@Nullable ChannelPluginListener newListener) {
    listener = newListener;
  }

  public static synchronized void clearListener() {
    listener = null;
  }

  public static void showMessenger(@NotNull Activity activity) {
    ChannelPluginListener current;
    synchronized (ChannelIO.class) {
      if (!booted) {
        return;
      }
      showMessengerCount++;
      current = listener;
    }
    if (current != null) {
      current.onShowMessenger();
    }
  }

  /** Test-only: how many times showMessenger opened the messenger. */
  public static synchronized int getShowMessengerCountForTest() {
    return showMessengerCount;
  }

  /** Test-only: the settings of the last successful boot, or null. */
  @Nullable
  public static synchronized BootConfig getLastBootConfigForTest() {
    return lastBootConfig;
  }

  /** Test-only: back to the state before initialize(). */
  public static synchronized void clearForTest() {
    initialized = false;
    booted = false;
    lastBootConfig = null;
    listener = null;
    showMessengerCount = 0;
  }
}
