/*
 * Returns the LTE entries from a SignalStrength's per-cell readings as a raw List.
 */
package androidx.lifecycle;

import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class x_2 {

    public static List a(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }
}
