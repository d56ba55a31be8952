/*
 * Sets AppState.tts to the first locale of the resources' configuration once the engine reports
 * SUCCESS; any other status leaves it unchanged. AppState.tts must already be assigned when this
 * callback arrives.
 */
package core;

import android.speech.tts.TextToSpeech;

import brabelio.digitblock.MyApp;

import game.AppState;

/**
 * Once speech is ready, its language follows the device's locale.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MyApp app;

    public TtsInitListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            AppState.tts.setLanguage(this.app.getResources().getConfiguration().getLocales().get(0));
        }
    }
}
