/*
 * Static holder for what the activity, the loop and the listeners share, plus helpers that act on
 * it. save persists the launch counters, the effect flags gate sound, music and speech, and the
 * touch fields carry the finger position to BoardRenderer. promptRate and showRewardedAd both lead
 * into the private startGame, which puts the board on screen 2 with controls off so BoardRenderer
 * plays. releaseEngine stops everything posted to handler and shuts speech down. prefs, handler,
 * tts and bombTimer must be assigned before the helpers that use them run.
 */
package game;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.RewardedVideo;

import app.settings.BombTimerTask;
import app.settings.CancelClickListener;
import app.settings.GameState;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import core.RateListener;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Random;

/**
 * The state the activity, the loop and the listeners share: launch data, settings, touch and the
 * outside services.
 */
public class AppState {
    public static Resources resources;
    public static SharedPreferences prefs;
    public static AssetManager assets;
    public static Handler handler;
    public static TextToSpeech tts;
    public static final Random random = new Random();
    public static final Point displaySize = new Point();
    /**
     * Both formats take the default locale when the class loads: one shows date and time, the
     * history one shows the date only.
     */
    public static final DateFormat dateFormat = DateFormat.getDateTimeInstance(),
            historyDateFormat = DateFormat.getDateInstance();
    public static String appName, versionName, packageName, playerFlag;
    public static long startTime, elapsed, totalTime, firstLaunch, launchCount;
    public static int titleRes, stage, sampleRate, framesPerBuffer, minBufferSize;
    public static boolean initialized;
    public static boolean soundEffect = true, musicEffect = true, voiceEffect = true;
    public static BombTimerTask bombTimer;
    /**
     * Above 0 while a game runs.
     */
    public static long bombCount;
    /**
     * offerEnabled: the consent service allows the video offer. talkShown: a talk that stays until
     * it is touched away.
     */
    public static boolean offerEnabled, talkShown;
    public static int touchX, touchY;
    public static float lastTouchY;
    public static boolean dragging, touching;
    public static int boardWidth, boardHeight, screenWidth, boardRight;

    /**
     * This counts consecutive loop frames with no talk visible, for showHint.
     */
    private static int quietFrames;

    public static void save() {
        // apply writes the two values in the background without waiting.
        prefs.edit().putLong("FIRST_LAUNCH", firstLaunch).putLong("LAUNCH_COUNT", launchCount).apply();
    }

    /**
     * The flag of a two-letter country code: its two regional indicator symbols.
     */
    public static String regionFor(String code) {
        // The letter's offset from 'A' shifts the base regional indicator: "DE" gives U+1F1E9 then
        // U+1F1EA. Both characters must be uppercase A to Z for a valid flag.
        return new StringBuilder().appendCodePoint(0x1F1E6 + code.charAt(0) - 'A')
                .appendCodePoint(0x1F1E6 + code.charAt(1) - 'A').toString();
    }

    public static String formatNumber(int number) {
        // Uses the default locale's grouping, so 12345 shows as "12,345" in English.
        return NumberFormat.getIntegerInstance().format(number);
    }

    public static void speak(String text, int queueMode) {
        // Nothing is spoken while voice is off or before tts is set.
        if (voiceEffect && tts != null) {
            tts.speak(text, queueMode, null, null);
        }
    }

    public static void showMessage(MyApp app, String text, int duration, int offset) {
        Toast toast = Toast.makeText(app, text, duration);
        toast.setGravity(Gravity.CENTER, 0, offset);
        toast.show();
    }

    /**
     * Shows the hint as a talk once no talk has been on screen for 1500 loop frames (30 s).
     */
    public static void showHint(MyApp app, int stringId, boolean speak) {
        // A visible talk resets the count, so the 1500 frames must be consecutive.
        if (app.talkView.getVisibility() == View.VISIBLE) {
            quietFrames = 0;
        } else if (++quietFrames >= 1500) {
            quietFrames = 0;
            app.showTalk(random.nextInt(8), 150, app.getString(stringId), speak);
        }
    }

    /**
     * Hides the talk and the "+N" view of the activity that the bomb timer belongs to.
     */
    public static void resetOverlay() {
        // bombTimer must be set, since its activity is the one whose views are hidden.
        bombTimer.app.talkView.setVisibility(View.INVISIBLE);
        bombTimer.app.addValueView.setVisibility(View.INVISIBLE);
        talkShown = false;
    }

    /**
     * Asks for a rating when askAlways, or once per launch from the third launch on; then starts the
     * next game when startNext.
     */
    public static void promptRate(MyApp app, GameEngine game, boolean startNext, boolean askAlways) {
        // && binds first, so this reads askAlways, or the third launch and later with stage 0.
        // Setting stage to 1 keeps the automatic prompt from repeating while it stays 1.
        if (askAlways || launchCount >= 3 && stage == 0) {
            stage = 1;
            new AlertDialog.Builder(app)
                    .setTitle(R.string.rate_this)
                    .setMessage(app.getString(R.string.like_this))
                    .setNegativeButton(R.string.button_nope, CancelClickListener.INSTANCE)
                    .setPositiveButton(R.string.rate_this, new RateListener(app))
                    .create().show();
        }
        // Unlike showRewardedAd, this path zeroes score and rows and resets the level before
        // starting.
        if (startNext) {
            game.score = 0;
            game.level = 1;
            game.rows = 0;
            startGame();
        }
    }

    /**
     * Plays a rewarded video; its reward goes on with the game from a fresh board, keeping the
     * score and level.
     */
    public static void showRewardedAd(MyApp app, GameEngine game, boolean startNext, boolean askAlways) {
        // The board restarts only when RewardedVideo runs the callback and startNext is set.
        RewardedVideo.show(app, () -> {
            if (startNext) {
                startGame();
            }
        });
    }

    private static void startGame() {
        // controlsEnabled false with screen 2 is exactly what BoardRenderer.refresh treats as
        // play.
        MyApp.ResetGameState();
        GameState.controlsEnabled = false;
        GameState.currentScreen = 2;
        bombCount = 1;
    }

    /**
     * Ends the loop and shuts speech down.
     */
    public static void releaseEngine(GameEngine game) {
        // A null token makes removeCallbacksAndMessages drop every pending callback and message.
        // The null checks allow a call before setup.
        appName = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (tts != null) {
            tts.shutdown();
        }
    }
}
