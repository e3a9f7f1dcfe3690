// Stand-in for the ChannelIO support-chat SDK (not served by any registry): result of boot().
package com.zoyi.channel.plugin.android.open.callback;

import com.zoyi.channel.plugin.android.open.enumerate.BootStatus;
import com.zoyi.channel.plugin.android.open.model.User;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BootCallback {
  void onComplete(@NotNull BootStatus bootStatus, @Nullable User user);
}
