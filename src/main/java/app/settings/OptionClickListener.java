/*
 * The mode sets how target is read. Mode 0 treats it as a CheckBox and copies its checked state
 * into musicEffect. Any other mode treats it as the MyApp and shows the speed_change message when
 * controls are disabled; when they are enabled it does nothing. A target of the wrong type for its
 * mode fails the cast.
 */
package app.settings;

import android.view.View;
import android.widget.CheckBox;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

import game.AppState;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public OptionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AppState.musicEffect = ((CheckBox) this.target).isChecked();
                return;

            default:
                MyApp app = (MyApp) this.target;
                if (!GameState.controlsEnabled) {
                    AppState.showMessage(app, app.getString(R.string.speed_change), 1, 0);
                    return;
                }
                return;
        }
    }
}
