package com.alralix.core.interfaces;

import android.view.View;

import com.alralix.core.models.NewsResponseModel;

/**
 * This interface holds click listeners for items that has news model object.
 * <p>
 * <br>
 * <b><i>
 * This interface can be implemented by various lists on the project.
 * It is used to open detail pages for the item clicked from the assigned list.
 * </i></b>
 * </p>
 */
public interface NewsItemClickListener
{
    /**
     * This method gets and calls the click operation and position of that item
     * with the news objects of that item for the open detail pages of the item.
     *
     * @param v           clicked item view
     * @param position    clicked item position
     * @param mNewsModels News model object of clicked item
     */
    void onNewsItemClicked(View v, int position, NewsResponseModel.NewsModel mNewsModels);
}
