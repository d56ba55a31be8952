/*
 * Checks the settings dialog, the back-press dialog, the rating and video prompts, speech, and the
 * saved switches through Robolectric's dialog, toast, activity and text-to-speech shadows. The
 * helpers find a dialog as the latest one shown, and they follow clicks that post work with
 * idle(0) so that the work runs before the assertions. Each test starts from Launch.start, from
 * Launch.play, or from GameTest.playToGameOver where the game must be over.
 */
package brabelio.digitblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import app.settings.GameState;
import game.AppState;
import game.RenderState;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static AlertDialog latestDialog() {
        // The cast holds for the game's androidx dialogs too, since that class extends
        // android.app.AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static AlertDialog openSettings(MyApp app) {
        GameTest.press(app, R.id.button_info);
        // idle(0) runs the tasks already due without moving the clock, so the dialog the button
        // posts gets shown.
        Launch.idle(0);
        return latestDialog();
    }

    /** Dialog buttons hand their clicks on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Launch.idle(0);
    }

    static void click(AlertDialog dialog, int id) {
        // Runs the click at once with no looper pass, so a check box has already toggled when the
        // call returns.
        dialog.findViewById(id).performClick();
    }

    static String talk(MyApp app) {
        // A hidden talk view reads as "", so text left behind in it does not count.
        return app.talkView.getVisibility() == View.VISIBLE ? app.talkView.getText().toString() : "";
    }

    @Test
    public void infoOpensTheSettingsWithTheSpeedLockedDuringPlay() {
        MyApp app = Launch.play();
        AlertDialog dialog = openSettings(app);
        assertTrue(dialog.isShowing());
        // Opening the settings during play is expected to pause it on screen 1.
        assertEquals(1, GameState.currentScreen);
        // Robolectric's default locale is en-US, so the flag expected is the one for US.
        assertEquals(AppState.regionFor("US"), ((TextView) dialog.findViewById(R.id.player_flag)).getText().toString());
        for (int id : new int[]{R.id.check_sound, R.id.check_music, R.id.check_speech}) {
            assertTrue(((CheckBox) dialog.findViewById(id)).isChecked());
        }
        // During play the speed bar is disabled, and tapping the speed value only shows the
        // speed_change toast.
        assertFalse(dialog.findViewById(R.id.seek_bar).isEnabled());
        click(dialog, R.id.speed_value);
        assertEquals(app.getString(R.string.speed_change), ShadowToast.getTextOfLatestToast());
        TableLayout table = dialog.findViewById(R.id.table_history);
        assertEquals(9, table.getChildCount());
        for (int row = 0; row < 9; row++) {
            // All nine history rows are expected to be laid out with a height greater than 0.
            assertTrue(table.getChildAt(row).getHeight() > 0);
        }
        // At speed 2 from Launch.start this is row 3, expected in opaque green (ARGB 0xFF00FF00).
        assertEquals(0xFF00FF00, ((ColorDrawable) table.getChildAt(GameState.gameSpeed + 1).getBackground()).getColor());
    }

    @Test
    public void afterGameOverTheBarChangesTheSpeed() {
        MyApp app = GameTest.playToGameOver();
        AlertDialog dialog = openSettings(app);
        SeekBar bar = dialog.findViewById(R.id.seek_bar);
        assertTrue(bar.isEnabled());
        // setProgress calls the bar's listener at once, so the speed and its label follow without
        // any idling.
        bar.setProgress(4);
        assertEquals(4, GameState.gameSpeed);
        assertEquals("4", ((TextView) dialog.findViewById(R.id.speed_value)).getText().toString());
    }

    @Test
    public void closeSavesTheSwitchesAndANewLaunchReadsThem() {
        MyApp app = Launch.play();
        AlertDialog dialog = openSettings(app);
        // Sound 8 plays while sound is on; after the sound box is unchecked, sound 9 does not
        // start.
        MyApp.playSoundIfIdle(8);
        assertFalse(MyApp.IsNotPlaying(8));
        click(dialog, R.id.check_sound);
        click(dialog, R.id.check_speech);
        MyApp.playSoundIfIdle(9);
        assertTrue(MyApp.IsNotPlaying(9));
        // Closing the dialog resumes play and writes the switches and the speed to the
        // preferences.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, GameState.currentScreen);
        assertFalse(AppState.prefs.getBoolean("SOUND_EFFECT", true));
        assertFalse(AppState.prefs.getBoolean("VOICE_EFFECT", true));
        assertEquals(2, AppState.prefs.getInt("PLAYER_LEVEL", 0));
        // Launch.start sets every switch back to true, so the false values seen after it come from
        // the saved preferences, and the launch counter goes on from 1 to 2.
        Launch.start(true);
        assertFalse(AppState.soundEffect);
        assertFalse(AppState.voiceEffect);
        assertTrue(AppState.musicEffect);
        assertEquals(2, AppState.prefs.getLong("LAUNCH_COUNT", 0));
    }

    @Test
    public void backPressPausesAndAsksBeforeExit() {
        MyApp app = Launch.play();
        // A back press pauses the game and shows an exit dialog: negative closes it and keeps the
        // activity, neutral opens the store page, and positive finishes the activity.
        app.onBackPressed();
        assertEquals(1, GameState.currentScreen);
        assertTrue(talk(app).contains(app.getString(R.string.game_paused)));
        AlertDialog dialog = latestDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());
        app.onBackPressed();
        press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://details?id=brabelio.digitblock", shadowOf(app).getNextStartedActivity().getDataString());
        app.onBackPressed();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(app.isFinishing());
    }

    @Test
    public void fromTheThirdLaunchTheNextGameAsksForARatingOnce() {
        // With 2 launches stored, the launch in playToGameOver is counted as the third.
        RuntimeEnvironment.getApplication().getSharedPreferences("brabelio.digitblock_preferences", 0)
                .edit().putLong("LAUNCH_COUNT", 2).commit();
        MyApp app = GameTest.playToGameOver();
        int shown = ShadowDialog.getShownDialogs().size();
        // The tap after game over shows exactly one new dialog, the rating question, while the new
        // game runs on screen 2; a second promptRate call then adds no dialog.
        Launch.tap(app.findViewById(R.id.image_view), 100, 100);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(app.getString(R.string.like_this), shadowOf(latestDialog()).getMessage().toString());
        assertEquals(2, GameState.currentScreen);
        AppState.promptRate(app, app.game, false, false);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void thePrivacyLinkOpensItsPage() {
        MyApp app = Launch.play();
        click(openSettings(app), R.id.privacy_policy);
        assertEquals(app.getString(R.string.privacy_url), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void watchingTheAdGoesOnFromAFreshBoard() {
        MyApp app = Launch.play();
        // Landing the block first leaves cells behind on the board, which the ad's reward is
        // expected to clear.
        GameTest.drop();
        app.game.score = 70;
        AlertDialog settings = openSettings(app);
        // The settings dialog's neutral button opens a second dialog and leaves the settings
        // showing; the stub's video runs its reward at once when the second dialog's positive
        // button is pressed.
        press(settings, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(settings.isShowing());
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, GameState.currentScreen);
        assertEquals(70, app.game.score);
        for (int col = 0; col < RenderState.columnCount; col++) {
            // Every row below the block is expected to be empty, while the score of 70 is kept.
            for (int row = MyApp.GetBlockBottom() + 1; row < 10; row++) {
                assertEquals(0, MyApp.GetCellValue(col, row));
            }
        }
    }

    @Test
    public void afterGameOverTheBombTimerOffersTheVideoOnce() {
        MyApp app = GameTest.playToGameOver();
        // 21 s passes the 20 s bomb timer after game over, which is expected to move to screen 3
        // and ask about the video in place of the talk.
        Launch.idle(21000);
        assertEquals(3, GameState.currentScreen);
        assertFalse(AppState.talkShown);
        assertEquals(app.getString(R.string.watch_video), shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void tappingTheTalkHidesItAndAHintComesAfterAQuietWhile() {
        MyApp app = Launch.play();
        assertTrue(talk(app).contains(app.getString(R.string.resume_game)));
        app.talkView.performClick();
        assertEquals("", talk(app));
        // A finger on the board holds the block meanwhile.
        app.findViewById(R.id.image_view).dispatchTouchEvent(Launch.touch(MotionEvent.ACTION_DOWN, 400, 240));
        // 29 s of quiet shows nothing; after 30.1 s a hint is expected.
        Launch.idle(29000);
        assertEquals("", talk(app));
        Launch.idle(1100);
        // The hint follows the first line break; with no break indexOf gives -1, so the substring
        // starts at 0 and covers the whole text.
        assertTrue(List.of(app.getString(R.string.hint_buttons), app.getString(R.string.hint_drag),
                app.getString(R.string.hint_rows)).contains(talk(app).substring(talk(app).indexOf('\n') + 1)));
    }

    @Test
    public void speechFollowsTheLocaleAndTheSpeechSwitch() {
        MyApp app = Launch.start(true);
        // The test runs the init listener itself with SUCCESS, and the game is then expected to
        // pick the language from the locale.
        shadowOf(AppState.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(AppState.tts).getCurrentLanguage());
        Launch.idle(3100);
        GameTest.press(app, R.id.button_info);
        Launch.idle(0);
        // The last text spoken is still touch_start from screen 1 after the settings open.
        assertEquals(app.getString(R.string.touch_start), shadowOf(AppState.tts).getLastSpokenText());
        click(latestDialog(), R.id.check_speech);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // With speech turned off, resume_game is shown but not spoken, so touch_start stays the
        // last spoken text.
        assertTrue(talk(app).contains(app.getString(R.string.resume_game)));
        assertEquals(app.getString(R.string.touch_start), shadowOf(AppState.tts).getLastSpokenText());
    }

    @Test
    public void withoutANetworkTheNoInternetTalkShows() {
        MyApp app = Launch.start(false);
        Launch.idle(100);
        // Without an active network, the no_internet talk is expected within 100 ms.
        assertTrue(talk(app).contains(app.getString(R.string.no_internet)));
    }

    @Test
    public void aRecreatedActivityKeepsItsTimes() {
        Launch.play();
        Launch.idle(2000);
        long turnStart = RenderState.turnStart;
        long totalTime = AppState.totalTime;
        // Recreating the activity keeps the turn and total times, and it is not counted as another
        // launch.
        Launch.controller.recreate();
        assertEquals(turnStart, RenderState.turnStart);
        assertEquals(totalTime, RenderState.totalTime);
        assertEquals(1, AppState.prefs.getLong("LAUNCH_COUNT", 0));
    }
}
