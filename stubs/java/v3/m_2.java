// Stands for com.bumptech.glide.load.Transformation<Bitmap> (R8-renamed).
package v3;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public interface m_2 extends Transformation<Bitmap> {
}
