/*
 * When the dialog is shown, attaches a NeutralButtonListener to its neutral button. AlertDialog
 * buttons only exist after show, so this has to run here. Setting the View listener directly
 * replaces the dialog's default click handling, which would dismiss the dialog.
 */
package app.settings;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import brabelio.digitblock.MyApp;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MyApp app;
    public final AlertDialog dialog;

    public DialogShowListener(MyApp app, AlertDialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog must have been built with a neutral button, or getButton returns null.
        Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_NEUTRAL);
        NeutralButtonListener listener = new NeutralButtonListener(app, dialog);
        button.setOnClickListener(listener);
    }
}
