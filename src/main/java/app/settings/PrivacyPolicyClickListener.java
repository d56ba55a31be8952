/*
 * On each click, starts an ACTION_VIEW activity for the privacy address held in the string
 * resources, launched from the activity.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brabelio.digitblock.MyApp;
import brabelio.digitblock.R;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MyApp app;

    public PrivacyPolicyClickListener(MyApp app) {
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.privacy_url))));
    }
}
