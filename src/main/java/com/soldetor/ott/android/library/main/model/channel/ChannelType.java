/*
 * Gson maps the JSON strings "Radio" and "TV" to these constants.
 */
package com.soldetor.ott.android.library.main.model.channel;

import com.google.gson.annotations.SerializedName;

public enum ChannelType {
    @SerializedName("Radio")
    RADIO,
    @SerializedName("TV")
    TV
}
