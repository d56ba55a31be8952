/*
 * Starts an ACTION_VIEW activity for a market details URI built from this app's package name, for
 * whichever dialog button it is attached to.
 */
package core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import brabelio.digitblock.MyApp;

/**
 * Opens the game's page in the store.
 */
public final class RateListener implements DialogInterface.OnClickListener {
    public final MyApp app;

    public RateListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.app.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.app.getPackageName())));
    }
}
