/*
 * A frame loop that posts itself again on AppState.handler every 20 ms until appName becomes null.
 * Each frame updates the elapsed time, clears the canvas, sets the blink phase and shows a talk
 * warning when there is no network. It then draws according to GameState.currentScreen: the DIGIT
 * BLOCK title grid on screen 0, a board refresh on screen 1 or whenever controls are enabled, and
 * hint cycling plus a refresh on screen 2. Finally it pushes the shared bitmap into the ImageView.
 */
package app.settings;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import board.BoardRenderer;
import consent.ConsentClient;
import game.AppState;
import game.RenderState;

public class GameLoopTask implements Runnable {
    public final MyApp app;
    public final ImageView view;

    public GameLoopTask(MyApp app, ImageView imageView) {
        this.app = app;
        view = imageView;
    }

    @Override
    public void run() {
        // Returning before the repost ends the loop.
        if (AppState.appName == null) {
            return;
        }
        // Posting before the drawing means the 20 ms delay counts from the start of the frame, not
        // from the end of the work.
        AppState.handler.postDelayed(this, 20L);
        AppState.elapsed = SystemClock.elapsedRealtime() - AppState.startTime;
        RenderState.canvas.drawColor(Color.BLACK);
        // Bit 512 is set from 512 to 1023 ms, from 1536 to 2047 ms, and so on, so blink turns on
        // and off about every half second.
        BoardRenderer.blink = (AppState.elapsed & 512) > 0;
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        if (networkInfo != null) {
            connected = networkInfo.isConnectedOrConnecting();
        }
        // Connectivity is checked every frame, so showTalk is called on each frame while there is
        // no network.
        if (!connected) {
            app.showTalk(0, 100, app.getString(R.string.no_internet), false);
        }
        int state = GameState.currentScreen;
        if (state == 0) {
            // With scale 1.0: 112 × 11 / 36 ≈ 34.2, plus 0.5 rounds to 34. The tile is then 34
            // minus tileInset, which leaves a gap between tiles.
            int blockSize = (int) ((RenderState.scale * 112.0F) * 11.0F / 36.0F + 0.5f);
            int tileSize = blockSize - RenderState.tileInset;
            RenderState.setTextSize(blockSize * 4 / 5);
            String[] topLetters = new String[]{"D", "I", "G", "I", "T"};
            String[] bottomLetters = new String[]{"B", "L", "O", "C", "K"};
            for (int col = 0; col < 5; col++) {
                // Cells are 2 × blockSize apart, centred on column 2. With blockSize 34, column 0
                // sits at center.x − 136.
                int x = RenderState.center.x + (col - 2) * 2 * blockSize;
                for (int row = 0; row < 5; row++) {
                    int y = RenderState.center.y + (row - 2) * 2 * blockSize;
                    // titleCells is a row-major 5×5 grid.
                    int cellValue = BoardRenderer.titleCells[row * 5 + col];
                    int color = MyApp.GetCellColor(cellValue);
                    BoardRenderer.drawCell(x, y, tileSize, color);
                    // Letters go only on rows 1 and 3: DIGIT on the upper row and BLOCK on the
                    // lower row.
                    if (row == 1 || row == 3) {
                        int red = (color >> 16) & 0xFF;
                        int green = (color >> 8) & 0xFF;
                        int blue = (color) & 0xFF;
                        RenderState.setFill(4, color);
                        // The outline is the cell colour with each channel scaled to 4/5 and alpha
                        // forced opaque; for example, red 200 becomes 160. Shifts bind tighter
                        // than |, so each channel is shifted before the OR.
                        RenderState.setStroke(2,
                                0xFF000000 |
                                        (red * 4 / 5) << 16 |
                                        (green * 4 / 5) << 8 |
                                        (blue * 4 / 5));
                        if (row == 1) {
                            RenderState.drawText(x, y, 0, 0, topLetters[col]);
                        }
                        if (row == 3) {
                            RenderState.drawText(x, y, 0, 0, bottomLetters[col]);
                        }
                    }
                }
            }
            RenderState.setStroke(1, -2448096);
            long time = AppState.elapsed;
            // Plays sound 0 only while the title has been up for between 500 and 1000 ms, and
            // moves on to screen 1 after 3000 ms.
            if (500L < time && time < 1000L) {
                MyApp.playSoundIfIdle(0);
            } else if (time > 3000L) {
                BoardRenderer.openScreen(app, 1);
            }
        } else if (state == 1 || GameState.controlsEnabled) {
            BoardRenderer.refresh(app, true, true);
        } else if (state == 2) {
            // hintFrames counts down one per frame. Once it reaches zero, and no talk is showing,
            // the talk view is hidden and emptied.
            if (RenderState.hintFrames > 0) {
                RenderState.hintFrames -= 1;
            } else if (!AppState.talkShown) {
                app.talkView.setVisibility(View.INVISIBLE);
                app.talkView.setText("");
            }
            int[] messages = ConsentClient.messageIds;
            // A random message from ConsentClient.messageIds is passed to showHint on every frame.
            AppState.showHint(app, messages[AppState.random.nextInt(messages.length)], false);
            BoardRenderer.refresh(app, true, AppState.touching);
        }
        this.view.setImageBitmap(RenderState.bitmap);
    }
}
