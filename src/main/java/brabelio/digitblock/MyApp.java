/*
 * Hosts a falling-digit block game whose board, digit font and sound mixing run in a native
 * library, reached through the static native methods declared here. Setup is deferred until the
 * board image view is about to draw, because it needs that view's measured size. It then fills the
 * shared static holders AppState, RenderState and GameState, starts the sound engine and the
 * native board, and posts a GameLoopTask that drives play. Touch listeners on the board and on six
 * control buttons feed input back in. Lifecycle hooks save settings and timing, and the back key
 * pauses play behind an exit dialog that resumeGame later recovers from.
 */
package brabelio.digitblock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import consent.ConsentClient;

import core.ConsentListener;
import core.ExitListener;
import core.RateListener;
import core.TtsInitListener;

import game.AppState;
import game.GameEngine;
import game.RenderState;

import app.settings.BoardTouchListener;
import app.settings.BombTimerTask;
import app.settings.CancelClickListener;
import app.settings.ButtonTouchListener;
import app.settings.GameLoopTask;
import app.settings.GameState;

import java.util.Objects;

import tasks.ConsentInfo;
import tasks.ConsentRequest;

public class MyApp extends BaseActivity {
    /**
     * One bit per control button: index i holds 1 << i, so the six buttonViews entries get 1, 2,
     * 4, 8, 16 and 32 as their ButtonTouchListener bit.
     */
    public static final int[] POWERS_OF_TWO;

    static {
        POWERS_OF_TWO = new int[]{
                1, 2, 4, 8, 16, 32
        };
    }

    // Native game engine
    static {
        // Runs when the class is first initialized, so the library is linked before any native
        // method below can be called; if it cannot be loaded, class initialization fails.
        System.loadLibrary("brabelio");
    }

    public MyApp() {
    }

    /**
     * Native entry points into the loaded library. Their uses shown in this class are InitSound,
     * LoadSounds, GetCellRows, InitializeGame, IsNotPlaying and PlaySound.
     */
    public static native void AddBombs(int count);

    public static native void DropBomb(int arg1);

    public static native void FixCurrentBlock(int col, int row);

    public static native int GetBlockBottom();

    public static native int GetBlockLeft();

    public static native int GetBlockRight();

    public static native int GetBlockTop();

    public static native int GetCellColor(int value);

    /**
     * Read during setup, before cell size and column count are derived from it.
     */
    public static native int GetCellRows();

    public static native int GetCellValue(int col, int row);

    public static native int GetColumnBomb(int arg1);

    public static native int GetDequeSize();

    public static native int GetDigitLine();

    public static native int GetFontColor(int arg1);

    public static native int GetMatchCenter(int arg1);

    /**
     * Given the device output sample rate and frames per buffer, or the AppState defaults when no
     * AudioManager is available.
     */
    public static native void InitSound(int sampleRate, int framesPerBuffer);

    /**
     * Receives the column count that setup derives from the screen width and cell size.
     */
    public static native void InitializeGame(int columnCount);

    public static native boolean IsBlockEmpty();

    public static native boolean IsBoardFull();

    public static native boolean IsCellBomb(int col, int row);

    public static native boolean IsCellKnown(int arg1, int arg2);

    public static native boolean IsFontPixel(int arg1, int arg2, int arg3);

    public static native boolean IsNotPlaying(int soundId);

    public static native boolean IsQueueEmpty();

    public static native void LoadDigitFont(String arg1);

    public static native void LoadSounds(AssetManager assets);

    /**
     * A loop argument of 0 is passed for every call made from this class.
     */
    public static native void PlaySound(int soundId, int loop);

    public static native void PopOneDigit();

    public static native int RemoveCellRow();

    public static native void ResetGameState();

    public static native int StockCellRows(int arg1);

    public static native void TransformDigit(int bits);

    /**
     * Plays only when sound effects are enabled and that sound is not already playing, so rapid
     * repeated triggers never restart or stack it.
     */
    public static void playSoundIfIdle(int soundId) {
        if (AppState.soundEffect) {
            if (MyApp.IsNotPlaying(soundId)) {
                MyApp.PlaySound(soundId, 0);
            }
        }
    }

    /**
     * Hiding an overlay also resumes play through resumeGame, which either leaves the pause screen
     * or prompts for a rating.
     */
    public void hideTextView(View view) {
        // INVISIBLE, not GONE, so the view keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        this.resumeGame();
    }

    /**
     * Speech-bubble overlay; null until the pre-draw setup in onCreate assigns it.
     */
    public TextView talkView;
    public TextView addValueView;
    /**
     * Assigned near the end of setup, after the engine has been constructed.
     */
    public GameEngine game;
    /**
     * Filled during setup in the order left, right, mirror, flap, target, info; each index matches
     * the POWERS_OF_TWO entry passed to its touch listener.
     */
    public final TextView[] buttonViews = new TextView[6];

    /**
     * Builds an HTML bubble with a face emoji enlarged by five nested big tags, a line break, then
     * the message. faceIndex wraps modulo 8 and must be non-negative; 12, for example, picks entry
     * 4. The message goes into the HTML as is, so any markup in it is interpreted. duration is
     * only stored into RenderState.hintFrames; this method never hides the view.
     */
    public void showTalk(int faceIndex, int duration, String message, boolean speak) {
        String[] faces = {
                "\uD83D\uDC68", "\uD83D\uDE46", "\uD83D\uDC72", "\uD83D\uDE4B",
                "\uD83D\uDC6E", "\uD83D\uDE4D", "\uD83D\uDC73", "\uD83D\uDE4E"
        };
        StringBuilder sb = new StringBuilder("<big><big><big><big><big>");
        sb.append(faces[faceIndex % faces.length]);
        sb.append("</big></big></big></big></big>");
        sb.append("<br>");
        sb.append(message);

        talkView.setText(Html.fromHtml(sb.toString()));
        talkView.setVisibility(View.VISIBLE);

        // Speech is optional, so a bubble can be shown silently, as onBackPressed does.
        if (speak) {
            AppState.speak(message, 0);
        }
        RenderState.hintFrames = duration;
    }

    /**
     * Only shows the view; nothing in this class hides it again.
     */
    public void showAddValue(String value) {
        addValueView.setText(value);
        addValueView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_main);
        final ImageView imageView = this.findViewById(R.id.image_view);
        // View sizes are not known in onCreate, so all setup waits for the first pre-draw pass of
        // the board view.
        imageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver treeObserver = imageView.getViewTreeObserver();
                        // Calling methods on a dead observer throws IllegalStateException, so the
                        // listener bails out and lets drawing continue.
                        if (!treeObserver.isAlive()) {
                            return true;
                        }
                        // Removed first so the setup below runs once for this registration, not on
                        // every frame.
                        treeObserver.removeOnPreDrawListener(this);

                        MyApp app = MyApp.this;
                        int recreated = 0;

                        // A saved state means the activity is being recreated, for example after a
                        // configuration change, rather than freshly launched.
                        if (savedInstanceState != null) {
                            recreated = 1;
                        }
                        BombTimerTask timer = new BombTimerTask(app);
                        AppState.resources = app.getResources();
                        int[] previewBank = new int[]{0, 1, 0, 1};
                        GameEngine game = new GameEngine(app, AppState.resources, previewBank);
                        AppState.bombTimer = timer;
                        AppState.resources.getString(R.string.dollars_period);
                        AppState.resources.getBoolean(R.bool.small_screen);
                        // Same file name that Android uses for an app's default shared
                        // preferences.
                        AppState.prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", MODE_PRIVATE);
                        AppState.assets = app.getAssets();
                        app.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
                        Objects.requireNonNull(wm).getDefaultDisplay().getSize(AppState.displaySize);
                        AppState.firstLaunch = AppState.prefs.getLong("FIRST_LAUNCH", 0);
                        AppState.launchCount = AppState.prefs.getLong("LAUNCH_COUNT", 0);
                        // A stored value of 0 means no first launch was recorded, so the current
                        // time is recorded and saved.
                        if (AppState.firstLaunch == 0) {
                            AppState.firstLaunch = System.currentTimeMillis();
                            AppState.save();
                        }
                        // Only fresh launches are counted; a recreated activity reloads the count
                        // unchanged. For example, a third fresh start reads 2 and saves 3.
                        if (recreated == 0) {
                            AppState.launchCount++;
                            AppState.save();
                        }
                        AppState.packageName = app.getPackageName();
                        ApplicationInfo appInfo = app.getApplicationInfo();
                        int labelRes = appInfo.labelRes;
                        // A labelRes of 0 means the label is a literal string held in
                        // nonLocalizedLabel rather than a resource.
                        AppState.appName = labelRes == 0 ? appInfo.nonLocalizedLabel.toString() : AppState.resources.getString(labelRes);
                        try {
                            AppState.versionName = app.getPackageManager().getPackageInfo(AppState.packageName, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            // Falls back to an empty version name when the package lookup fails.
                            AppState.versionName = "";
                        }
                        TelephonyManager tel = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                        String country = null;
                        // Country is chosen from the SIM ISO code if it has two letters, otherwise
                        // the network ISO code, otherwise the locale's country, otherwise "US".
                        // Each result is uppercased, so a SIM code "de" becomes "DE".
                        if (tel != null) {
                            String networkCountry = tel.getSimCountryIso();
                            if (networkCountry != null && networkCountry.length() == 2) {
                                country = networkCountry.toUpperCase();
                            } else {
                                networkCountry = tel.getNetworkCountryIso();
                                if (networkCountry != null && networkCountry.length() == 2) {
                                    country = networkCountry.toUpperCase();
                                }
                            }
                        }
                        if (country == null) {
                            // From API 24 the configuration carries a locale list; the first entry
                            // is the primary locale.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                country = AppState.resources.getConfiguration().getLocales().get(0).getCountry();
                            } else {
                                country = AppState.resources.getConfiguration().locale.getCountry();
                            }
                            if (country.length() != 2) {
                                country = "US";
                            } else {
                                country = country.toUpperCase();
                            }
                        }
                        AppState.playerFlag = AppState.regionFor(country);
                        AppState.titleRes = R.string.menu_star;
                        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
                        if (audioManager != null) {
                            AppState.sampleRate = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE"));
                            AppState.framesPerBuffer = Integer.parseInt(audioManager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER"));
                            int minBufferSize = AudioRecord.getMinBufferSize(AppState.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                            AppState.minBufferSize = minBufferSize;
                            // A non-positive buffer size falls back to 512 frames.
                            if (AppState.framesPerBuffer <= 0) {
                                AppState.framesPerBuffer = 512;
                            }
                        }
                        TtsInitListener listener = new TtsInitListener(app);
                        // TextToSpeech initializes asynchronously; the listener receives the
                        // result later.
                        AppState.tts = new TextToSpeech(app, listener);
                        AppState.startTime = SystemClock.elapsedRealtime();
                        AppState.handler = new Handler();
                        AppState.stage = 0;
                        AppState.initialized = true;
                        // A consent lookup failure is only printed, so the rest of setup still
                        // runs.
                        try {
                            ConsentInfo consentInfo = ConsentClient.create(app).requestInfo();
                            ConsentListener consentListener = new ConsentListener(app);
                            Objects.requireNonNull(consentInfo);
                            consentInfo.addListener(ConsentRequest.DEFAULT, consentListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        app.game = game;
                        app.getString(R.string.bomb_period);
                        AppState.titleRes = R.string.app_name;
                        // Uses the same keys that onSaveInstanceState writes.
                        if (savedInstanceState != null) {
                            AppState.startTime = savedInstanceState.getLong("START_TIME");
                            AppState.totalTime = savedInstanceState.getLong("TOTAL_TIME");
                            RenderState.turnStart = savedInstanceState.getLong("TURN_START");
                        }

                        // Falls back to the display size when the view still reports a zero size.
                        // That assignment makes RenderState.screenSize and AppState.displaySize
                        // the same Point object.
                        imageView.measure(0, 0);
                        RenderState.screenSize.x = imageView.getWidth();
                        RenderState.screenSize.y = imageView.getHeight();

                        if (RenderState.screenSize.x <= 0 || RenderState.screenSize.y <= 0) {
                            RenderState.screenSize = AppState.displaySize;
                        }
                        RenderState.center.x = RenderState.screenSize.x / 2;
                        RenderState.center.y = RenderState.screenSize.y / 2;
                        // Full-screen ARGB_8888 offscreen bitmap; the shared canvas draws into it.
                        RenderState.bitmap = Bitmap.createBitmap(RenderState.screenSize.x, RenderState.screenSize.y, Bitmap.Config.ARGB_8888);
                        RenderState.canvas = new Canvas(RenderState.bitmap);

                        RenderState.paint.setColor(RenderState.paintColor);
                        RenderState.paint.setFilterBitmap(true);
                        RenderState.paint.setAntiAlias(true);
                        RenderState.paint.setDither(true);
                        Typeface ttf = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                        ttf = Typeface.create("sans-serif-condensed", Typeface.BOLD);
                        // Divides by 1.5 so an hdpi screen maps to 1.0; an xhdpi density of 2.0
                        // gives about 1.33.
                        RenderState.density = AppState.resources.getDisplayMetrics().density / 1.5f;
                        // Scale against an 800x480 reference, taking the smaller ratio so
                        // everything fits. A 1920x1080 screen gives min(2.4, 2.25) = 2.25.
                        RenderState.scale = Math.min(RenderState.screenSize.x / 800.0f, RenderState.screenSize.y / 480.0f);
                        // Stroke width is at least 1; with scale 2.25 it is round(2.8125) = 3.
                        RenderState.strokeWidth = Math.max(1, Math.round(RenderState.scale * 1.25f));
                        // Dash pattern of 2 units on and 4 off, scaled by density. It is kept for
                        // later use, because the shared paint starts below with no path effect.
                        RenderState.dashEffect = new DashPathEffect(new float[]{
                                RenderState.density * 2.0f, RenderState.density * 4.0f
                        }, 0.0f);
                        RenderState.paint.setStrokeCap(Paint.Cap.ROUND);
                        RenderState.paint.setStrokeJoin(Paint.Join.ROUND);
                        RenderState.paint.setPathEffect(null);
                        RenderState.bitmap.eraseColor(Color.BLACK);

                        // Each saved setting falls back to its current in-memory value when its
                        // key is absent.
                        if (AppState.prefs != null) {
                            GameState.gameSpeed = AppState.prefs.getInt("PLAYER_LEVEL", GameState.gameSpeed);
                            AppState.soundEffect = AppState.prefs.getBoolean("SOUND_EFFECT", AppState.soundEffect);
                            AppState.musicEffect = AppState.prefs.getBoolean("MUSIC_EFFECT", AppState.musicEffect);
                            AppState.voiceEffect = AppState.prefs.getBoolean("VOICE_EFFECT", AppState.voiceEffect);
                            int slot = 0;
                            // Eight high-score slots are loaded, so the level, score and date
                            // arrays and their key arrays need at least eight entries. A missing
                            // date defaults to now.
                            while (slot < 8) {
                                GameState.levels[slot] = AppState.prefs.getInt(
                                        GameState.levelKeys[slot], GameState.levels[slot]);
                                GameState.scores[slot] = AppState.prefs.getInt(
                                        GameState.scoreKeys[slot], GameState.scores[slot]);
                                GameState.dates[slot] = AppState.prefs.getLong(
                                        GameState.dateKeys[slot], System.currentTimeMillis());
                                slot++;
                            }
                        }

                        app.talkView = app.findViewById(R.id.talk_player);
                        // The speech bubble may take up to two thirds of the screen width.
                        app.talkView.setMaxWidth(RenderState.screenSize.x * 2 / 3);
                        app.addValueView = app.findViewById(R.id.add_value);
                        // The sound engine gets the device audio parameters before the sounds are
                        // loaded from assets.
                        MyApp.InitSound(AppState.sampleRate, AppState.framesPerBuffer);
                        MyApp.LoadSounds(AppState.assets);
                        int buttonHeight = (int) (AppState.resources.getDimension(R.dimen.button_height) + 0.5f);
                        RenderState.buttonGap = buttonHeight * 9 / 8;
                        AppState.boardHeight = RenderState.screenSize.y;
                        RenderState.totalTime = AppState.totalTime;
                        GameState.cellRows = MyApp.GetCellRows();
                        // Fits twice the native row count into the view height, less one stroke at
                        // top and bottom, rounded to the nearest pixel. For example, a height of
                        // 1080, stroke 3 and 10 rows gives 1074 / 20 = 53.7, which rounds to 54.
                        RenderState.cellSize = (int) (0.5f + (float) (RenderState.screenSize.y - RenderState.strokeWidth * 2) / (float) (GameState.cellRows * 2));
                        RenderState.cellSpacing = RenderState.cellSize;

                        RenderState.buttonGap = RenderState.cellSize / 3;
                        RenderState.columnWidth = RenderState.cellSize * 2;
                        AppState.boardWidth = RenderState.screenSize.x;
                        // Columns are two cells wide. The +1.5 before truncation yields one or two
                        // columns more than exactly fill the width: 1920 / 108 = 17.78, which
                        // becomes 19.
                        RenderState.columnCount = (int) ((float) RenderState.screenSize.x / (float) RenderState.columnWidth + 1.5f);
                        MyApp.InitializeGame(RenderState.columnCount);
                        AppState.screenWidth = RenderState.screenSize.x;
                        // Reserves six cells at the right edge; with a width of 1920 and cells of
                        // 54, that gives 1920 - 324 = 1596.
                        AppState.boardRight = AppState.screenWidth - RenderState.cellSize * 6;
                        // Integer division: 10 rows give 640 / 20 = 32.
                        ConsentClient.scale = 640 / (GameState.cellRows * 2);
                        ConsentClient.messageIds = new int[]{R.string.hint_buttons, R.string.hint_drag, R.string.hint_rows};
                        GameState.praises = AppState.resources.getStringArray(R.array.array_praise);
                        AppState.startTime = SystemClock.elapsedRealtime();
                        // A zero delay still defers the first loop step until after this pre-draw
                        // pass returns, on the UI thread that created the handler.
                        AppState.handler.postDelayed(
                                new GameLoopTask(app, imageView), 0);
                        imageView.setOnTouchListener(new BoardTouchListener(app));
                        app.buttonViews[0] = app.findViewById(R.id.button_left);
                        app.buttonViews[1] = app.findViewById(R.id.button_right);
                        app.buttonViews[2] = app.findViewById(R.id.button_mirror);
                        app.buttonViews[3] = app.findViewById(R.id.button_flap);
                        app.buttonViews[4] = app.findViewById(R.id.button_target);
                        app.buttonViews[5] = app.findViewById(R.id.button_info);
                        // Each button's listener gets its own bit: left 1, right 2, mirror 4, flap
                        // 8, target 16, info 32.
                        for (int i = 0; i < app.buttonViews.length; i++) {
                            int bit = MyApp.POWERS_OF_TWO[i];
                            TextView textView = app.buttonViews[i];
                            textView.setOnTouchListener(new ButtonTouchListener(app, textView, bit));
                        }
                        // Returning true lets the pending draw go ahead now that setup is done.
                        return true;
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Releases the engine before the activity itself is torn down.
        AppState.releaseEngine(this.game);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Settings are saved on every pause, so they persist even if the process is killed in the
        // background.
        GameState.saveSettings(AppState.prefs);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are read back during setup when the activity is recreated.
        outState.putLong("START_TIME", AppState.startTime);
        outState.putLong("TOTAL_TIME", AppState.totalTime);
        outState.putLong("TURN_START", RenderState.turnStart);
        super.onSaveInstanceState(outState);
    }

    /**
     * With controls disabled, the pause screen (1) set by onBackPressed moves to screen 2, with a
     * spoken resume message, sound 10 and cleared flags; any other screen is left as it is. With
     * controls enabled, the overlay is reset and the rating prompt is shown instead.
     */
    public void resumeGame() {
        if (!GameState.controlsEnabled) {
            if (GameState.currentScreen == 1) {
                GameState.currentScreen = 2;
                showTalk(12, 120, getString(R.string.resume_game), true);
                playSoundIfIdle(10);
                GameState.resetFlags();
            }
        } else {
            AppState.resetOverlay();
            AppState.promptRate(this, game, true, false);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; leaving goes through
        // the dialog's Yes button and ExitListener.
        MyApp.playSoundIfIdle(11);
        GameState.saveSettings(AppState.prefs);
        // Marks the pause screen that resumeGame checks for.
        GameState.currentScreen = 1;
        // The paused bubble is shown without speech, and face 12 wraps to entry 4.
        showTalk(12, 50, getString(R.string.game_paused), false);
        String message = AppState.resources.getString(R.string.like_this) + "\n\n"
                + AppState.resources.getString(R.string.want_exit);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(R.string.dialog_alert);
        builder.setMessage(message);
        // No dismisses through the shared cancel listener, Yes hands the engine to ExitListener,
        // and the neutral button opens the rating flow.
        builder.setNegativeButton(R.string.button_nope, CancelClickListener.INSTANCE);
        builder.setPositiveButton(R.string.button_yes, new ExitListener(game));
        builder.setNeutralButton(R.string.rate_this, new RateListener(this));
        AlertDialog dialog = builder.create();

        dialog.show();
        // Dialog buttons exist only after show().
        Button b = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        b.setBackgroundColor(Color.CYAN);
        b.setTextColor(Color.BLUE);

        b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setBackgroundColor(Color.YELLOW);
        b.setTextColor(Color.BLUE);
    }
}
