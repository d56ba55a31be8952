/*
 * Saves GameState's settings into AppState.prefs and then resumes the game, so the settings are
 * written before play continues.
 */
package app.settings;

import android.content.DialogInterface;

import brabelio.digitblock.MyApp;

import game.AppState;

public final class RestartClickListener implements DialogInterface.OnClickListener {
    public final MyApp app;

    public RestartClickListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GameState.saveSettings(AppState.prefs);
        app.resumeGame();
    }
}
