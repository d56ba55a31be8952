/*
 * Finishes the game's activity when the dialog button is clicked, whichever button index arrives.
 */
package core;

import android.content.DialogInterface;

import game.GameEngine;

/**
 * Yes in the exit dialog: the activity finishes.
 */
public final class ExitListener implements DialogInterface.OnClickListener {
    public final GameEngine game;

    public ExitListener(GameEngine game) {
        this.game = game;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.game.app.finish();
    }
}
