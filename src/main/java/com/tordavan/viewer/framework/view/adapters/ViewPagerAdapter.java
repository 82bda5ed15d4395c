/*
 * Pager adapter over two parallel lists filled by addFragment. Each fragment is stored at the same
 * index as its title, so getItem and getPageTitle for one position return a matching pair. The
 * page count is the number of fragments added.
 */
package com.tordavan.viewer.framework.view.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for fragments
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
  public final List fragments = new ArrayList();
  public final List titles = new ArrayList();

  public ViewPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  /**
   * @return fragments count
   */
  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence) titles.get(position);
  }

  @Override
  public Fragment getItem(int position) {
    return (Fragment) fragments.get(position);
  }

  public void addFragment(Fragment fragment, String title) {
    fragments.add(fragment);
    titles.add(title);
  }

  public List<Fragment> getFragments() {
    // Returns the backing list itself, not a copy.
    return fragments;
  }
}
