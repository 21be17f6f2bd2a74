// Stand-in for rollviewpager (com.jude.rollviewpager.OnItemClickListener): a tap on a banner page,
// given the page's index in the adapter's real items.
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
