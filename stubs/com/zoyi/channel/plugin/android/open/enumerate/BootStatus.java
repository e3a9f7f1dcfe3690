// Stand-in for the ChannelIO support-chat SDK (not served by any registry): outcome of boot().
package com.zoyi.channel.plugin.android.open.enumerate;

import org.jetbrains.annotations.NotNull;

public enum BootStatus {
  SUCCESS("SUCCESS"),
  NOT_INITIALIZED("NOT_INITIALIZED"),
  NETWORK_TIMEOUT("NETWORK_TIMEOUT");

  private final String value;

  BootStatus(String value) {
    this.value = value;
  }

  @NotNull
  public String toValue() {
    return value;
  }
}
