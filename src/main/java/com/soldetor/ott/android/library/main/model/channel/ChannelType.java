package com.soldetor.ott.android.library.main.model.channel;

import k5.c_2;

public enum ChannelType {
    @c_2("Radio")
    RADIO,
    @c_2("TV")
    TV
}
