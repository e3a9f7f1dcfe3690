// Stand-in for the ChannelIO support-chat SDK (not served by any registry): messenger language.
package com.zoyi.channel.plugin.android.open.option;

public enum Language {
  KOREAN,
  ENGLISH,
  JAPANESE
}
