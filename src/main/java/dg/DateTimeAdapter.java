/*
 * Gson adapter pair for Joda DateTime, using ISO-8601 text in both directions.
 */
package dg;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/** Reads and writes DateTime as ISO-8601 text, keeping the offset the server sent. */
public final class DateTimeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String text = json.getAsString();
        // An empty string reads as null instead of failing, so a blank date leaves the field
        // unset.
        if (text.isEmpty()) {
            return null;
        }
        try {
            return DateTime.parse(text);
        } catch (IllegalArgumentException e) {
            // Unparseable text surfaces as Gson's JsonParseException, which carries that text and
            // the cause.
            throw new JsonParseException(text, e);
        }
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // DateTime.toString gives ISO-8601 with the zone offset, which DateTime.parse reads back
        // above.
        return new JsonPrimitive(src.toString());
    }
}
