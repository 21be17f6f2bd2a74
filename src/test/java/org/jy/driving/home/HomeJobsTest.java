/*
 * Exercises the home tab hosted in a plain activity: banners, the school list with paging, sorting
 * and district filter, city picking and the info links. Every test runs against a server restarted
 * in setUp. Location is supplied through the amap.location system property as coordinates and a
 * city name. tearDown clears that property, so a fix from one test cannot reach the next. With
 * permission granted but no property set, the fix fails and the tab keeps Nanjing.
 */
package org.jy.driving.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.home.HomeTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.ui.home.CityActivity;
import org.jy.driving.ui.home.HomeFragment;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home tab's jobs, each run through the app's own screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    /**
     * The fresh server from setUp; the home tab answers come from its seed schools.
     */
    DrivingServer server;

    @Before
    public void setUp() {
        server = TestServer.restart();
    }

    @After
    public void tearDown() {
        // Clears the fake location so later tests start without a fix.
        System.clearProperty("amap.location");
    }

    // ---- jobs ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws a screenshot
    public void homeBannersShowAndOpenTheirPage() throws Exception {
        HomeFragment fragment = home();
        Activity host = fragment.getActivity();
        // The roll pager's first child is the ViewPager; getRealCount counts the 3 banners.
        ViewPager pager = (ViewPager) ((ViewGroup) host.findViewById(R.id.home_roll_pager)).getChildAt(0);
        assertEquals(3, ((com.jude.rollviewpager.adapter.LoopPagerAdapter) pager.getAdapter()).getRealCount());
        View current = null;
        // Picks the shown page as the child whose left edge sits at the pager's scroll offset; if
        // none matches, current stays null and performClick throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) current = pager.getChildAt(i);
        }
        assertTrue(current.performClick());
        assertEquals("http://www.app-host.example/app/vi/baoming.html", started(HomeWebViewActivity.class).getStringExtra("url"));
        shot(host, "HomeFragment");
    }

    @Test
    public void schoolListForNanjingWithoutAFixPagesByTen() {
        HomeFragment fragment = home();
        Activity host = fragment.getActivity();
        assertEquals("南京市", text(host, R.id.iv_left).trim());
        // Without a fix the list shows Nanjing's first page of 10.
        assertEquals(10, rows(host, R.id.home_rv));
        // Dragging up loads page 2, which adds only 2 rows. A further drag shows the no-more
        // footer and adds nothing, and dragging down refreshes back to page 1 (10 rows).
        drag(host, R.id.home_swipe, -200);
        assertEquals(12, rows(host, R.id.home_rv));
        drag(host, R.id.home_swipe, -200);
        assertEquals("没有更多数据...", text(host, R.id.footer_text_view));
        assertEquals(12, rows(host, R.id.home_rv));
        drag(host, R.id.home_swipe, 200);
        assertEquals(10, rows(host, R.id.home_rv));
    }

    @Test
    public void schoolListForTheLocatedCityShowsDistances() {
        // The Suzhou fix yields 2 schools, each with a distance; the first is 1.2km.
        System.setProperty("amap.location", "31.31,120.61,苏州市");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity host = home().getActivity();
        assertEquals("苏州市", text(host, R.id.iv_left).trim());
        assertEquals(2, rows(host, R.id.home_rv));
        assertEquals("1.2km", names(host, R.id.home_rv, R.id.home_item_distance).get(0));
        // the row bound again to a school without a distance shows none
        View row = rebind(host.findViewById(R.id.home_rv), InstitutionModule.class, "{shortName:'新区驾校',price:'3900'}");
        assertEquals("", ((TextView) row.findViewById(R.id.home_item_distance)).getText().toString());
    }

    @Test
    public void aFailedFixKeepsNanjingAndItsList() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION); // and no amap.location: the fix fails
        Activity host = home().getActivity();
        assertEquals("南京市", text(host, R.id.iv_left).trim());
        assertEquals(10, rows(host, R.id.home_rv));
    }

    @Test
    public void sortByRatingDistancePriceAndFilterByDistrict() {
        // Loads page 2 (12 rows) first, so the sort click can be seen resetting to a single page
        // of 10.
        System.setProperty("amap.location", "32.04,118.78,南京市");
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity host = home().getActivity();
        drag(host, R.id.home_swipe, -200);
        assertEquals(12, rows(host, R.id.home_rv));
        click(host, R.id.shop_price);
        // a new order starts again at page 1, in place of the list
        assertEquals(10, rows(host, R.id.home_rv));
        assertEquals("大学城驾校", names(host, R.id.home_rv, R.id.home_item_name).get(0));
        click(host, R.id.shop_distance);
        assertEquals("新街口驾校", names(host, R.id.home_rv, R.id.home_item_name).get(0));
        click(host, R.id.shop_evaluation);
        assertEquals("鼓楼驾校", names(host, R.id.home_rv, R.id.home_item_name).get(0));

        // The district popup lists all districts plus "all". Tapping index 4 closes the popup,
        // sets the label and shows the three schools there. Index 0 restores the first page of 10.
        click(host, R.id.shop_site);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView regions = popup.getContentView().findViewById(R.id.class_pop_recyclerview);
        assertEquals("[全部, 玄武区, 秦淮区, 鼓楼区, 江宁区]", namesOf(regions, R.id.city_item_name).toString());
        tap(regions, 4);
        assertFalse(popup.isShowing());
        assertEquals("江宁区", text(host, R.id.shop_site_tv));
        assertEquals("[东山驾校, 百家湖驾校, 大学城驾校]", names(host, R.id.home_rv, R.id.home_item_name).toString());
        click(host, R.id.shop_site);
        tap(regions, 0);
        assertEquals(10, rows(host, R.id.home_rv));
    }

    @Test
    public void pickACityAndTheHomeListReloadsForIt() {
        // No permission is granted here, so home stays on Nanjing, while the city picker still
        // shows Wuxi as its located city.
        System.setProperty("amap.location", "31.57,120.30,无锡市");
        Activity host = home().getActivity();
        assertEquals("南京市", text(host, R.id.iv_left).trim());
        drag(host, R.id.home_swipe, -200); // a later page here; the picked city starts at its first
        click(host, R.id.iv_left);
        Intent request = started(CityActivity.class);
        CityActivity city = open(CityActivity.class, request);
        assertEquals("[南京市, 苏州市, 无锡市]", names(city, R.id.location_rv, R.id.city_item_name).toString());
        assertEquals("无锡市", text(city, R.id.location_city));
        tapRow(city, R.id.location_rv, 1);
        assertTrue(city.isFinishing());
        // The picker's result is handed to the home host by hand; settle then lets the reload's
        // server answer arrive.
        shadowOf(host).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        Screens.settle(800);
        assertEquals("苏州市", text(host, R.id.iv_left).trim());
        assertEquals("[姑苏驾校, 新区驾校]", names(host, R.id.home_rv, R.id.home_item_name).toString());

        CityActivity again = open(CityActivity.class, request);
        // Tapping the located city returns that city's id in city_id.
        click(again, R.id.location_city);
        assertEquals("320200", shadowOf(again).getResultIntent().getStringExtra("city_id"));
    }

    @Test
    public void infoPagesOpenInTheWebView() {
        Activity host = home().getActivity();
        // The first link is followed into the web view to check the URL it loads; the other links
        // check only the url extra.
        click(host, R.id.home_experience);
        HomeWebViewActivity page = follow(HomeWebViewActivity.class);
        assertEquals("http://www.app-host.example/app/vi/bt.html", shadowOf(page.<android.webkit.WebView>findViewById(R.id.home_webview)).getLastLoadedUrl());
        click(host, R.id.home_study);
        assertEquals("http://www.app-host.example/app/vi/xueche.html", started(HomeWebViewActivity.class).getStringExtra("url"));
        click(host, R.id.home_problem);
        assertEquals("http://www.app-host.example/app/vi/wenti.html", started(HomeWebViewActivity.class).getStringExtra("url"));
        click(host, R.id.home_sign); // one-tap sign-up asks a visitor to log in first
        assertNotNull(started(org.jy.driving.ui.main.LoginActivity.class));
    }
}
