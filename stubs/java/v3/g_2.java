// Stands for com.bumptech.glide.load.MultiTransformation (R8-renamed).
package v3;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public class g_2<T> extends MultiTransformation<T> {
    @SafeVarargs
    public g_2(Transformation<T>... transformations) {
        super(transformations);
    }
}
