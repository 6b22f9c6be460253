/*
 * Detail screen that builds its fragment from the launch extras, passes along the parcelled
 * selected category, and closes with RESULT_CANCELED on back.
 */
package app.ym.sondakika.activities;

import android.os.Bundle;

import app.ym.sondakika.fragments.CategoryEntity;
import app.ym.sondakika.fragments.Fragment_NewsDetail;

import com.alralix.core.BaseFragment;
import com.alralix.core.activities.Activity_YMNewsDetail;

public class Activity_NewsDetail extends Activity_YMNewsDetail {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public BaseFragment getDetailFragment(Bundle extras) {
        // Null when the extras lack this key, in which case the fragment is given a null category.
        CategoryEntity category = extras.getParcelable("selectedCategory");
        Fragment_NewsDetail fragment = Fragment_NewsDetail.getInstance(extras);
        fragment.setSelectedCategory(category);

        return fragment;
    }

    @Override
    public String getAnalyticsScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        // Reports cancelled to the caller and finishes without calling super.
        setResult(RESULT_CANCELED);
        finish();
    }

}
