// Stand-in for the ChannelIO support-chat SDK (not served by any registry): profile properties
// sent with boot().
package com.zoyi.channel.plugin.android.open.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Profile {
  private final Map<String, Object> properties = new LinkedHashMap<>();

  private Profile() {}

  @NotNull
  public static Profile create() {
    return new Profile();
  }

  @NotNull
  public Profile setProperty(@NotNull String key, @Nullable Object value) {
    properties.put(key, value);
    return this;
  }

  @NotNull
  public Map<String, Object> getProperties() {
    return Collections.unmodifiableMap(properties);
  }
}
