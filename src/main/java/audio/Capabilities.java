/*
 * A snapshot of the encodings and channel counts that one AudioDeviceInfo reports. Because the
 * constructor is private, it can only be built through fromRoute.
 */
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

/**
 * The encodings and channel counts an audio device supports.
 */
public final class Capabilities {
    public final int[] encodings, channelCounts;

    private Capabilities(int[] encodings, int[] channelCounts) {
        this.encodings = encodings;
        this.channelCounts = channelCounts;
    }

    /**
     * Both arrays are read straight from the device, so a null device throws a
     * NullPointerException.
     */
    public static Capabilities fromRoute(Context context, common.AudioAttributes attributes, AudioDeviceInfo device) {
        return new Capabilities(device.getEncodings(), device.getChannelCounts());
    }
}
