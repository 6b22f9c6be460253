package com.alralix.core.adapters;

import android.os.Bundle;

import com.alralix.core.BaseFragment;

/**
 * Defines a contract to external recycler view adapters to retrieve fragment instances.
 *
 */
public interface FragmentFactory {
    <DF extends BaseFragment> DF getDetailFragment(Bundle extras);
}
