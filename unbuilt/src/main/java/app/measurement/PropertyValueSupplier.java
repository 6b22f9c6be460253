/*
 * A shared singleton ValueSupplier whose get returns the result of a chained call on ra_2
 * unchanged.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ra_2;

import java.util.List;

public final class PropertyValueSupplier implements ValueSupplier {
    public static final PropertyValueSupplier instance = new PropertyValueSupplier();

    @Override
    public final Object get() {
        List registered = SupplierRegistry.registered;
        return ra_2.b.q().P();
    }
}
