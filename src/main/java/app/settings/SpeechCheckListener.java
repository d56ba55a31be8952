/*
 * Copies the check box's state into AppState.voiceEffect on each click; AppState.speak reads that
 * flag before talking.
 */
package app.settings;

import android.view.View;
import android.widget.CheckBox;

import game.AppState;

public final class SpeechCheckListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public SpeechCheckListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        AppState.voiceEffect = this.checkBox.isChecked();
    }
}
