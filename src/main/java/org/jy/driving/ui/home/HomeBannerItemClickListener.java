/*
 * Adapts the rollviewpager banner's item click to HomeFragment.openAdvs and passes the clicked
 * banner index unchanged. Instances come only from the static create factory.
 */
package org.jy.driving.ui.home;

import com.jude.rollviewpager.OnItemClickListener;

final class HomeBannerItemClickListener implements OnItemClickListener {
  private final HomeFragment fragment;

  private HomeBannerItemClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(HomeFragment fragment) {
    return new HomeBannerItemClickListener(fragment);
  }

  @Override
  public void onItemClick(int i) {
    fragment.openAdvs(i);
  }
}
