/*
 * Records the consent answer in AppState.offerEnabled: the offer is on only when the info reports
 * that no consent is required.
 */
package core;

import brabelio.digitblock.MyApp;

import game.AppState;

import tasks.ConsentInfo;

/**
 * The consent service's answer: where no consent is required, the video offer is allowed.
 */
public final class ConsentListener implements ConsentInfo.Listener {
    public final MyApp app;

    public ConsentListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onConsentInfo(ConsentInfo info) {
        AppState.offerEnabled = !info.isConsentRequired();
    }
}
