/*
 * Base pager adapter that builds each page's fragment on first request through the subclass's
 * createFragment and keeps it in a map keyed by position; the page count is fixed at construction.
 */
package com.tordavan.viewer.framework.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class FragmentAdapter extends FragmentPagerAdapter {
  public Map fragmentCache = new HashMap();
  public int pageCount;

  public abstract Fragment createFragment(int position);

  public FragmentAdapter(FragmentManager fm, int pageCount) {
    super(fm);
    this.pageCount = pageCount;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public Fragment getItem(int position) {
    // The position is boxed to an Integer key, so asking for position 2 twice builds the fragment
    // once and then returns the same instance.
    if (fragmentCache.containsKey(position)) {
      return (Fragment) fragmentCache.get(position);
    } else {
      Fragment fragment = createFragment(position);
      fragmentCache.put(position, fragment);
      return fragment;
    }
  }
}
