// Stand-in for the ChannelIO support-chat SDK (not served by any registry): messenger events; the
// stand-in only calls onShowMessenger, from ChannelIO.showMessenger().
package com.zoyi.channel.plugin.android.open.listener;

import com.zoyi.channel.plugin.android.open.model.PopupData;
import java.util.Map;
import org.jetbrains.annotations.NotNull;

public interface ChannelPluginListener {
  void onBadgeChanged(int count);

  void onChatCreated(@NotNull String chatId);

  boolean onUrlClicked(@NotNull String url);

  boolean onPushNotificationClicked(@NotNull String chatId);

  void onHideMessenger();

  void onShowMessenger();

  void onFollowUpChanged(@NotNull Map<String, String> data);

  void onPopupDataReceived(@NotNull PopupData popupData);
}
