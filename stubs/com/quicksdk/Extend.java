// Stand-in for the QuickSDK channel SDK (sign-in and billing), which no registry serves.
package com.quicksdk;

public class Extend {
    /** The stand-in channel's number. */
    public static final int CHANNEL_TYPE = 7;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        // Always 7 in this stub, unlike QuickSDK, which reports the packaged channel.
        return CHANNEL_TYPE;
    }
}
