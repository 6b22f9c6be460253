// Stands for com.bumptech.glide.load.resource.bitmap.CenterCrop (R8-renamed).
package e4;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop implements v3.m_2 {
}
