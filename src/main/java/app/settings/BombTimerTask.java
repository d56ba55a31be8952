/*
 * When bombCount is zero or less, opens screen 3, but only if the offer, talk and controls flags
 * are all set. Otherwise it picks a new count, adds that many bombs and plays sound 3.
 */
package app.settings;

import brabelio.digitblock.MyApp;

import board.BoardRenderer;
import game.AppState;

public final class BombTimerTask implements Runnable {
    public final MyApp app;

    public BombTimerTask(MyApp app) {
        this.app = app;
    }

    @Override
    public final void run() {
        if (AppState.bombCount <= 0L) {
            if (AppState.offerEnabled && AppState.talkShown && GameState.controlsEnabled) {
                BoardRenderer.openScreen(app, 3);
            }
        } else {
            // nextInt(8) gives 0 to 7, so the new count is 2 to 9.
            AppState.bombCount = AppState.random.nextInt(8) + 2;
            MyApp.AddBombs((int) AppState.bombCount);
            MyApp.playSoundIfIdle(3);
        }
    }
}
