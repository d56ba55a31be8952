package app.settings;

import android.content.DialogInterface;

import brabelio.digitblock.MyApp;

import game.AppState;
import game.GameEngine;

/**
 * CellTouchListener's watch-video prompt uses this for its Yes button. It hands the app and engine
 * to showRewardedAd.
 */
public final class ConfirmWatchAdListener implements DialogInterface.OnClickListener {
    public final MyApp app;
    public final GameEngine state;

    public ConfirmWatchAdListener(MyApp app, GameEngine state) {
        this.app = app;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppState.showRewardedAd(this.app, this.state, true, false);
    }
}
