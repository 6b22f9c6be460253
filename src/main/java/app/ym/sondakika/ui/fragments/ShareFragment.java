/*
 * Presents a five-page horizontal pager for sharing one news item, with a page indicator and a
 * close button that finishes the activity. The news arrives as a serializable argument under news
 * and is read before the adapter is set, because binding page 0 shows its URL. Page 0 is a link
 * card whose container tap goes to a ShareActionListener. Pages 1 to 4 show images read from the
 * app's private files share_1.png to share_4.png. Each page selection is broadcast through
 * PageChangeListener.
 */
package app.ym.sondakika.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ym.sondakika.R;

import l3.TabletAwareFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kodadimobil.network.model.News;

import java.io.FileInputStream;

import listeners.ShareActionListener;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class ShareFragment extends TabletAwareFragment {
  @BindView(R.id.viewPager) ViewPager2 viewPager;

  @BindView(R.id.pageControl) ScrollingPagerIndicator pageControl;

  public News news;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.share, container, false);
    ButterKnife.bind(this, view);
    news = (News) requireArguments().getSerializable("news");
    viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    viewPager.setPageTransformer(new androidx.viewpager2.widget.MarginPageTransformer(0));
    viewPager.setAdapter(new BannerAdapter());
    pageControl.attachToPager(viewPager);
    viewPager.registerOnPageChangeCallback(new PageChangeListener());
    return view;
  }

  @OnClick(R.id.close)
  public void closeTapped() {
    requireActivity().finish();
  }

  public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ShareFragment owner = ShareFragment.this;
    @Override
    public final int getItemCount() {
      // The count is fixed and does not depend on which share files exist.
      return 5;
    }

    @Override
    public final int getItemViewType(int position) {
      // Only page 0 has view type 0. onCreateViewHolder maps type 0 to the link holder and any
      // other type to the image holder, so the casts in onBindViewHolder match the position.
      return position == 0 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      if (position == 0) {
        ShareLinkViewHolder holder = (ShareLinkViewHolder) viewHolder;
        holder.url.setText(news.url);
        holder.container.setOnClickListener(new ShareActionListener(1, this));
      } else {
        ShareImageViewHolder holder = (ShareImageViewHolder) viewHolder;
        Context context = requireActivity();
        // The position picks the file, so page 3 reads share_3.png. A missing or undecodable file
        // leaves the bitmap null, and the page's image is cleared.
        String fileName = "share_" + position + ".png";
        Bitmap bitmap = null;
        try {
          FileInputStream stream = context.openFileInput(fileName);
          bitmap = BitmapFactory.decodeStream(stream);
          stream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        holder.image.setImageBitmap(bitmap);
      }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if (viewType != 0) {
        // Inflating with a null parent drops the layout root's own layout parameters, so they are
        // set on the view explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_image, null);
        // ViewPager2 requires pages that fill the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ShareImageViewHolder(view);
      }
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_link, null);
      view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return new ShareLinkViewHolder(view);
    }

    public class ShareLinkViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.container) public LinearLayout container;

      @BindView(R.id.url) public TextView url;

      public ShareLinkViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }

    public class ShareImageViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.image) public ImageView image;

      public ShareImageViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }
  }
}
