/*
 * Copies the held checkbox's checked state into AppState.soundEffect. The clicked view is ignored,
 * so the listener can sit on a view other than the checkbox.
 */
package app.settings;

import android.view.View;
import android.widget.CheckBox;

import game.AppState;

public final class SoundCheckListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public SoundCheckListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        AppState.soundEffect = this.checkBox.isChecked();
    }
}
