// Stand-in for flexbox (com.google.android.flexbox.FlexWrap): the wrap modes of FlexboxLayoutManager.
package com.google.android.flexbox;

public @interface FlexWrap {

    /** Items that don't fit on a line go to the next. */
    int WRAP = 1;
}
