// Stand-in for flexbox (com.google.android.flexbox.JustifyContent): how FlexboxLayoutManager places
// items along a line.
package com.google.android.flexbox;

public @interface JustifyContent {

    /** Items packed at the start of the line. */
    int FLEX_START = 0;
}
