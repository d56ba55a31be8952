package app.settings;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import game.GameEngine;

public final class WatchVideoPromptListener implements DialogInterface.OnClickListener {
    public final MyApp app;
    public final GameEngine state;

    public WatchVideoPromptListener(MyApp app, GameEngine state) {
        this.app = app;
        this.state = state;
    }

    /**
     * This opens a second confirmation dialog instead of showing the ad at once. Nope cancels
     * through the shared listener, and Yes passes the same app and engine on.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyApp app = this.app;
        GameEngine state = this.state;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(app);
        builder.b(android.R.attr.alertDialogIcon);
        AlertController.b_2 params = builder.a;
        params.e = params.a.getText(R.string.dialog_alert);
        builder.a.g = app.getString(R.string.watch_video);
        builder.c(R.string.button_nope, CancelClickListener.INSTANCE);
        ConfirmWatchAdListener listener = new ConfirmWatchAdListener(app, state);
        builder.d(R.string.button_yes, listener);
        builder.a().show();
    }
}
