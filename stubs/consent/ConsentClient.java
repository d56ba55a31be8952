package consent;

import android.content.Context;

import tasks.ConsentInfo;

/**
 * Stand-in for the consent service's client (not served by our registries; no service is asked):
 * it keeps what the game gives it, and its answer is that consent is not required.
 */
public final class ConsentClient {
    public static int scale;
    /**
     * The ids of the hints the game shows now and then.
     */
    public static int[] messageIds;

    public static ConsentClient create(Context context) {
        return new ConsentClient();
    }

    public ConsentInfo requestInfo() {
        return new ConsentInfo(false);
    }
}
