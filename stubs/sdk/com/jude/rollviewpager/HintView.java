// Stand-in for rollviewpager (com.jude.rollviewpager.HintView): the page indicator RollPagerView drives.
package com.jude.rollviewpager;

public interface HintView {

    /** Shows length indicators; gravity is the Gravity constant of their row. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
