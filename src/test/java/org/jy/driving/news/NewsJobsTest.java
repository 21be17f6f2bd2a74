/*
 * Robolectric tests of the news tab, its category pages, the detail screen and the share sheet.
 * They run in NATIVE graphics mode at 360x640 dp xhdpi, against TestServer, whose NewsApi area
 * lets assertions read view counts and likes held by the server. The tab fragment is hosted
 * through Screens.host, and its pages are found as ViewPager fragments by their switcher tags in
 * the child fragment manager. Server failures come from pointing the driving.server property at a
 * closed port, and TestServer.start points it back. Refresh and load-more are driven by hand-made
 * touch sequences on the swipe layout, and results are awaited with settleUntil.
 */
package org.jy.driving.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.module.db_module.NewsDetailModule;
import org.jy.driving.server.NewsApi;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.news.NewsDetailActivity;
import org.jy.driving.ui.news.NewsTypesFragment;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.jy.driving.wxapi.WXEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The news tab: categories, banners and the paged list of each category, the detail page with its
 * view count and likes, and the share screen (WeChat and Weibo are not installed here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsJobsTest {

    /**
     * news is the server side that assertions read. tab and host are set by openTab, or by the
     * first test, and page() reads them.
     */
    private NewsApi news;
    private NewsTypesFragment tab;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Restarts the server and keeps its NewsApi area for view counts and likes.
        news = TestServer.restart().area(NewsApi.class);
    }

    @Test
    public void newsCategoriesLoadIntoTabs_failureOffersRetry() throws Exception {
        // The server is down before the tab exists, so the category load fails: no tabs, and the
        // no-data view with its failure text.
        serverDown();
        tab = new NewsTypesFragment();
        host = Screens.host(tab);
        Screens.settle(500);
        View noData = host.findViewById(R.id.news_tab_no_data);
        TabLayout tabs = host.findViewById(R.id.news_tab);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertTrue(Screens.shows(host, "网络出现问题啦，数据加载失败"));
        assertEquals(0, tabs.getTabCount());
        Screens.screenshot(host, "news_1_failed");

        // Once the server is back, the retry button requests again. The wait lasts up to 5000 ms
        // for the 2 tabs, and the no-data view goes away.
        TestServer.start();
        ((TextView) host.findViewById(R.id.no_data_common_button)).performClick();
        assertTrue(Screens.settleUntil(() -> tabs.getTabCount() == 2, 5000));
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("驾考资讯", tabText(tabs, 0));
        assertEquals("学车技巧", tabText(tabs, 1));
    }

    @Test
    public void eachCategoryShowsBannersAndAPagedList() throws Exception {
        View page = openTab(0);
        RollPagerView banners = page.findViewById(R.id.news_pager_roll_pager);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // getRealCount gives the banners themselves, 2 here, not the looping page count.
        assertEquals(2, ((LoopPagerAdapter) banners.getAdapter()).getRealCount());
        assertEquals("理论考试模拟成绩多少才算稳", rowTitle(page, 0)); // stuck first, then newest
        assertEquals("科目一考试新规下月起实施", rowTitle(page, 1));
        Screens.screenshot(host, "news_2_category1");

        // Loading more grows the first page of 10 into 12, since page 2 is short. A pull-down
        // refresh then resets the list to 10.
        push(page, -1);
        assertTrue(Screens.settleUntil(() -> rows(page) == 12, 5000));
        assertEquals("冬季考试注意事项", rowTitle(page, 11));
        push(page, 1);
        assertTrue(Screens.settleUntil(() -> rows(page) == 10, 5000));

        TabLayout tabs = host.findViewById(R.id.news_tab);
        ViewPager pager = host.findViewById(R.id.news_vp);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        Screens.settle(300);
        assertEquals(1, pager.getCurrentItem());
        View second = page(1);
        // Category 1 has no banners, so the banner pager is GONE, and the category has 5 rows.
        assertEquals(View.GONE, second.findViewById(R.id.news_pager_roll_pager).getVisibility());
        assertEquals(5, rows(second));
        assertEquals("坡道起步不熄火的诀窍", rowTitle(second, 0));
        // Dividing the text size in px by scaledDensity gives sp. The selected tab is 20sp and
        // falls back to 18sp once another tab is selected.
        assertEquals(20f, tabTextView(tabs, 1).getTextSize() / host.getResources().getDisplayMetrics().scaledDensity, 0.01);
        Screens.screenshot(host, "news_2_category2");

        pager.setCurrentItem(0); // a swipe back
        Screens.settle(300);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(18f, tabTextView(tabs, 1).getTextSize() / host.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void listEndsAtAShortPage_andAFailedLoadMoreSkipsNoPage() {
        View page = openTab(0);
        serverDown();
        // With the server down, loading more keeps the 10 rows.
        push(page, -1);
        Screens.settle(500);
        assertEquals(10, rows(page));

        TestServer.start();
        // The retry still fetches page 2, whose first item is row 10, so the failed load did not
        // skip a page.
        push(page, -1);
        assertTrue(Screens.settleUntil(() -> rows(page) == 12, 5000));
        assertEquals("夜间驾驶灯光使用要点", rowTitle(page, 10));

        // Page 2 held only 2 items, so another push finds nothing more and shows the footer text.
        push(page, -1);
        Screens.settle(500);
        assertEquals(12, rows(page));
        assertEquals("没有更多数据...", ((TextView) page.findViewById(R.id.footer_text_view)).getText().toString());
    }

    @Test
    public void rowLayoutFollowsThumbnailCount() {
        openTab(0);
        ((TabLayout) host.findViewById(R.id.news_tab)).getTabAt(1).select();
        Screens.settle(300);
        View page = page(1);
        // 1, 3, 0, 2 and 4 thumbnails
        RecyclerView list = page.findViewById(R.id.news_pager_rv);
        // Rows with 1 or 2 thumbnails get the item_news1 layout. Rows with 3 or 4 show the
        // item_news_down strip. A row with none hides the strip and shows the help view with a
        // two-line title instead.
        assertNotNull(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_news1_img0));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_news_down).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.item_news_down).getVisibility());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(2).findViewById(R.id.item_news_help_view).getVisibility());
        assertEquals(2, ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.item_news_title)).getMaxLines());
        assertNotNull(list.getLayoutManager().findViewByPosition(3).findViewById(R.id.item_news1_img0));
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(4).findViewById(R.id.item_news_down).getVisibility());
    }

    @Test
    public void openANewsItem_fromTheListOrABanner() throws Exception {
        View page = openTab(0);
        ((RecyclerView) page.findViewById(R.id.news_pager_rv)).getChildAt(0).performClick();
        NewsDetailActivity detail = open(shadowOf(host).getNextStartedActivity());
        assertEquals("驾考资讯", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("理论考试模拟成绩多少才算稳", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        // The detail loads /news/107.html into its WebView, and the server's view count for item
        // 107 must reach 79 within 3000 ms.
        String url = shadowOf((WebView) detail.findViewById(R.id.news_detail_web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/news/107.html"));
        assertTrue(Screens.settleUntil(() -> news.browserCount(107) == 79, 3000));
        Screens.applyStatusBar(detail);
        Screens.screenshot(detail, "news_3_detail");

        // The banner is tapped with a raw DOWN/UP pair. It opens item 101, whose view count must
        // reach 121.
        tap(page.findViewById(R.id.news_pager_roll_pager));
        detail = open(shadowOf(host).getNextStartedActivity());
        assertEquals("科目一考试新规下月起实施", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        assertTrue(Screens.settleUntil(() -> news.browserCount(101) == 121, 3000));
    }

    @Test
    public void aPageTheSystemRecreatesKeepsItsCategory() {
        openTab(0);
        // Page 1 is found by the tag the ViewPager's fragment adapter gives it: android:switcher,
        // then the pager id, then the position.
        android.support.v4.app.Fragment shown = tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_vp + ":1");
        // as the framework brings a page back after a rotation or a process restore
        android.support.v4.app.Fragment restored = android.support.v4.app.Fragment.instantiate(host, shown.getClass().getName(), shown.getArguments());
        // Hosted on its own, the page must rebuild its category from its arguments alone: 5 rows
        // of category 1, with that category's name passed on to the detail intent.
        AppCompatActivity again = Screens.host(restored);
        assertTrue(Screens.settleUntil(() -> rows(restored.getView()) == 5, 5000));
        assertEquals("坡道起步不熄火的诀窍", rowTitle(restored.getView(), 0));
        ((RecyclerView) restored.getView().findViewById(R.id.news_pager_rv)).getChildAt(0).performClick();
        assertEquals("学车技巧", shadowOf(again).getNextStartedActivity().getStringExtra(NewsDetailActivity.typeKey));
    }

    @Test
    public void likeAndUnlikeANewsItem() throws Exception {
        TestServer.logIn("13800000001");
        NewsDetailActivity detail = open(detailIntent(102));
        TextView like = detail.findViewById(R.id.news_detail_like);
        // Liking flips the label and the server records a like for the user. A second detail
        // screen reads it back as liked, and unliking there removes it.
        assertEquals("点赞", like.getText().toString());
        like.performClick();
        assertTrue(Screens.settleUntil(() -> "已点赞".equals(like.getText().toString()), 3000));
        assertTrue(news.likes(102, "13800000001"));
        Screens.applyStatusBar(detail);
        Screens.screenshot(detail, "news_4_liked");

        NewsDetailActivity again = open(detailIntent(102));
        TextView likeAgain = again.findViewById(R.id.news_detail_like);
        assertEquals("已点赞", likeAgain.getText().toString());
        likeAgain.performClick();
        assertTrue(Screens.settleUntil(() -> "点赞".equals(likeAgain.getText().toString()), 3000));
        assertFalse(news.likes(102, "13800000001"));
        Screens.applyStatusBar(again);
        Screens.screenshot(again, "news_4_unliked");
    }

    @Test
    public void likingWithoutLoginLeadsToLogin() {
        NewsDetailActivity detail = open(detailIntent(102));
        detail.findViewById(R.id.news_detail_like).performClick();
        // peekNextStartedActivity waits without consuming, so getNextStartedActivity can still
        // read the login intent afterwards.
        assertTrue(Screens.settleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 3000));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞", ((TextView) detail.findViewById(R.id.news_detail_like)).getText().toString());
    }

    @Test
    public void shareANewsItem() throws Exception {
        NewsDetailActivity detail = open(detailIntent(101));
        detail.findViewById(R.id.news_detail_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the item as a Serializable NewsDetailModule under content_web.
        assertEquals("科目一考试新规下月起实施", ((NewsDetailModule) share.getSerializableExtra("content_web")).getTitle());

        // Each button gets a new sheet because each choice finishes the sheet. With neither WeChat
        // nor Weibo installed, each of the three share buttons shows an install toast.
        Activity sheet = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        assertTrue(Screens.shows(sheet, "朋友圈"));
        Screens.screenshot(sheet, "news_5_share");
        sheet.findViewById(R.id.share_session).performClick();
        assertEquals("请您先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        sheet = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        sheet.findViewById(R.id.share_timeline).performClick();
        assertEquals("请您先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        sheet = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        sheet.findViewById(R.id.share_sina).performClick();
        assertEquals("请您先安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        sheet = Robolectric.buildActivity(WXEntryActivity.class, share).setup().get();
        sheet.findViewById(R.id.share_cancel).performClick();
        assertTrue(sheet.isFinishing());
        Screens.settle(2000);
    }

    // ---- helpers ----

    /** Points the app at a port where nothing listens (TestServer.start() points it back). */
    private static void serverDown() {
        System.setProperty("driving.server", "http://127.0.0.1:1");
    }

    /** The news tab in a host, showing the given category once its first page has arrived. */
    private View openTab(int position) {
        // Waits until page 0 exists and shows 10 rows, whatever position is asked for. The page
        // returned may be null if the pager has not created it yet.
        tab = new NewsTypesFragment();
        host = Screens.host(tab);
        assertTrue(Screens.settleUntil(() -> page(0) != null && rows(page(0)) == 10, 5000));
        return page(position);
    }

    private View page(int position) {
        // Null while the pager has not created that page. The view itself is null if the fragment
        // has none.
        android.support.v4.app.Fragment page = tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_vp + ":" + position);
        return page == null ? null : page.getView();
    }

    private static int rows(View page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(R.id.news_pager_rv)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String rowTitle(View page, int row) {
        RecyclerView list = page.findViewById(R.id.news_pager_rv);
        View item = list.getLayoutManager().findViewByPosition(row);
        TextView title = item.findViewById(R.id.item_news1_title);
        // Rows in the item_news1 layout carry item_news1_title and the others carry
        // item_news_title, so whichever exists is read.
        return (title != null ? title : (TextView) item.findViewById(R.id.item_news_title)).getText().toString();
    }

    /** A drag on the page: up (direction -1) at the bottom of the list loads more, down (1) at the top refreshes. */
    private static void push(View page, int direction) {
        SuperSwipeRefreshLayout layout = page.findViewById(R.id.news_pager_srl);
        Screens.settleUntil(() -> !layout.isRefreshing() && !layout.isLoadMore(), 3000); // the last spinner is gone
        NestedScrollView scroll = page.findViewById(R.id.news_pager_roll_nsv);
        for (int i = 0; i < 2; i++) { // the page undoes the first scroll after it is shown
            scroll.scrollTo(0, direction < 0 ? scroll.getChildAt(0).getHeight() : 0);
        }
        // Four moves of 120 px each, 20 ms apart, then UP at 480 px. Direction -1 moves the finger
        // up (load more) and 1 moves it down (refresh). These are raw pixels, not dp, and nothing
        // waits for the result, so callers settle.
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + direction * step * 120, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y + direction * 480, 0));
    }

    /**
     * DOWN and UP 50 ms apart at the centre, with no move, so views that handle touch directly see
     * a tap rather than a performClick.
     */
    private static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(100);
    }

    /**
     * Detail intent for a news id under the first category's name. idKey is an int extra.
     */
    private static Intent detailIntent(int newsId) {
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.typeKey, "驾考资讯").putExtra(NewsDetailActivity.idKey, newsId);
    }

    /**
     * Fails unless the intent targets NewsDetailActivity, then waits up to 3000 ms for the title
     * to fill, which marks the detail as loaded.
     */
    private static NewsDetailActivity open(Intent intent) {
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertTrue(Screens.settleUntil(() -> ((TextView) detail.findViewById(R.id.news_detail_title)).length() > 0, 3000));
        return detail;
    }

    /**
     * Each tab uses a custom view. Its tab_news_tv holds the name and the text size that changes
     * with selection.
     */
    private static TextView tabTextView(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_news_tv);
    }

    private static String tabText(TabLayout tabs, int position) {
        return tabTextView(tabs, position).getText().toString();
    }
}
