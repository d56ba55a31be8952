/*
 * A Robolectric shadow for the hidden AudioSystem class that reports a 48000 Hz output rate and
 * 256 frames per buffer. With it, code that reads these audio properties gets numbers, where plain
 * Robolectric returns 0 and so null.
 */
package brabelio.digitblock;

import android.media.AudioSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Does the device's part for the host: a device reports its output sample rate and frames per
 * buffer, which Robolectric leaves at 0 (so AudioManager.getProperty answers null).
 */
@Implements(value = AudioSystem.class, isInAndroidSdk = false)
public class ShadowAudioSystem extends org.robolectric.shadows.ShadowAudioSystem {
    @Implementation
    protected static int getPrimaryOutputSamplingRate() {
        return 48000;
    }

    @Implementation
    protected static int getPrimaryOutputFrameCount() {
        return 256;
    }
}
