/*
 * On click, builds and shows a second alert asking whether to watch a video. Nope cancels through
 * the shared CancelClickListener, and Yes runs ConfirmWatchAdListener with this listener's app and
 * engine.
 */
package app.settings;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import game.GameEngine;

public final class WatchVideoPromptListener implements DialogInterface.OnClickListener {
    public final MyApp app;
    public final GameEngine game;

    public WatchVideoPromptListener(MyApp app, GameEngine game) {
        this.app = app;
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // app is the dialog's Context, so it has to be able to host a dialog window.
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        builder.setIconAttribute(android.R.attr.alertDialogIcon);
        builder.setTitle(R.string.dialog_alert);
        builder.setMessage(app.getString(R.string.watch_video));
        builder.setNegativeButton(R.string.button_nope, CancelClickListener.INSTANCE);
        ConfirmWatchAdListener listener = new ConfirmWatchAdListener(app, game);
        builder.setPositiveButton(R.string.button_yes, listener);
        builder.create().show();
    }
}
