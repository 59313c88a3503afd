/*
 * Holds the context and audio attributes fixed at construction, plus the device that audio is
 * routed to and the latest Capabilities. onCapabilitiesChanged replaces the stored capabilities
 * outright and keeps no older value.
 */
package audio;

import android.content.Context;
import android.media.AudioDeviceInfo;

/**
 * Keeps the routed device and the audio capabilities computed for it.
 */
public final class CapabilitiesReceiver {
    public final Context context;
    public final common.AudioAttributes attributes;
    public AudioDeviceInfo routedDevice;
    public Capabilities capabilities;

    public CapabilitiesReceiver(Context context, common.AudioAttributes attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    public void onCapabilitiesChanged(Capabilities capabilities) {
        this.capabilities = capabilities;
    }
}
