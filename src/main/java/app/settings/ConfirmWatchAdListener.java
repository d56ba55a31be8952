package app.settings;

import android.content.DialogInterface;

import brabelio.digitblock.MyApp;

import game.AppState;
import game.GameEngine;

/**
 * ButtonTouchListener's watch-video prompt uses this for its Yes button. It hands the app and engine
 * to showRewardedAd.
 */
public final class ConfirmWatchAdListener implements DialogInterface.OnClickListener {
    public final MyApp app;
    public final GameEngine game;

    public ConfirmWatchAdListener(MyApp app, GameEngine game) {
        this.app = app;
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppState.showRewardedAd(this.app, this.game, true, false);
    }
}
