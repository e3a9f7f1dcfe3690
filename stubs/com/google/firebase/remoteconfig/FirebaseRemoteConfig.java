// Stand-in for the Firebase Remote Config SDK (not served by any registry): a config service with
// no remote values. Values come from the in-app defaults only: setDefaultsAsync(@XmlRes id) reads
// the <defaultsMap><entry><key/><value/></entry></defaultsMap> resource with the application
// Context (the initialised FirebaseApp's, else the current Application's). fetchAndActivate()
// succeeds with false, since nothing new is ever activated. Getters follow the real defaults for
// missing keys ("", false, 0, 0.0). One instance per process.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlPullParser;

/**
 * Keeps only the defaults map, which setDefaultsAsync fills and every getter reads. Unlike the
 * real service, each Task it returns is already complete when it is returned, and the stored
 * settings change nothing.
 */
public class FirebaseRemoteConfig {
  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig() {}

  @NotNull
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  @NotNull
  public synchronized Task<Void> setConfigSettingsAsync(@NotNull FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  @NotNull
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> parsed = new HashMap<>();
    try (XmlResourceParser parser = applicationContext().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName()) && key != null) {
            parsed.put(key, value == null ? "" : value);
            key = null;
            value = null;
          }
          tag = null;
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      defaults.clear();
      defaults.putAll(parsed);
    }
    return Tasks.forResult(null);
  }

  @NotNull
  public Task<Boolean> fetchAndActivate() {
    return Tasks.forResult(false);
  }

  @NotNull
  public synchronized String getString(@NotNull String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(@NotNull String key) {
    String value = getString(key).trim();
    if (TRUE.matcher(value).matches()) {
      return true;
    }
    // A value that is neither true-like nor false-like throws here, whereas the real getter
    // returns the static default false instead. getLong and getDouble below differ in the same
    // way, throwing where the real getters return 0.
    if (!FALSE.matcher(value).matches()) {
      throw new IllegalArgumentException(String.format(Locale.US,
          "[Value: %s] cannot be converted to a boolean.", value));
    }
    return false;
  }

  public long getLong(@NotNull String key) {
    String value = getString(key).trim();
    try {
      return value.isEmpty() ? 0L : Long.parseLong(value);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format(Locale.US, "[Value: %s] cannot be converted to a long.", value));
    }
  }

  public double getDouble(@NotNull String key) {
    String value = getString(key).trim();
    try {
      return value.isEmpty() ? 0.0 : Double.parseDouble(value);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format(Locale.US, "[Value: %s] cannot be converted to a double.", value));
    }
  }

  @NotNull
  public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
    Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
    Set<Map.Entry<String, String>> entries = defaults.entrySet();
    for (Map.Entry<String, String> entry : entries) {
      String value = entry.getValue();
      all.put(entry.getKey(), () -> value);
    }
    return Collections.unmodifiableMap(all);
  }

  private static Context applicationContext() throws ReflectiveOperationException {
    try {
      return FirebaseApp.getInstance().getApplicationContext();
    } catch (IllegalStateException notInitialised) {
      Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      if (application == null) {
        throw notInitialised;
      }
      return (Context) application;
    }
  }
}
