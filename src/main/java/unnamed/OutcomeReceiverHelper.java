/*
 * Casts an untyped object to OutcomeReceiver, throwing ClassCastException on a mismatch.
 */
package unnamed;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverHelper {
    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }
}
