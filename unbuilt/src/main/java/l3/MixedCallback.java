/*
 * Implements many small callback interfaces in one object. f is the only method that switches on
 * id: it rebuilds one of several media objects from a Bundle, defaulting every absent key so a
 * partial bundle still yields a value. c reads a filename and Base64 contents pair from a JSON
 * object and fails unless both appear. h, when enabled, installs a default uncaught exception
 * handler once and, if the CrashShield feature is on, sends eligible saved crash reports in one
 * batch. The remaining methods give fixed answers: a constant 403, a row check and a single
 * extractor.
 */
import aa.g0_2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.datastore.preferences.protobuf.k1_2;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import m5.j0_2;
import m5.k0_2;

import org.json.JSONException;
import org.json.JSONObject;

import u6.j1_2;
import u6.n1_2;
import u6.q0_2;
import u6.q1_2;
import u6.z1_2;

import x4.h0_2;
import x4.v0_2;


    @Override
    public final void a(Object obj) {
        ((n1_2.c_2) obj).f();
    }

    @Override
    public final Object d(ab.i_2 task) {
        Object instance = ae.m_2.c;
        // Always returns 403, whatever the task holds.
        return 403;
    }

    @Override
    public final Object apply(Object obj) {
        // The cursor is neither moved nor closed here; only its row count is read.
        Cursor cursor = (Cursor) obj;
        g6.b_2 f = q6.r.f;
        // True when the cursor holds at least one row.
        return cursor.getCount() > 0;
    }

    @Override
    public final u6.h_2 f(Bundle bundle) {
        switch (this.id) {
            case 6:
                q0_2.h_2.a_2 builder = new q0_2.h_2.a_2();
                // getParcelable, getString and getBundle return null for absent keys, so any
                // builder field may be null.
                builder.a = (Uri) bundle.getParcelable(q0_2.h_2.e);
                builder.b = bundle.getString(q0_2.h_2.f);
                builder.c = bundle.getBundle(q0_2.h_2.g);
                return new q0_2.h_2(builder);
            case 7:
                String key = j1_2.d;
                // The bundle must carry 1 under q1_2.a, or the check fails. A stored float of -1.0
                // counts as absent and selects the no-argument constructor.
                b0.a_2.d(bundle.getInt(q1_2.a, -1) == 1);
                // Example: a bundle with only q1_2.a set to 1 reads f as -1.0 and returns new
                // j1_2().
                float f = bundle.getFloat(j1_2.d, -1.0F);
                return f == -1.0F ? new j1_2() : new j1_2(f);
            case 8:
                Bundle bundle2 = bundle.getBundle(z1_2.c_2.u);
                q0_2 mediaItem;
                // A missing nested media bundle falls back to the shared q0_2.g instance rather
                // than a new one.
                if (bundle2 != null) {
                    mediaItem = (q0_2) q0_2.m.f(bundle2);
                } else {
                    mediaItem = q0_2.g;
                }
                // Absent time keys default to -9223372036854775807, which is Long.MIN_VALUE + 1.
                // j4 and j6 default to 0, as do both ints.
                long j = bundle.getLong(z1_2.c_2.v, -9223372036854775807L);
                long j2 = bundle.getLong(z1_2.c_2.w, -9223372036854775807L);
                long j3 = bundle.getLong(z1_2.c_2.x, -9223372036854775807L);
                boolean z = bundle.getBoolean(z1_2.c_2.y, false);
                boolean z2 = bundle.getBoolean(z1_2.c_2.z, false);
                Bundle bundle3 = bundle.getBundle(z1_2.c_2.A);
                q0_2.e_2 liveConfiguration;
                // liveConfiguration stays null when no nested bundle is present.
                if (bundle3 != null) {
                    liveConfiguration = (q0_2.e_2) q0_2.e_2.l.f(bundle3);
                } else {
                    liveConfiguration = null;
                }
                boolean z3 = bundle.getBoolean(z1_2.c_2.B, false);
                long j4 = bundle.getLong(z1_2.c_2.C, 0);
                long j5 = bundle.getLong(z1_2.c_2.D, -9223372036854775807L);
                int i2 = bundle.getInt(z1_2.c_2.E, 0);
                int i3 = bundle.getInt(z1_2.c_2.F, 0);
                long j6 = bundle.getLong(z1_2.c_2.G, 0);
                z1_2.c_2 timelineWindow = new z1_2.c_2();
                // c receives z1_2.c_2.s as its first argument and null as its third, followed by
                // the values read above in order.
                timelineWindow.c(z1_2.c_2.s, mediaItem, null, j, j2, j3, z, z2, liveConfiguration, j4, j5, i2, i3, j6);
                // z3 is applied after c(...), so it overrides whatever c leaves in l.
                timelineWindow.l = z3;
                return timelineWindow;
            default:
                // Absent primitive keys default to 0 or false.
                long j7 = bundle.getLong(x7.a_2.a_3.i);
                int i4 = bundle.getInt(x7.a_2.a_3.j);
                int i5 = bundle.getInt(x7.a_2.a_3.p);
                // An absent key gives null here, which is handled below.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(x7.a_2.a_3.k);
                int[] intArray = bundle.getIntArray(x7.a_2.a_3.l);
                long[] longArray = bundle.getLongArray(x7.a_2.a_3.m);
                long j8 = bundle.getLong(x7.a_2.a_3.n);
                boolean z4 = bundle.getBoolean(x7.a_2.a_3.o);
                // Null arrays and a null list become empty arrays, so the constructor never
                // receives null.
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uriArr;
                if (parcelableArrayList == null) {
                    uriArr = new Uri[0];
                } else {
                    // A non-Uri element makes toArray throw ArrayStoreException.
                    uriArr = (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                }
                if (longArray == null) {
                    longArray = new long[0];
                }
                // i5, read from key p, is passed third, ahead of the arrays.
                return new x7.a_2.a_3(j7, i4, i5, intArray, uriArr, longArray, j8, z4);
        }
    }

    @Override
    public final Object c(JsonReader jsonReader) throws IOException {
        pd.d_2 encoder = gd.a_2.a;
        // Unknown names are skipped, and a repeated filename or contents key overwrites the
        // earlier value.
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (!nextName.equals("filename")) {
                if (!nextName.equals("contents")) {
                    jsonReader.skipValue();
                    continue;
                }
                // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
                // IllegalArgumentException.
                bArr = Base64.decode(jsonReader.nextString(), 2);
                if (bArr == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            str = jsonReader.nextString();
            // A JSON null for filename makes nextString throw IllegalStateException before this
            // check.
            if (str == null) {
                throw new NullPointerException("Null filename");
            }
        }
        jsonReader.endObject();
        // Example: an object with only filename throws "Missing required properties: contents";
        // with neither field the list reads " filename contents".
        String missing;
        if (str == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (bArr == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new fd.g_2(str, bArr);
    }

    public final z6.h_2[] createExtractors() {
        // A new a7.a_2 is built on each call, so callers never share an extractor instance.
        return new z6.h_2[]{new a7.a_2()};
    }

    @Override
    public final z6.h_2[] g(Uri uri, Map map) {
        // uri and map are ignored, and every call gets the same one-extractor array shape.
        return createExtractors();
    }

    @Override
    public final void h(boolean z) {
        // The handler is installed once, under the lock on q5.c_2.b. The previous default handler
        // is passed to its constructor.
        if (z) {
            // Nothing happens when z is false. Holding the lock makes the null check and install
            // of q5.c_2.c one step, so callers of this method install the handler at most once.
            synchronized (q5.c_2.b) {
                x4.z_2 sdk = x4.z_2.a_5;
                if (v0_2.c()) {
                    // Runs only when v0_2.c() is true, still inside the lock and before the
                    // handler check.
                    q5.c_2.a_2.a();
                }
                if (q5.c_2.c == null) {
                    Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                    q5.c_2 handler = new q5.c_2(defaultUncaughtExceptionHandler);
                    q5.c_2.c = handler;
                    Thread.setDefaultUncaughtExceptionHandler(handler);
                }
            }
            m5.m_2 featureManager = m5.m_2.a;
            // Only reports whose b() is true are queued, and one whose JSON fails to build is
            // dropped. An empty batch is never sent.
            if (m5.m_2.c(m5.m_2.b_2.CrashShield)) {
                // k1_2.b is set before the file scan, whether or not any reports are found.
                k1_2.b = true;
                if (v0_2.c() && !j0_2.z()) {
                    File file = g0_2.l();
                    File[] files;
                    // A null directory and a null from listFiles, which signals an I/O error, both
                    // give an empty array.
                    if (file == null) {
                        files = new File[0];
                    } else {
                        // Only files accepted by an o5.d_2 filter are returned.
                        files = file.listFiles(new o5.d_2());
                        if (files == null) {
                            files = new File[0];
                        }
                    }
                    ArrayList<x4.c0_2> arrayList = new ArrayList<>();
                    for (File file2 : files) {
                        // An o5.b_2 is built for each listed file, in the order listFiles returns
                        // them.
                        o5.b_2 report = new o5.b_2(file2);
                        if (report.b()) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("crash_shield", report.toString());
                                String graphPath = x4.c0_2.j;
                                // Builds "<value of x4.z_2.b()>/instruments".
                                String path = String.format("%s/instruments", Arrays.copyOf(new Object[]{x4.z_2.b()}, 1));
                                // Each request goes to the instruments path with a null first
                                // argument and carries its report in an o5.a_2 callback.
                                arrayList.add(x4.c0_2.c_2.h(null, path, jSONObject, new o5.a_2(report)));
                            } catch (JSONException unused) {
                            }
                        }
                    }
                    // With no qualifying report, r5.a_2.b below is still set once the scan ends.
                    if (!arrayList.isEmpty()) {
                        // All queued requests go out as one batch: k0_2.c runs on it first, then
                        // an x4.g0_2 task executes on the x4.z_2.c() executor.
                        h0_2 batch = new h0_2(arrayList);
                        String str = x4.c0_2.j;
                        k0_2.c(batch);
                        new x4.g0_2(batch).executeOnExecutor(x4.z_2.c(), new Void[0]);
                    }
                }
                // Set only when CrashShield is enabled, after any queued reports were handed off.
                r5.a_2.b = true;
            }
            m5.m_2 threadFeatureManager = m5.m_2.a;
            if (m5.m_2.c(m5.m_2.b_2.ThreadCheck)) {
                int threadCheck = t5.a_2.a;
            }
        }
    }
