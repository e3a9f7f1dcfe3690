// Stand-in for the ChannelIO support-chat SDK (not served by any registry): boot settings.
package com.zoyi.channel.plugin.android.open.config;

import com.zoyi.channel.plugin.android.open.model.Profile;
import com.zoyi.channel.plugin.android.open.option.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The public ChannelIO BootConfig has more settings, such as setMemberHash; this stub keeps only
 * plugin key, member id, profile and language.
 */
public class BootConfig {
  private final String pluginKey;
  private String memberId;
  private Profile profile;
  private Language language;

  private BootConfig(String pluginKey) {
    this.pluginKey = pluginKey;
  }

  @NotNull
  public static BootConfig create(@NotNull String pluginKey) {
    return new BootConfig(pluginKey);
  }

  @NotNull
  public BootConfig setMemberId(@Nullable String memberId) {
    this.memberId = memberId;
    return this;
  }

  @NotNull
  public BootConfig setProfile(@Nullable Profile profile) {
    this.profile = profile;
    return this;
  }

  @NotNull
  public BootConfig setLanguage(@Nullable Language language) {
    this.language = language;
    return this;
  }

  @NotNull
  public String getPluginKey() {
    return pluginKey;
  }

  @Nullable
  public String getMemberId() {
    return memberId;
  }

  @Nullable
  public Profile getProfile() {
    return profile;
  }

  @Nullable
  public Language getLanguage() {
    return language;
  }
}
