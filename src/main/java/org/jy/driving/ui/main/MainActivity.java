/*
 * Hosts the main screen, where a radio-button tab bar chooses which of five fragments is visible
 * inside one frame layout. Each fragment is created lazily the first time its tab is chosen and
 * added under a fixed tag. After that it is only hidden and shown, so it keeps its state while off
 * screen. Tab clicks and the jump_home event both go through showTab. A back press exits only if a
 * second press follows within two seconds.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.PlaceholderPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.home.HomeFragment;
import org.jy.driving.ui.news.NewsTypesFragment;
import org.jy.driving.ui.reservation.SubscribeFragment;
import org.jy.driving.ui.self.SelfFragment;
import org.jy.driving.ui.train.TrainFragment;
import org.jy.driving.util.Logger;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,MainView {



    @BindView(R.id.main_fr)
    FrameLayout mMainFr;
    @BindView(R.id.tab_home)
    RadioButton mTabHome;
    @BindView(R.id.tab_reservation)
    RadioButton mTabReservation;
    @BindView(R.id.tab_self)
    RadioButton mTabSelf;
    @BindView(R.id.tab_rg)
    RadioGroup mTabRg;
    @BindView(R.id.tab_news)
    RadioButton mTabNews;


    /**
     * The five fragment fields stay null until their tab is first shown, or until initFragments
     * finds one already held by the fragment manager under its tag.
     */
    HomeFragment homeFragment;

    TrainFragment trainFragment;

    SelfFragment selfFragment;

    SubscribeFragment subscribeFragment;
    NewsTypesFragment newsFragment;
    String[] tabTitles = new String[]{"首页", "约课", "我的"};
    int[] tabIcons = new int[]{R.drawable.tab_img_home, R.drawable.tab_img_train, R.drawable.tab_img_self,};
    /**
     * Time of the last back press that only showed the hint. It starts at 0, so the first press
     * always shows the hint rather than exiting.
     */
    private long lastBackPressTime = 0;

    /**
     * The returned presenter is a PlaceholderPresenter from newPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

 /**
  * Opens this activity from any context with a plain explicit intent and no extras.
  */
 public static void   start(Context context){


     Intent intent = new Intent(context,MainActivity.class);


     context.startActivity(intent);


 }







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_main);

        super.onCreate(savedInstanceState);


        // Binding must come before initFragments, which uses mTabRg.
        ButterKnife.bind(this);

        initFragments();

    }


    /**
     * The listener is set before the first check so that selection changes reach showTab.
     * Fragments are looked up by tag because a recreated activity's fragment manager may already
     * hold them; reusing them avoids adding a second copy to the frame.
     */
    private void initFragments() {
        mTabRg.setOnCheckedChangeListener(this);
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        trainFragment = (TrainFragment) getSupportFragmentManager().findFragmentByTag("TrainFragment");
        subscribeFragment = (SubscribeFragment) getSupportFragmentManager().findFragmentByTag("SubscribeFragment");
        selfFragment = (SelfFragment) getSupportFragmentManager().findFragmentByTag("SelfFragment");
        newsFragment = (NewsTypesFragment) getSupportFragmentManager().findFragmentByTag("NewsFragment");

        showTab(R.id.tab_home);
        // If this check changes the selected button, onCheckedChanged runs showTab again.
        // homeFragment is set by then, so that pass only hides and shows and adds nothing.
        mTabRg.check(R.id.tab_home);
    }

    /**
     * Builds one transaction that hides every existing fragment, then shows the chosen one, or
     * creates it and adds it to main_fr under its tag. An id with no case leaves every fragment
     * hidden.
     */
    private void showTab(int checkId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);

        switch (checkId) {
            case R.id.tab_home:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {

                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_fr, homeFragment, "HomeFragment");
                }
                break;

            case R.id.tab_train:

                if (trainFragment != null) {
                    transaction.show(trainFragment);
                } else {
                    trainFragment = new TrainFragment();
                    transaction.add(R.id.main_fr, trainFragment, "TrainFragment");
                }


                break;

            case R.id.tab_reservation:

                if (subscribeFragment != null) {
                    transaction.show(subscribeFragment);
                } else {

                    subscribeFragment = new SubscribeFragment();
                    transaction.add(R.id.main_fr, subscribeFragment, "SubscribeFragment");
                }
                break;


            case R.id.tab_news:
                if (newsFragment != null) {
                    transaction.show(newsFragment);
                } else {

                    newsFragment = new NewsTypesFragment();
                    transaction.add(R.id.main_fr, newsFragment, "NewsFragment");
                }

                break;

            case R.id.tab_self:

                if (selfFragment != null) {
                    transaction.show(selfFragment);
                } else {

                    selfFragment = new SelfFragment();
                    transaction.add(R.id.main_fr, selfFragment, "SelfFragment");
                }

                break;


        }
        transaction.commit();
    }


    /**
     * Each field is checked first because fragments are created lazily and may still be null.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (trainFragment != null) {
            transaction.hide(trainFragment);
        }
        if (subscribeFragment != null) {
            transaction.hide(subscribeFragment);
        }
        if (selfFragment != null) {
            transaction.hide(selfFragment);
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment);
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        showTab(checkedId);
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    public PlaceholderPresenter newPresenter() {
        return new PlaceholderPresenter();
    }

    public MainView newView() {
        return this;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts; held-key repeats fall through to the default
        // handling. Example: a press at 10,000 ms is more than 2,000 after 0, so it shows the hint
        // and records 10,000. A press at 11,500 is 1,500 later and exits, while one at 12,500
        // shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2000) {
                showToast("再点击一次退出");
                lastBackPressTime = currentTime;
                return true;
            } else {
                BaseApplication.getInstance().logout();
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }



    /**
     * As a subscriber it gets each String event on the main thread and only logs it; jumpHome
     * receives the same strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void checkCookieAndExit(String event) {
        Logger.debug("auth", event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpHome(String event) {
        // showTab switches the fragment now and check updates the tab bar. If home was not already
        // selected, check also fires onCheckedChanged, which harmlessly shows home again.
        if ("jump_home".equals(event)) {


            showTab(R.id.tab_home);
            mTabRg.check(R.id.tab_home);

        }

    }
}
