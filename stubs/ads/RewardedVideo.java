package ads;

import android.app.Activity;

/**
 * Stand-in for the ad service's rewarded video (no ad is fetched or shown): it has a video at once
 * and reports it watched, so the reward runs.
 */
public final class RewardedVideo {
    public static void show(Activity activity, Runnable reward) {
        reward.run();
    }
}
