// Stands for androidx.multidex.MultiDex (R8 name): the install flag and install call App.onCreate inlined.
package q1;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

public final class a_2 {
    public static boolean b;

    public static void b(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
        b = true;
    }
}
