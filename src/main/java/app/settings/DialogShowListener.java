package app.settings;

import android.content.DialogInterface;
import android.widget.Button;

import brabelio.digitblock.MyApp;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MyApp app;
    public final androidx.appcompat.app.b_2 dialog;

    public DialogShowListener(MyApp app, androidx.appcompat.app.b_2 dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    /**
     * The button is wired here because it is fetched from the dialog as shown. The listener set on
     * the button view takes over that button's clicks from the dialog.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MyApp app = this.app;
        androidx.appcompat.app.b_2 dialog = this.dialog;
        Button button = ((androidx.appcompat.app.b_2) dialogInterface).c(-3);
        NeutralButtonListener listener = new NeutralButtonListener(app, dialog);
        button.setOnClickListener(listener);
    }
}
