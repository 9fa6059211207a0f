package billing;

/**
 * Stand-in for Google Play Billing, which is not rebuilt here. Every purchase answers unpaid; only a
 * test's own call to {@link #answerPaidInTests} makes it answer paid.
 */
public final class PlayBilling {

    public interface Listener {
        void onResult(boolean purchased);
    }

    private static boolean answerPaid;

    private PlayBilling() {
    }

    public static void answerPaidInTests(boolean paid) {
        answerPaid = paid;
    }

    public static void purchase(Listener listener) {
        listener.onResult(answerPaid);
    }
}
