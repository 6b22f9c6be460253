// Stands for com.bumptech.glide.request.RequestOptions (R8-renamed).
package m4;

public class h_2 extends a_2<h_2> {
}
