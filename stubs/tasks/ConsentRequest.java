package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for how the consent service delivers its answer: DEFAULT delivers on the main thread.
 */
public final class ConsentRequest {
    public static final ConsentRequest DEFAULT = new ConsentRequest(new Handler(Looper.getMainLooper()));

    final Handler handler;

    private ConsentRequest(Handler handler) {
        this.handler = handler;
    }
}
