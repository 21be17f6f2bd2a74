/*
 * Robolectric tests of a school's page and the screens it opens, run against TestServer, which is
 * restarted before each test. Most tests open the school through HomeTestSupport.school(), act
 * through click, drag, tapRow and follow, and assert on texts, row counts, drawable ids, toasts
 * and the intents each screen queues. Login state is set with TestServer.logIn before a screen is
 * opened. The amap.location system property supplies the location fix for the map tests and is
 * cleared after every test. addTag and find drive the custom-tag dialog of the review form.
 */
package org.jy.driving.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.home.HomeTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.adapter.SchoolCommentAdapter;
import org.jy.driving.adapter.TagsAdapter;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.ui.home.CoachDetailActivity;
import org.jy.driving.ui.home.CoachListActivity;
import org.jy.driving.ui.home.MapActivity;
import org.jy.driving.ui.home.SchoolActivity;
import org.jy.driving.ui.home.SchoolMapUploadActivity;
import org.jy.driving.ui.home.SchoolSubmitActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A school's page and what it leads to: detail, collect, map and navigation, coaches, reviews.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SchoolJobsTest {

    @Before
    public void setUp() {
        // Each test starts from a freshly restarted TestServer, so the counts below (rows, tag
        // counts, likes) start from the same server state.
        TestServer.restart();
    }

    @After
    public void tearDown() {
        // Without this property a later test gets a failed fix, as aFailedFixIsNoPosition relies
        // on.
        System.clearProperty("amap.location");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws a screenshot
    public void schoolDetailShowsInfoTagsClassTypesSectionsCommentsAndCalls() throws Exception {
        SchoolActivity school = school();
        assertEquals("顺安驾校", text(school, R.id.school_name));
        assertEquals("¥3800", text(school, R.id.school_price));
        assertEquals("4.8", text(school, R.id.school_over_all));
        FlexboxLayout tags = school.findViewById(R.id.school_tags);
        // The five hot tags are drawn into the flexbox, each with its count in brackets.
        assertEquals(5, tags.getChildCount());
        assertTrue(Screens.shows(school, "教练耐心(26)"));
        assertEquals(2, rows(school, R.id.school_class_types));
        assertEquals("3个班型", text(school, R.id.school_class_btn_num));
        shot(school, "SchoolActivity");
        // The first page holds 10 comments and one push up loads an 11th. A second push finds
        // nothing more, so the footer shows the no-more text.
        assertEquals(10, rows(school, R.id.school_comments));
        drag(school, R.id.school_swipe, -200);
        assertEquals(11, rows(school, R.id.school_comments));
        drag(school, R.id.school_swipe, -200);
        assertEquals("没有更多数据...", text(school, R.id.footer_text_view));

        // Tab 1 shows the introduction with its line breaks and indentation kept. Tab 2 hides the
        // class types and lists two training fields. Tab 0 brings the class button back.
        TabLayout tabs = school.findViewById(R.id.school_type_tab);
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, school.findViewById(R.id.school_introduce_type).getVisibility());
        assertTrue(text(school, R.id.school_introduce_type).contains("200余台。\n        自有训练场地"));
        tabs.getTabAt(2).select();
        assertEquals(View.GONE, school.findViewById(R.id.school_class_types).getVisibility());
        assertEquals(2, rows(school, R.id.school_train_type));
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, school.findViewById(R.id.school_class_btn).getVisibility());

        // CALL_PHONE is granted first, so the tel tap starts ACTION_CALL directly. started(null)
        // then takes the first intent queued, of any kind.
        grant(Manifest.permission.CALL_PHONE);
        click(school, R.id.school_tel);
        Intent call = started(null);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:025-84001234", call.getDataString());
    }

    @Test
    public void collectASchoolWhenLoggedInAndTheStateStays() throws Exception {
        SchoolActivity anonymous = school();
        // Without a login, collecting queues LoginActivity and leaves the icon off. The extra 800
        // ms covers the round trip to the server.
        click(anonymous, R.id.school_collected);
        Screens.settle(800);
        assertTrue(started(LoginActivity.class) != null);
        assertEquals(R.drawable.collect_off, drawable(anonymous, R.id.school_collected));

        TestServer.logIn("13800000002");
        SchoolActivity school = school();
        click(school, R.id.school_collected);
        assertEquals(R.drawable.collect_on, drawable(school, R.id.school_collected));
        // A new page reads the state from the server again, so collect_on must persist. Toggling
        // off and reopening once more checks that the removal persists as well.
        SchoolActivity again = school();
        assertEquals(R.drawable.collect_on, drawable(again, R.id.school_collected));
        click(again, R.id.school_collected);
        assertEquals(R.drawable.collect_off, drawable(again, R.id.school_collected));
        assertEquals(R.drawable.collect_off, drawable(school(), R.id.school_collected));
    }

    @Test
    public void schoolAndTrainingFieldOnTheMapThenNavigationChoices() throws Exception {
        // This fix becomes the start of the navigation route asserted below (slat and slon).
        System.setProperty("amap.location", "32.05,118.79,南京市");
        SchoolActivity school = school();
        click(school, R.id.school_address_btn);
        MapActivity map = follow(MapActivity.class);
        AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        CameraPosition camera = amap.getCameraPosition();
        // The camera centres on the school's coordinates at zoom 18, within 1e-4 degrees.
        assertEquals(32.071, camera.target.latitude, 1e-4);
        assertEquals(118.812, camera.target.longitude, 1e-4);
        assertEquals(18f, camera.zoom, 0);
        // The map keeps its markers list private, so field reads it. The first marker has the
        // school's full name as title, and its info window is already shown.
        Object marker = ((List<?>) field(amap, "markers")).get(0);
        assertEquals("南京顺安驾驶员培训有限公司", field(field(marker, "options"), "title"));
        assertTrue((Boolean) field(marker, "infoWindowShown"));

        ((TabLayout) school.findViewById(R.id.school_type_tab)).getTabAt(2).select();
        // Tapping the second training field queues another MapActivity whose school_name is the
        // field's name. That intent is only checked, and started consumes it.
        tapRow(school, R.id.school_train_type, 1);
        assertEquals("仙林训练场", started(MapActivity.class).getStringExtra("school_name"));

        // Navigation from the first map opens the app chooser. The same chooser intent is used
        // twice below.
        click(map, R.id.location_nav);
        Intent choose = started(SchoolMapUploadActivity.class);
        SchoolMapUploadActivity options = open(SchoolMapUploadActivity.class, choose);
        click(options, R.id.map_amap);
        // The map-app route intent is queued as started. Its start point comes from amap.location
        // and its destination from the school, and the chooser finishes after the launch.
        Intent amapApp = started(null);
        assertTrue(amapApp.getDataString(), amapApp.getDataString().startsWith(
                "androidamap://route/plan/?sid=BGVIS1&slat=32.05&slon=118.79&sname=A&did=BGVIS2&dlat=32.071&dlon=118.812"));
        assertTrue(options.isFinishing());

        // With checkActivities(true), starting an intent that no registered activity resolves
        // fails. Both map apps therefore count as missing: each tap shows its install toast, and
        // the chooser stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SchoolMapUploadActivity noApps = open(SchoolMapUploadActivity.class, choose);
        click(noApps, R.id.map_baidu);
        assertEquals("请先安装百度地图", toast());
        click(noApps, R.id.map_amap);
        assertEquals("请先安装高德地图", toast());
        assertFalse(noApps.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws a screenshot
    public void coachesOfASchoolPagedThenCoachDetailLikeAndCall() throws Exception {
        TestServer.logIn("13800000002");
        CoachListActivity list = open(CoachListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoachListActivity.class).putExtra("in_scode", SCHOOL));
        // Coaches page like comments: 10 on the first page, then 11 after one push up.
        assertEquals(10, rows(list, R.id.coach_rv));
        drag(list, R.id.coach_list_swipe, -200);
        assertEquals(11, rows(list, R.id.coach_rv));
        // The first coach row opens the coach detail. follow launches it with the queued intent,
        // so the coach's extras reach it.
        tapRow(list, R.id.coach_rv, 0);
        CoachDetailActivity coach = follow(CoachDetailActivity.class);
        assertEquals("王建国", text(coach, R.id.school_coach_name));
        assertEquals("13905140001", text(coach, R.id.reservation_item_phone));
        assertEquals(10, rows(coach, R.id.coach_detail_rv));
        shot(coach, "CoachDetailActivity");
        // After the push the detail's comments grow from 10 to 11, and the newly loaded one is
        // last.
        drag(coach, R.id.coach_detail_swipe, -200);
        List<String> comments = names(coach, R.id.coach_detail_rv, R.id.comment_item_content);
        assertEquals(11, comments.size());
        assertEquals("推荐王教练。", comments.get(10));

        // The like is stored: a second detail built from a copy of the first one's intent also
        // shows coach_like_on.
        click(coach, R.id.school_coach_like);
        assertEquals(R.drawable.coach_like_on, drawable(coach, R.id.school_coach_like));
        CoachDetailActivity again = open(CoachDetailActivity.class, new Intent(coach.getIntent()));
        assertEquals(R.drawable.coach_like_on, drawable(again, R.id.school_coach_like));

        grant(Manifest.permission.CALL_PHONE);
        click(coach, R.id.reservation_tel);
        assertEquals("tel:13905140001", started(null).getDataString());

        // a coach nobody has reviewed: the no-data note, and the refresh ends
        CoachDetailActivity unreviewed = open(CoachDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class).putExtra("coach_num", "2615314740180501"));
        assertTrue(Screens.shows(unreviewed, "暂无评价~"));
        // The refresh spinner must stop even when the result is empty.
        assertFalse(((SuperSwipeRefreshLayout) unreviewed.findViewById(R.id.coach_detail_swipe)).isRefreshing());

        // a row that showed a coach's photo, bound again to a coach without one, shows the default avatar
        namesOf(list.findViewById(R.id.coach_rv), 0);
        ((ImageView) list.findViewById(R.id.school_coach_head)).setImageDrawable(new ColorDrawable(0xff808080));
        // namesOf lays the coach list out, so the first row's head image exists, and it is then
        // painted grey. Binding that same holder to a coach without a photo must replace the grey
        // with coach_avatar_default, not keep the old image.
        View row = rebind(list.findViewById(R.id.coach_rv), SchoolModule.CoachsBean.class, "{name:'刘洋'}");
        assertEquals(R.drawable.coach_avatar_default, shadowOf(((ImageView) row.findViewById(R.id.school_coach_head)).getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // lays the comment text out in lines
    public void aLongCommentShowsTwoLinesAndItsArrowAndARowBoundAgainShowsItsOwnComment() {
        // The fresh adapter holds one comment, the phrase repeated 40 times, which NATIVE mode
        // wraps to more than two lines at 720 px.
        RecyclerView list = school().findViewById(R.id.school_comments);
        SchoolCommentAdapter fresh = new SchoolCommentAdapter();
        fresh.setItems(new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{teachlevel:'" + "教练很耐心，".repeat(40) + "',evaluatetime:'2018-05-20 10:12:00'}", SchoolCommentModule.class))));
        list.setAdapter(fresh); // new rows
        // After the layout and settle, the long comment is capped at 2 lines with its arrow shown.
        // Tapping the arrow lifts the cap to Integer.MAX_VALUE.
        namesOf(list, 0);
        Screens.settle(100);
        TextView content = list.findViewById(R.id.comment_item_content);
        View arrow = list.findViewById(R.id.comment_item_img);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertEquals(2, content.getMaxLines());
        assertTrue(arrow.performClick());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());

        // Rebinding the same holder with an empty teachlevel hides the content. A short comment
        // shows it again, without the arrow, so nothing carries over from the long comment.
        rebind(list, SchoolCommentModule.class, "{teachlevel:'',evaluatetime:'2018-05-20 10:12:00'}");
        assertEquals(View.GONE, content.getVisibility());
        rebind(list, SchoolCommentModule.class, "{teachlevel:'准时。',evaluatetime:'2018-05-20 10:12:00'}");
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, arrow.getVisibility());
    }

    @Test
    public void aFailedFixIsNoPosition() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION); // and no amap.location: the fix fails
        SchoolActivity school = school();
        // the training fields' distances are from the default position, not from 0,0
        assertEquals("3.9km", names(school, R.id.school_train_type, R.id.train_place_item_dis).get(0));
        // Opened without extras and without a fix, the chooser toasts the failure and finishes at
        // once.
        SchoolMapUploadActivity options = open(SchoolMapUploadActivity.class, new Intent(RuntimeEnvironment.getApplication(), SchoolMapUploadActivity.class));
        assertEquals("定位失败", toast());
        assertTrue(options.isFinishing());
    }

    @Test
    public void withoutHotTagsAReviewCanStillBeSent() {
        TestServer.logIn("13800000001");
        // Only create() runs, so the screen stays in the created state while showTags is called by
        // hand.
        SchoolSubmitActivity form = Robolectric.buildActivity(SchoolSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolSubmitActivity.class).putExtra("in_scode", SCHOOL)).create().get();
        form.showTags(new ArrayList<>()); // before the hot tags arrive: none
        ((RatingBar) form.findViewById(R.id.submit_star)).setRating(5);
        ((EditText) form.findViewById(R.id.submit_tv)).setText("很好");
        // Sending succeeds with a 5-star rating, a text and no tags at all.
        click(form, R.id.submit_button);
        assertEquals("评论发送成功", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // draws a screenshot
    public void writeASchoolReviewAndItShowsFirstInTheComments() throws Exception {
        TestServer.logIn("13800000002");
        // A logged-in account that is not an enrolled student is stopped with a toast.
        SchoolActivity notStudent = school();
        click(notStudent, R.id.school_comment_btn);
        assertEquals("只有正式学员才可以点评哦~", toast());

        TestServer.logIn("13800000001");
        SchoolActivity school = school();
        // The comments are first grown to 11, so the reload after the review is seen dropping back
        // to one page of 10.
        drag(school, R.id.school_swipe, -200);
        assertEquals(11, rows(school, R.id.school_comments));
        click(school, R.id.school_comment_btn);
        Intent request = started(SchoolSubmitActivity.class);
        SchoolSubmitActivity form = open(SchoolSubmitActivity.class, request);
        assertEquals(6, rows(form, R.id.school_tags_rv)); // five hot tags and the add tile

        // Submitting empty shows a toast. Tapping row 0 then selects the first hot tag.
        click(form, R.id.submit_button);
        assertEquals("提示用户内容不能为空", toast());
        tapRow(form, R.id.school_tags_rv, 0);
        // A tag over 6 characters is refused. Its dialog is dismissed by hand before the next
        // addTag.
        addTag(form, "这个标签太长了啊");
        assertEquals("标签长度不可以为空或超过6个字符", toast());
        ShadowDialog.getLatestDialog().dismiss();
        addTag(form, "服务好");
        addTag(form, "练车多");
        // Two custom tags make 8 rows: five hot tags, two custom ones and the add tile, which
        // stays last.
        assertEquals(8, rows(form, R.id.school_tags_rv));
        // Tapping the add tile, now at index 7, is refused at the limit of two custom tags.
        tapRow(form, R.id.school_tags_rv, 7);
        assertEquals("最多只能添加2个自定义标签", toast());
        tapRow(form, R.id.school_tags_rv, 5); // takes "服务好" back out
        assertEquals(7, rows(form, R.id.school_tags_rv));
        TagsAdapter tags = (TagsAdapter) ((RecyclerView) form.findViewById(R.id.school_tags_rv)).getAdapter();
        // Names are sorted so the check does not depend on selection order. It expects the hot tag
        // from row 0 and the custom tag still kept.
        assertEquals("[教练耐心, 练车多]", tags.getSelectedTags().stream().map(TagModule::getName).sorted().collect(Collectors.toList()).toString());
        ((RatingBar) form.findViewById(R.id.submit_star)).setRating(4);
        ((EditText) form.findViewById(R.id.submit_tv)).setText("教练认真负责");
        shot(form, "SchoolSubmitActivity");
        click(form, R.id.submit_button);
        assertEquals("评论发送成功", toast());
        assertTrue(form.isFinishing());

        // Hands the form's result to the school page as startActivityForResult delivery would. The
        // page reloads one page of 10, with the new review first under the author's name.
        shadowOf(school).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Screens.settle(800);
        assertEquals(10, rows(school, R.id.school_comments));
        assertEquals("教练认真负责", names(school, R.id.school_comments, R.id.comment_item_content).get(0));
        assertEquals("张学员", names(school, R.id.school_comments, R.id.comment_item_id).get(0));
        SchoolActivity reopened = school();
        // The hot tag's count rises from 26 to 27 because the review carried that tag.
        assertTrue(Screens.shows(reopened, "教练耐心(27)"));
    }

    /** Taps the add tile, types the tag and confirms. */
    static void addTag(SchoolSubmitActivity form, String tag) {
        tapRow(form, R.id.school_tags_rv, rows(form, R.id.school_tags_rv) - 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) find(dialog.getWindow().getDecorView(), Button.class).getParent();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(tag);
        buttons.getChildAt(1).performClick();
        Screens.settle(400);
    }

    /**
     * Depth-first, pre-order search: returns root itself when it matches, the first match among
     * descendants otherwise, and null when there is none.
     */
    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
