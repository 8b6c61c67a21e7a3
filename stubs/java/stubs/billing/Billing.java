// Stand-in for a payment service (payment services are not rebuilt here): it answers unpaid,
// unless a test's own call to setPaid(true) says otherwise.
package stubs.billing;

import android.app.Activity;

public class Billing {
    public interface Listener {
        void onResult(boolean paid);
    }

    private static boolean paid;

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void pay(Activity activity, String item, Listener listener) {
        listener.onResult(paid);
    }
}
