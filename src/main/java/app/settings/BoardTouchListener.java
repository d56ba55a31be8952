/*
 * Turns touches on the board view into AppState flags. Every event stores its rounded position. A
 * press inside the board starts a touch, a move sets dragging, and a release clears both, with a
 * BoardRenderer refresh after each of these changes. Only down and up go on to resume the game;
 * moves and other actions return early.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

import brabelio.digitblock.MyApp;

import board.BoardRenderer;
import game.AppState;

public final class BoardTouchListener implements View.OnTouchListener {
    public final MyApp app;

    public BoardTouchListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        AppState.touchX = Math.round(x);
        AppState.touchY = Math.round(y);
        int actionMasked = event.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    return true;
                }
                AppState.dragging = true;
                BoardRenderer.refresh(app, false, false);
                return true;
            }
            AppState.dragging = false;
            AppState.touching = false;
            BoardRenderer.refresh(app, false, false);
        } else {
            if (!AppState.touching) {
                // Only a press inside the board starts a touch
                if (0.0F < x && 0.0F < y && x < AppState.boardWidth && y < AppState.boardHeight) {
                    AppState.touching = true;
                    AppState.lastTouchY = y;
                    BoardRenderer.refresh(app, false, false);
                }
            }
            // lastTouchY is updated on every press, even when a touch is already active or the
            // press fell outside the board.
            AppState.lastTouchY = y;
            AppState.dragging = false;
        }
        app.resumeGame();
        return true;
    }
}
