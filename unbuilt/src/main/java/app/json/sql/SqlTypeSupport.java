/*
 * At class initialization, checks whether java.sql.Date can be loaded. Only if it can are the
 * static fields filled with two Date-to-subtype bridges and the three SQL adapter factories;
 * otherwise all five are null.
 */
package app.json.sql;

import java.sql.Date;
import java.sql.Timestamp;

import we.a0_2;

/** These type adapters are here to let Gson support java.sql types if they are available. */
public final class SqlTypeSupport {

  public static final boolean sqlAvailable;
  public static ze.d_2.a_2 sqlDateBridge;
  public static ze.d_2.a_2 sqlTimestampBridge;
  public static a0_2 dateAdapterFactory;
  public static a0_2 timeAdapterFactory;
  public static a0_2 timestampAdapterFactory;

  static {
    // The temporary is needed because a static final field may be assigned only once, and
    // assigning it in both the try and the catch would break that.
    boolean sqlAvailableTmp;

    try {
      Class.forName("java.sql.Date");
      sqlAvailableTmp = true;
    } catch (ClassNotFoundException ignored) {
      sqlAvailableTmp = false;
    }
    sqlAvailable = sqlAvailableTmp;

    if (sqlAvailable) {
      // Each bridge copies the millisecond value of a java.util.Date into a new instance of its
      // SQL subtype.
      sqlDateBridge = new ze.d_2.a_2(Date.class) {
            @Override
            public final java.util.Date a(java.util.Date date) {
              return new Date(date.getTime());
            }
          };
      sqlTimestampBridge = new ze.d_2.a_2(Timestamp.class) {
            @Override
            public final java.util.Date a(java.util.Date date) {
              return new Timestamp(date.getTime());
            }
          };
      dateAdapterFactory = SqlDateAdapter.FACTORY;
      timeAdapterFactory = SqlTimeAdapter.FACTORY;
      timestampAdapterFactory = SqlTimestampAdapter.FACTORY;
    } else {
      sqlDateBridge = null;
      sqlTimestampBridge = null;
      dateAdapterFactory = null;
      timeAdapterFactory = null;
      timestampAdapterFactory = null;
    }
  }
}
