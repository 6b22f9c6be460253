/*
 * Converts java.sql.Time values to and from 12-hour strings in the "hh:mm:ss a" pattern, which
 * carries an AM/PM marker. FACTORY returns a new adapter only for the exact raw type
 * java.sql.Time, and null otherwise. Both directions lock the adapter before using its shared
 * format.
 */
package app.json.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import we.a0_2;
import we.i_2;
import we.t_2;
import we.z_2;

/** Adapter for java.sql.Time. Although this class appears stateless, it is not. */
public final class SqlTimeAdapter extends z_2<Time> {

  public static final a0_2 FACTORY =
      new a0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
          return typeToken.getRawType() == Time.class ? (z_2<T>) new SqlTimeAdapter() : null;
        }
      };

  public final SimpleDateFormat format =
      new SimpleDateFormat("hh:mm:ss a");

  @Override
  public Time a(df.a_2 reader) throws IOException {
    if (reader.E() == 9) {
      reader.x();
      return null;
    }

    String s = reader.C();
    try {
      // The pattern has no date fields, so the parsed millisecond value holds only the time of
      // day, measured in the format's time zone.
      synchronized (this) {
        Date date = format.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      throw new t_2(
          "Failed parsing '" + s + "' as SQL Time; at path " + reader.n(), e);
    }
  }

  @Override
  public void b(df.c_2 writer, Time time) throws IOException {
    if (time == null) {
      writer.m();
      return;
    }
    String timeString;
    // Locking on this keeps a write from using the format while a read on another thread is
    // parsing with it.
    synchronized (this) {
      timeString = format.format(time);
    }
    writer.t(timeString);
  }
}
