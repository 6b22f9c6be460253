/*
 * Saves a bitmap to an app-private file of the given name, replacing any earlier file with that
 * name.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as PNG into the app's files, where openFileInput and the FileProvider read it.
 */
public final class ImageSaver {

    public static void save(Context context, String fileName, Bitmap bitmap) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O error is printed and swallowed, so save returns normally either way.
            e.printStackTrace();
        }
    }
}
