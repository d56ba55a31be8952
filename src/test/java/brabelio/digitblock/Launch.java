/*
 * Starts MyApp under Robolectric from a reset state, so that each test sees a first launch even
 * though the game keeps its state in static fields of GameState, AppState and RenderState. Tests
 * then move time only through idle, which advances the main looper's clock and runs the tasks due
 * by then, and send input through tap or touch.
 */
package brabelio.digitblock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.settings.GameState;
import game.AppState;
import game.RenderState;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Launches MyApp as Android does, from the state a new process starts with.
 */
final class Launch {
    /**
     * Holds the last activity's controller so that a test can recreate the activity.
     */
    static ActivityController<MyApp> controller;

    static MyApp start(boolean connected) {
        // Static fields keep their values from one test to the next within the same class loader,
        // so the fields the game reads at launch are set back here before the activity is built.
        GameState.currentScreen = 0;
        GameState.controlsEnabled = false;
        GameState.paused = false;
        // Speed 2 is the starting speed; SettingsTest expects it to be saved as PLAYER_LEVEL 2.
        GameState.gameSpeed = 2;
        Arrays.fill(GameState.levels, 0);
        Arrays.fill(GameState.scores, 0);
        RenderState.turnStart = 0;
        AppState.talkShown = false;
        AppState.bombCount = 0;
        AppState.touching = false;
        AppState.soundEffect = AppState.musicEffect = AppState.voiceEffect = true;
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // true gives a connected Wi-Fi network; false leaves no active network, which the
        // no-internet test relies on.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        // setup() takes the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MyApp.class).setup();
        return controller.get();
    }

    /**
     * Past the title, and a touch on the board starts play.
     */
    static MyApp play() {
        MyApp app = start(true);
        // 3.1 s is past the 3 s title, so the tap lands on screen 1, which starts play.
        idle(3100);
        tap(app.findViewById(R.id.image_view), 400, 240);
        return app;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MotionEvent touch(int action, float x, float y) {
        // downTime and eventTime are 0 and metaState is 0; only the action and the position matter
        // here.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    static void tap(View view, float x, float y) {
        // A down followed by an up lets a clickable view's onTouchEvent treat the pair as a click.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }
}
