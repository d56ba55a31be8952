/*
 * Turns a click on a plain view into the watch-video prompt's dialog handler. It passes the stored
 * dialog and BUTTON_NEUTRAL, as if that dialog's own neutral button had fired. Each click builds a
 * new prompt listener for the activity's current game.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import brabelio.digitblock.MyApp;

/**
 * The settings dialog's "watch ad" button: opens the watch-video prompt while the settings dialog
 * stays open.
 */
public final class NeutralButtonListener implements View.OnClickListener {
    public final MyApp app;
    public final AlertDialog dialog;

    public NeutralButtonListener(MyApp app, AlertDialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        new WatchVideoPromptListener(this.app, this.app.game).onClick(this.dialog, AlertDialog.BUTTON_NEUTRAL);
    }
}
