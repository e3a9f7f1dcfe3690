// Stand-in for the ChannelIO support-chat SDK (not served by any registry): the booted member.
package com.zoyi.channel.plugin.android.open.model;

import org.jetbrains.annotations.Nullable;

public class User {
  private final String memberId;

  public User(@Nullable String memberId) {
    this.memberId = memberId;
  }

  @Nullable
  public String getMemberId() {
    return memberId;
  }
}
