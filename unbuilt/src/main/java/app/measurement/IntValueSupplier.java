/*
 * A shared singleton ValueSupplier whose get returns the result of a chained call on ra_2, cast to
 * int and boxed.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ra_2;

import java.util.List;

public final class IntValueSupplier implements ValueSupplier {
    public static final IntValueSupplier instance = new IntValueSupplier();

    @Override
    public final Object get() {
        List registered = SupplierRegistry.registered;
        return (int) ra_2.b.q().j();
    }
}
