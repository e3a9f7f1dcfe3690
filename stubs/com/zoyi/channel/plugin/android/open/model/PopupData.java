// Stand-in for the ChannelIO support-chat SDK (not served by any registry): an in-app popup
// message; the stand-in never receives any.
package com.zoyi.channel.plugin.android.open.model;

public class PopupData {
  private PopupData() {}
}
