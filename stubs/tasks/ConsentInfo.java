package tasks;

/**
 * Stand-in for the consent service's answer, delivered to a listener the way a request says.
 */
public final class ConsentInfo {
    public interface Listener {
        void onConsentInfo(ConsentInfo info);
    }

    private final boolean consentRequired;

    public ConsentInfo(boolean consentRequired) {
        this.consentRequired = consentRequired;
    }

    public boolean isConsentRequired() {
        return consentRequired;
    }

    public void addListener(ConsentRequest request, Listener listener) {
        request.handler.post(() -> listener.onConsentInfo(this));
    }
}
