package app.json.sql;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import we.a0_2;
import we.i_2;
import we.z_2;

/** Adapter for java.sql.Timestamp. Although this class appears stateless, it is not. */
public final class SqlTimestampAdapter extends z_2<Timestamp> {

  public static final a0_2 FACTORY =
      new a0_2() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override
        public <T> z_2<T> a(i_2 gson, TypeToken<T> typeToken) {
          if (typeToken.getRawType() != Timestamp.class) {
            return null;
          }

          // Since Timestamp extends Date, the Date adapter can handle it
          z_2<Date> dateTypeAdapter = gson.e(TypeToken.get(Date.class));
          // The timestamp text format therefore follows whichever Date adapter gson resolves.
          return (z_2<T>) new SqlTimestampAdapter(dateTypeAdapter);
        }
      };

  public final z_2<Date> dateAdapter;

  public SqlTimestampAdapter(z_2<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Timestamp a(df.a_2 reader) throws IOException {
    Date date = dateAdapter.a(reader);
    // Only whole milliseconds come back through getTime. A null from the Date adapter stays null.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void b(df.c_2 writer, Timestamp timestamp) throws IOException {
    // Null timestamps go straight to the Date adapter, which decides how they are written.
    dateAdapter.b(writer, timestamp);
  }
}
