import ab.i_2;
import ab.l_2;

import android.database.Cursor;
import android.os.Bundle;

import java.io.IOException;

import m6.c_2;

import org.json.JSONArray;
import org.json.JSONException;

import q6.r;

import qe.e_2;

import re.f_2;

import t8.f0_2;

import z6.p_2;
    com.google.android.exoplayer2.source.rtsp.b_2.a_2, ab.a_2 {

  @Override
  public final Object apply(Object o) {
    r target = (r) this.target;
    Cursor cursor = (Cursor)o;
    while (cursor.moveToNext()) {
      // Column 0 holds the alarm id and column 1 the episode id. Every row is reported as
      // MAX_RETRIES_REACHED.
      int alarmId = cursor.getInt(0);
      String episodeId = cursor.getString(1);
      target.a(alarmId, c_2.a_2.MAX_RETRIES_REACHED, episodeId);
    }
    return null;
  }

  @Override
  public final long a(long l_long) {
    p_2 target = (p_2) this.target;
    // Multiplies by target.e, divides by 1,000,000, then clamps into 0..target.j-1. For example,
    // 2,000,000 with e = 44100 and j = 100000 gives 88200.
    return f0_2.j((l_long * target.e) / 1000000L, 0L, target.j - 1L);
  }

  @Override
  public final Object d(i_2 task) throws IOException {
    switch (kind) {
      case 4: {
        return readRegistrationId((ae.r) target, task);
      }
      default: {
        e_2 target = (e_2)this.target;
        boolean success;
        // On success the cached response is reset before the listener sees the new configs. A
        // failed task returns false without touching the cache.
        if (task.o()) {
          re.e_2 responsesCache = target.d;
          synchronized (responsesCache) {
            responsesCache.c = l_2.e(null);
          }
          responsesCache.b.a();
          if (task.k() != null) {
            JSONArray activeConfigsOldFormat = ((f_2) task.k()).d;
            rc.c_2 eventListener = target.b;
            if (eventListener != null) {
              try {
                eventListener.c(e_2.d(activeConfigsOldFormat));
              } catch (JSONException | rc.a_2 ex) {
              }
            }
          }
          success = true;
        } else {
          success = false;
        }
        return success;
      }
    }
  }

  private Object readRegistrationId(ae.r target, i_2 task) throws IOException {
    // Lookup order is registration_id, then unregistered, then error. "RST" becomes
    // INSTANCE_ID_RESET, other errors keep their text, and no result at all gives
    // SERVICE_NOT_AVAILABLE.
    Bundle bundle = (Bundle)task.l(IOException.class);
    if (bundle != null) {
      String registrationId = bundle.getString("registration_id");
      if (registrationId == null) {
        registrationId = bundle.getString("unregistered");
        if (registrationId == null) {
          String error = bundle.getString("error");
          if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
          }
          if (error != null) {
            throw new IOException(error);
          }
          bundle.toString();
          new Throwable();
          throw new IOException("SERVICE_NOT_AVAILABLE");
        }
      }
      return registrationId;
    }
    // A null bundle also reports SERVICE_NOT_AVAILABLE.
    throw new IOException("SERVICE_NOT_AVAILABLE");
  }
