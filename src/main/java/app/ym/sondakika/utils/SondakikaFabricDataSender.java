/*
 * Turns the analytics library's event descriptions into Crashlytics Answers events: custom events,
 * content views, shares and searches, each built from the data object's getters plus any attribute
 * map, then sent through the Answers singleton. When Answers.getInstance() returns null, each
 * method returns without logging anything. App-open data goes down the custom-event path.
 */
package app.ym.sondakika.utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.alralix.core.analytics.DataSender;

import java.util.Map;

public class SondakikaFabricDataSender extends DataSender.FabricDataSender {
    @Override
    public void logCustomEvent(DataSender.FabricCustomEventType fabricCustomEventType) {
        Answers answer = Answers.getInstance();
        // A null instance drops the event silently rather than failing.
        if (answer != null) {
            CustomEvent event = new CustomEvent(fabricCustomEventType.getFabricName());
            // A null attribute map gives an event with only its name; otherwise each key and value
            // becomes one custom attribute.
            if (fabricCustomEventType.getFabricAttributes() != null) {
                for (Map.Entry<String, String> entry : fabricCustomEventType.getFabricAttributes().entrySet()) {
                    event.putCustomAttribute(entry.getKey(), entry.getValue());
                }
            }
            answer.logCustom(event);
        }
    }

    @Override
    public void logScreenViews(DataSender.LogScreenData logScreenData) {
        Answers answer = Answers.getInstance();
        if (answer != null) {
            ContentViewEvent event = new ContentViewEvent();
            // Name, id and type come from the screen data; its attribute map is copied the same
            // way as for custom events.
            event.putContentName(logScreenData.fabricName());
            event.putContentId(logScreenData.fabricID());
            event.putContentType(logScreenData.fabricType());

            if (logScreenData.getFabricAttributes() != null) {
                for (Map.Entry<String, String> entry : logScreenData.getFabricAttributes().entrySet()) {
                    event.putCustomAttribute(entry.getKey(), entry.getValue());
                }
            }
            answer.logContentView(event);
        }
    }

    @Override
    public void logShare(DataSender.LogShareData logShareData) {
        Answers answer = Answers.getInstance();
        if (answer != null) {
            ShareEvent event = new ShareEvent();
            // Method, content name, id and type are copied as given before the optional
            // attributes.
            event.putMethod(logShareData.getFabricMethod());
            event.putContentName(logShareData.getFabricContentName());
            event.putContentId(logShareData.getFabricContentId());
            event.putContentType(logShareData.getFabricContentType());
            if (logShareData.getFabricAttributes() != null) {
                for (Map.Entry<String, String> entry : logShareData.getFabricAttributes().entrySet()) {
                    event.putCustomAttribute(entry.getKey(), entry.getValue());
                }
            }
            answer.logShare(event);
        }
    }

    @Override
    public void logSearch(DataSender.Query query) {
        Answers answer = Answers.getInstance();
        if (answer != null) {
            SearchEvent event = new SearchEvent();
            // Only the query string is sent; nothing else from the query object reaches Answers.
            event.putQuery(query.queryStr);
            answer.logSearch(event);
        }
    }

    @Override
    public void logAppOpen(DataSender.LogAppOpenData logAppOpenData) {
        // The app-open data is passed as a custom event type, so its name and attributes are
        // logged exactly like a custom event.
        logCustomEvent(logAppOpenData);
    }
}
