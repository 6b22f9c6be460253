/*
 * Extends the core GCM listener service, returning MainActivity as its parent class.
 */
package app.ym.sondakika.utils.gcm;

import app.ym.sondakika.activities.MainActivity;

import com.alralix.core.utils.gcm.YMGcmListenerService;

public class SonDakikaGcmListenerService extends YMGcmListenerService {
    @Override
    public Class<?> getParentClass() {
        return MainActivity.class;
    }
}
