// Stands for com.bumptech.glide.load.resource.bitmap.CenterCrop (renamed).
package e4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class ImageTransform extends CenterCrop {
}
