/*
 * Drives the game through its activity and MyApp's static board calls under Robolectric, moving
 * time only with Launch.idle. Its static helpers are shared with EngineRulesTest and SettingsTest:
 * blockCells snapshots the falling 3×5 block, popOne and drop reshape and land it, press taps a
 * button, and playToGameOver runs a game to its end. The tests cover launch records, the title
 * delay, falling, the buttons, scoring a full row, bomb timing, and game over with the next game.
 */
package brabelio.digitblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import app.settings.GameState;
import game.AppState;
import game.RenderState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** The block's cells, row by row. */
    static int[][] blockCells() {
        // cells[0][0] is the block's top-left cell, read at (GetBlockLeft, GetBlockTop).
        int[][] cells = new int[5][3];
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 3; c++) {
                cells[r][c] = MyApp.GetCellValue(MyApp.GetBlockLeft() + c, MyApp.GetBlockTop() + r);
            }
        }
        return cells;
    }

    /** Pops digits until the block is a one: not the same mirrored or flapped, one whole row. */
    static void popOne() {
        // Each PopOneDigit call changes the block; the loop stops at the first block whose
        // bottom-left cell reads 2.
        while (blockCells()[4][0] != 2) {
            MyApp.PopOneDigit();
        }
    }

    /** Drops the block to where it is fixed. */
    static void drop() {
        while (!MyApp.IsBlockEmpty()) {
            // Asks for the block one row lower on each pass, and stops once MyApp reports the
            // block empty, which the tests take as landed.
            MyApp.FixCurrentBlock(MyApp.GetBlockLeft(), MyApp.GetBlockTop() + 1);
        }
    }

    static void press(MyApp app, int id) {
        // Taps at (1, 1), inside the view's bounds, with a down and then an up.
        Launch.tap(app.findViewById(id), 1, 1);
    }

    /** Plays at the top speed until the board is full. */
    static MyApp playToGameOver() {
        MyApp app = Launch.play();
        // Speed 7 fills the board fastest, and the preset score of 120 is the value the history is
        // expected to record.
        GameState.gameSpeed = 7;
        app.game.score = 120;
        // Waits in 100 ms steps for up to 30 s of looper time; the assertion after the loop fails
        // the test if controls were never enabled.
        for (int i = 0; i < 300 && !GameState.controlsEnabled; i++) {
            Launch.idle(100);
        }
        assertTrue(GameState.controlsEnabled);
        return app;
    }

    @Test
    public void startRecordsTheLaunchAndSchedulesTheLoop() {
        MyApp app = Launch.start(true);
        // Mode 0 is MODE_PRIVATE, and packageName + "_preferences" is the file name of the default
        // shared preferences.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        assertEquals(1, prefs.getLong("LAUNCH_COUNT", 0));
        assertTrue(prefs.getLong("FIRST_LAUNCH", 0) > 0);
        assertEquals("Digit Block", AppState.appName);
        // A scheduled task time other than 0 shows that the game posted its loop on the main
        // looper at start.
        assertNotEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    public void theTitleOpensScreenOneAfterThreeSeconds() {
        MyApp app = Launch.start(true);
        // 2.9 s and then 3.1 s bracket the 3 s title: the screen is still 0 before it ends and is
        // 1 after.
        Launch.idle(2900);
        assertEquals(0, GameState.currentScreen);
        Launch.idle(200);
        assertEquals(1, GameState.currentScreen);
        assertTrue(app.talkView.getText().toString().contains(app.getString(R.string.touch_start)));
    }

    @Test
    public void aTouchStartsPlayAndTheBlockFalls() {
        Launch.play();
        assertEquals(2, GameState.currentScreen);
        int top = MyApp.GetBlockTop();
        Launch.idle(1300);
        // In 1.3 s of play the block is expected to fall at least two rows.
        assertTrue(MyApp.GetBlockTop() >= top + 2);
    }

    @Test
    public void theButtonsChangeTheFallingBlock() {
        MyApp app = Launch.play();
        popOne();
        int[][] before = blockCells();
        press(app, R.id.button_mirror);
        int[][] mirrored = blockCells();
        press(app, R.id.button_flap);
        int[][] flapped = blockCells();
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 3; c++) {
                // Mirror reverses the columns (c goes to 2 - c), and flap then reverses the rows
                // (r goes to 4 - r).
                assertEquals(before[r][c], mirrored[r][2 - c]);
                assertEquals(mirrored[r][c], flapped[4 - r][c]);
            }
        }
        int left = MyApp.GetBlockLeft();
        press(app, R.id.button_right);
        assertEquals(left + 1, MyApp.GetBlockLeft());
        // Twenty presses are more than the board's width, so the block is expected to stop at
        // column 0 and go no further left.
        for (int i = 0; i < 20; i++) {
            press(app, R.id.button_left);
        }
        assertEquals(0, MyApp.GetBlockLeft());
    }

    @Test
    public void aFullRowIsRemovedAndScores() {
        MyApp app = Launch.play();
        assertEquals(18, RenderState.columnCount);
        // Six 3-wide blocks at columns 0, 3, …, 15 together cover all 18 columns of the board.
        for (int col = 0; col < 18; col += 3) {
            popOne();
            MyApp.FixCurrentBlock(col, 0);
            drop();
            if (col < 15) {
                MyApp.PopOneDigit();
            }
        }
        // 40 ms lets the posted removal run; the full row then scores 30, shows "+30", and leaves
        // no full row behind.
        Launch.idle(40);
        assertEquals(30, app.game.score);
        assertEquals("+30", app.addValueView.getText().toString());
        assertEquals(-1, MyApp.RemoveCellRow());
    }

    @Test
    public void bombsFallEveryTwentySecondsOfPlay() {
        MyApp app = Launch.play();
        // The down is never followed by an up, so the touch stays held through the wait.
        app.findViewById(R.id.image_view).dispatchTouchEvent(Launch.touch(MotionEvent.ACTION_DOWN, 400, 240));
        // 20.1 s is just past the 20 s bomb interval, so one bomb drop has run and its bombs reach
        // the bottom row, 9.
        Launch.idle(20100);
        int bombs = 0;
        for (int col = 0; col < RenderState.columnCount; col++) {
            bombs += MyApp.IsCellBomb(col, 9) ? 1 : 0;
        }
        assertTrue(bombs > 0);
        assertTrue(AppState.bombCount >= 2 && AppState.bombCount <= 9);
    }

    @Test
    public void aFullBoardEndsTheGameAndRecordsTheHistoryRow() {
        MyApp app = playToGameOver();
        // The game was played at speed 7, and its result is expected in slot 7 of the history
        // arrays and in the SCORE7 preference.
        assertEquals(120, GameState.scores[7]);
        assertEquals(1, GameState.levels[7]);
        assertTrue(System.currentTimeMillis() - GameState.dates[7] < 60000);
        assertEquals(120, AppState.prefs.getInt("SCORE7", 0));
        assertTrue(AppState.talkShown);
        // The bomb count is 0 at game over and is expected to be nonzero again once the tap starts
        // a new game.
        assertEquals(0, AppState.bombCount);
        assertTrue(app.talkView.getText().toString().contains(app.getString(R.string.game_over)));
        // A touch starts the next game.
        Launch.tap(app.findViewById(R.id.image_view), 100, 100);
        assertFalse(GameState.controlsEnabled);
        assertEquals(0, app.game.score);
        assertNotEquals(0, AppState.bombCount);
    }
}
