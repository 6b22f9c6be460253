/*
 * Declares the calls a measurement implementation provides: ad-unit exposure begin and end, event
 * logging, reading and setting user properties and conditional user properties, and identifier and
 * current-screen lookups.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementBackend {
    void beginAdUnitExposure(String str);

    void endAdUnitExposure(String str);

    void logEvent(String str, String str2, Bundle bundle);

    List getConditionalUserProperties(String str, String str2);

    Map getUserProperties(String str, String str2, boolean z);

    void logEventInternal(String str, String str2, Bundle bundle);

    void setConditionalUserProperty(Bundle bundle);

    int getMaxUserProperties(String s);

    long generateEventId();

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    String getGmpAppId();
}
