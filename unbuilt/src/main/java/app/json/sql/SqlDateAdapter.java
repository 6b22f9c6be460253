/*
 * Converts java.sql.Date values to and from strings in the "MMM d, yyyy" pattern, with month names
 * in the default locale. FACTORY returns a new adapter only when the requested raw type is exactly
 * java.sql.Date, and null otherwise. Read and write share the adapter's single SimpleDateFormat
 * and take a lock on the adapter to use it.
 */
package app.json.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import we.a0_2;
import we.i_2;
import we.t_2;
import we.z_2;

/** Adapter for java.sql.Date. Although this class appears stateless, it is not. */
public final class SqlDateAdapter extends z_2<Date> {

  public static final a0_2 FACTORY =
      new a0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
          return typeToken.getRawType() == Date.class ? (z_2<T>) new SqlDateAdapter() : null;
        }
      };

  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  @Override
  public Date a(df.a_2 reader) throws IOException {
    if (reader.E() == 9) {
      reader.x();
      return null;
    }
    String s = reader.C();
    try {
      // SimpleDateFormat keeps mutable state while parsing, so it must not be used by two threads
      // at once; the parsed millisecond value is then copied into a java.sql.Date.
      synchronized (this) {
        java.util.Date date = format.parse(s);
        return new Date(date.getTime());
      }
    } catch (ParseException e) {
      throw new t_2(
          "Failed parsing '" + s + "' as SQL Date; at path " + reader.n(), e);
    }
  }

  @Override
  public void b(df.c_2 writer, Date date) throws IOException {
    if (date == null) {
      writer.m();
      return;
    }
    String value;
    synchronized (this) {
      value = format.format(date);
    }
    writer.t(value);
  }
}
