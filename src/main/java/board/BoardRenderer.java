/*
 * Runs the board for both the loop and touches through refresh. With tick false, a touch only
 * steers the block: sideways through follow, and down one row per pitch of drag. With tick true, a
 * frame handles a pending pause, then the periodic bomb post, the timed fall, settle once the
 * block is empty, and finally draw. settle clears rows, scores, pops the next digit, and on a full
 * board ends the game and records a best into GameState. The layout is recomputed from RenderState
 * and AppState on every call.
 */
package board;

import android.graphics.Paint;

import app.settings.GameState;
import app.settings.WatchVideoPromptListener;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import game.AppState;
import game.GameEngine;
import game.RenderState;

/**
 * Screens, the falling block's moves, rows, scores, bombs and game over, and the drawing of the
 * board.
 */
public final class BoardRenderer {
    /**
     * The title's 5x5 grid, row by row; rows 1 and 3 carry the letters.
     */
    public static final int[] titleCells = {
            0, 11, 0, 11, 0,
            1, 2, 3, 4, 5,
            11, 0, 11, 0, 11,
            6, 7, 8, 9, 10,
            0, 11, 0, 11, 0};
    /**
     * Flips every 512 ms of the loop; the falling block's frame blinks with it.
     */
    public static boolean blink;

    /**
     * Loop frames outside a pause since the last bombs.
     */
    private static int bombFrames;

    /**
     * One filled cell of side size centred on (x, y).
     */
    public static void drawCell(int x, int y, int size, int color) {
        // The paint is shared with text and frame drawing, so its style and dash are reset before
        // each fill.
        Paint paint = RenderState.paint;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        // A float half keeps odd sizes exact: size 25 spans x - 12.5 to x + 12.5.
        float half = size / 2.0f;
        RenderState.canvas.drawRect(x - half, y - half, x + half, y + half, paint);
    }

    /**
     * Screen 1 holds the board until a touch starts play; screen 3 offers the video once.
     */
    public static void openScreen(MyApp app, int screen) {
        // Screens other than 1 and 3 only store the number.
        GameState.currentScreen = screen;
        if (screen == 1) {
            AppState.bombCount = 1;
            app.showTalk(1, 0, app.getString(R.string.touch_start), true);
        } else if (screen == 3) {
            AppState.talkShown = false;
            new WatchVideoPromptListener(app, app.game).onClick(null, 0);
        }
    }

    /**
     * tick: a frame of the loop, else a touch. hold: the board must not move.
     */
    public static void refresh(MyApp app, boolean tick, boolean hold) {
        // play holds only on screen 2 while controlsEnabled is false. settle sets controlsEnabled
        // at game over, and AppState.startGame clears it.
        boolean play = GameState.currentScreen == 2 && !GameState.controlsEnabled;
        int rows = GameState.cellRows;
        int columns = RenderState.columnCount;
        // The pitch is the largest square that fits both ways. For example, boardRight 480 over 8
        // columns gives 60, and (800 - 2*2) / 16 rows gives 49, so pitch is 49. Then left = (480 -
        // 392) / 2 = 44 and top = (800 - 784) / 2 = 8.
        int pitch = Math.min(AppState.boardRight / columns,
                (RenderState.screenSize.y - RenderState.strokeWidth * 2) / rows);
        int left = (AppState.boardRight - pitch * columns) / 2;
        int top = (RenderState.screenSize.y - pitch * rows) / 2;
        // A touch moves the block only during play and never redraws.
        if (!tick) {
            if (play) {
                // With touchX 200, left 44 and pitch 49: 156 / 49 = 3, minus 1 gives column 2.
                follow((AppState.touchX - left) / pitch - 1);
                // Each full pitch dragged down moves the block one row. lastTouchY advances by
                // pitch, so the remainder carries over: a 110 px drag gives two steps with 12 px
                // left.
                while (AppState.touchY - AppState.lastTouchY >= pitch) {
                    AppState.lastTouchY += pitch;
                    MyApp.FixCurrentBlock(MyApp.GetBlockLeft(), MyApp.GetBlockTop() + 1);
                }
            }
            return;
        }
        // A pause is consumed on the next tick, and play is forced false so the block does not
        // fall in this frame.
        if (GameState.paused) {
            GameState.paused = false;
            GameState.currentScreen = 1;
            app.showTalk(12, 50, app.getString(R.string.game_paused), false);
            play = false;
        }
        // The total is the earlier runs' time plus this run's elapsed time.
        AppState.totalTime = RenderState.totalTime + AppState.elapsed;
        // 1000 frames of 20 ms: bombs every 20 s outside a pause.
        if (GameState.currentScreen != 1 && ++bombFrames >= 1000) {
            bombFrames = 0;
            AppState.handler.post(AppState.bombTimer);
        }
        long now = AppState.startTime + AppState.elapsed;
        if (play && !hold) {
            // The fall interval shrinks with speed: speed 0 waits 800 ms, and speed 7 waits 100
            // ms.
            if (now - RenderState.turnStart >= (8 - GameState.gameSpeed) * 100L) {
                RenderState.turnStart = now;
                MyApp.FixCurrentBlock(MyApp.GetBlockLeft(), MyApp.GetBlockTop() + 1);
            }
            // settle runs on any playing tick where IsBlockEmpty reports true.
            if (MyApp.IsBlockEmpty()) {
                settle(app);
            }
        }
        // The board is drawn on every tick, also while paused or on other screens.
        draw(app, rows, columns, pitch, left, top);
    }

    /**
     * Steps the block sideways towards column; a refused step ends it.
     */
    private static void follow(int column) {
        // The loop ends at the target column or when the block empties. The refused-step check is
        // what stops it at a wall, since the column taken from the touch can be negative or past
        // the board.
        while (MyApp.GetBlockLeft() != column && !MyApp.IsBlockEmpty()) {
            int before = MyApp.GetBlockLeft();
            MyApp.TransformDigit(before < column ? 2 : 1);
            if (MyApp.GetBlockLeft() == before) {
                return;
            }
        }
    }

    /**
     * After the block is fixed: full rows go and score, the next digit comes, and no room for it
     * ends the game.
     */
    private static void settle(MyApp app) {
        GameEngine game = app.game;
        int removed = 0;
        // RemoveCellRow is called until it returns a negative value, counting each success.
        while (MyApp.RemoveCellRow() >= 0) {
            removed++;
        }
        if (removed > 0) {
            // Points grow with the square of the rows cleared: 2 rows at speed 3 give 10*2*2*4 =
            // 160. With 25 rows cleared in total, the level becomes 25/10 + 1 = 3.
            int points = 10 * removed * removed * (GameState.gameSpeed + 1);
            game.score += points;
            game.rows += removed;
            game.level = game.rows / 10 + 1;
            app.showAddValue("+" + points);
            app.showTalk(AppState.random.nextInt(8), 100,
                    GameState.praises[AppState.random.nextInt(GameState.praises.length)], true);
            MyApp.playSoundIfIdle(5);
        }
        // The next digit always comes, and only then is the board checked for room.
        MyApp.PopOneDigit();
        if (MyApp.IsBoardFull()) {
            GameState.controlsEnabled = true;
            int speed = GameState.gameSpeed;
            // Only a strictly higher score replaces the record for this speed, so a tie keeps the
            // older date. The settings are saved either way.
            if (game.score > GameState.scores[speed]) {
                GameState.scores[speed] = game.score;
                GameState.levels[speed] = game.level;
                GameState.dates[speed] = System.currentTimeMillis();
            }
            GameState.saveSettings(AppState.prefs);
            AppState.talkShown = true;
            app.showTalk(5, 0, app.getString(R.string.game_over), true);
            // 0 matches AppState's rule that bombCount is above 0 only while a game runs.
            AppState.bombCount = 0;
            MyApp.playSoundIfIdle(6);
        }
    }

    private static void draw(MyApp app, int rows, int columns, int pitch, int left, int top) {
        Paint paint = RenderState.paint;
        int half = pitch / 2;
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                int x = left + col * pitch + half;
                int y = top + row * pitch + half;
                // Shrinking each cell by strokeWidth leaves a gap of that width between
                // neighbours.
                drawCell(x, y, pitch - RenderState.strokeWidth, MyApp.GetCellColor(MyApp.GetCellValue(col, row)));
                if (MyApp.IsCellBomb(col, row)) {
                    // The bomb dot reuses drawCell's FILL style, with a radius of a quarter of the
                    // pitch.
                    paint.setColor(0xFFFF1744);
                    RenderState.canvas.drawCircle(x, y, pitch / 4.0f, paint);
                }
            }
        }
        // The frame spans the block's columns and rows inclusively, hence the +1 on right and
        // bottom.
        if (!MyApp.IsBlockEmpty()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(RenderState.strokeWidth * 2);
            paint.setPathEffect(RenderState.dashEffect);
            paint.setColor(blink ? 0xFFFFFFFF : 0xFFFFD700);
            RenderState.canvas.drawRect(left + MyApp.GetBlockLeft() * pitch, top + MyApp.GetBlockTop() * pitch,
                    left + (MyApp.GetBlockRight() + 1) * pitch, top + (MyApp.GetBlockBottom() + 1) * pitch, paint);
            paint.setPathEffect(null);
        }
        GameEngine game = app.game;
        // The lines come in label and value pairs. Even indexes are labels and are drawn gold; odd
        // indexes are values and are drawn white.
        String[] lines = {
                app.getString(R.string.game_score), AppState.formatNumber(game.score),
                app.getString(R.string.game_level), AppState.formatNumber(game.level),
                app.getString(R.string.game_speed), String.valueOf(GameState.gameSpeed)};
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(RenderState.cellSize);
        for (int i = 0; i < lines.length; i++) {
            paint.setColor(i % 2 == 0 ? 0xFFDAA520 : 0xFFFFFFFF);
            // Text starts half a cell right of the board. Each line drops 1.25 cells, so with
            // cellSize 40 the baselines sit at top+50, top+100 and so on up to top+300.
            RenderState.canvas.drawText(lines[i], AppState.boardRight + RenderState.cellSize / 2,
                    top + RenderState.cellSize * (i + 1) * 1.25f, paint);
        }
    }
}
