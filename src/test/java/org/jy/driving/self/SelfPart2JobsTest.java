/*
 * Drives the score-query and vehicle-location screens under Robolectric against a test server
 * restarted before each test. Each step clicks a view, then builds the next activity from the
 * intent the previous one started, so extras pass along as the app sets them. The score tests fill
 * the ID card field and choose a subject by handing the select screen's result back to the query
 * screen by hand. They then follow the results list into the detail screen. The location test logs
 * in and sets the amap.location system property as my position. It moves the server's vehicles
 * step by step and reads the location screen's private markers by reflection to check they follow
 * the server and the compass.
 */
package org.jy.driving.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.server.SelfPart2Api;
import org.jy.driving.ui.self.LocationActivity;
import org.jy.driving.ui.self.ScoreSelectActivity;
import org.jy.driving.ui.self.ScoreTrainActivity;
import org.jy.driving.ui.self.SelfScoreActivity;
import org.jy.driving.ui.self.ShowLocalActivity;
import org.jy.driving.ui.self.VirtualScoreActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The "my" tab, part 2: score query and vehicle location, each through its screens against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SelfPart2JobsTest {

    /**
     * ID card entered in scoreQuery; for it the test expects three subject-two score rows from the
     * server.
     */
    private static final String ID_CARD = "110101199001011237";
    /**
     * Set in setUp; vehicleLocation takes its SelfPart2Api area to move vehicles and read where
     * the server has them.
     */
    private DrivingServer server;

    @Before
    public void setUp() {
        // Runs before every test, so each test works with the server object that this restart
        // returns.
        server = TestServer.restart();
    }

    @Test
    public void scoreQuery() {
        SelfScoreActivity query = Robolectric.buildActivity(SelfScoreActivity.class).setup().get();
        ((EditText) query.findViewById(R.id.self_score_id_card)).setText(ID_CARD);
        // The subject is not typed but comes back as the select screen's result; once received,
        // the query screen shows its name.
        pickSubject(query, R.id.subscribing_select_0);
        assertTrue(Screens.shows(query, "科目二"));
        query.findViewById(R.id.self_score_query).performClick();

        // next consumes the started intent and fails unless it targets VirtualScoreActivity.
        VirtualScoreActivity results = next(query, VirtualScoreActivity.class);
        RecyclerView list = results.findViewById(R.id.virtual_score_rv);
        // Rows arrive asynchronously from the server, so the looper is pumped until exactly three
        // rows exist or 5000 ms pass.
        assertTrue(Screens.settleUntil(() -> list.getChildCount() == 3, 5000));
        assertTrue(Screens.shows(results, "科目二模拟成绩"));
        // newest first: 100 (no detail link), then 80 = 100 - 20 for one deduction
        assertEquals("100", text(list.getChildAt(0), R.id.virtual_item_score));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.virtual_item_detail).getVisibility());
        assertEquals("80", text(list.getChildAt(1), R.id.virtual_item_score));
        // The content text joins licence class, plate and deduction count with line breaks.
        assertEquals("C1\n苏A·X5678学\n1次", text(list.getChildAt(1), R.id.virtual_item_content));
        list.getChildAt(1).findViewById(R.id.virtual_item_detail).performClick();

        // Only the second row shows a detail link, and clicking it starts the detail screen.
        ScoreTrainActivity detail = next(results, ScoreTrainActivity.class);
        // The detail screen also loads asynchronously, so the test waits for the item name before
        // checking the deduction and its reason.
        assertTrue(Screens.settleUntil(() -> Screens.shows(detail, "曲线行驶"), 5000));
        assertTrue(Screens.shows(detail, "-20"));
        assertTrue(Screens.shows(detail, "车轮轧道路边缘线"));
    }

    @Test
    public void scoreQueryNeedsAnIdCardAndASubjectAndMayFindNothing() {
        SelfScoreActivity query = Robolectric.buildActivity(SelfScoreActivity.class).setup().get();
        EditText idCard = query.findViewById(R.id.self_score_id_card);
        // This number differs from the accepted one only in its last character, and the screen
        // refuses it with a toast.
        idCard.setText("320102199505051239");
        query.findViewById(R.id.self_score_query).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        idCard.setText("320102199505051238");
        query.findViewById(R.id.self_score_query).performClick();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        // Neither refused click started an activity: no intent is waiting.
        assertNull(shadowOf(query).getNextStartedActivity());

        // Subject three has no records for this card, so the results screen shows its empty-list
        // text under the subject-three title.
        pickSubject(query, R.id.subscribing_select_1);
        query.findViewById(R.id.self_score_query).performClick();
        VirtualScoreActivity results = next(query, VirtualScoreActivity.class);
        assertTrue(Screens.settleUntil(() -> Screens.shows(results, "暂无成绩记录~"), 5000));
        assertTrue(Screens.shows(results, "科目三模拟成绩"));
    }

    @Test
    public void vehicleLocation() {
        SelfPart2Api api = server.area(SelfPart2Api.class);
        // Vehicles are held still and moved only through advance() below, so the position the
        // marker must reach is known at each step.
        api.vehicles.holdStill();
        TestServer.logIn("13800000001");
        // Latitude, longitude and city used as my position; the finally block clears the property
        // again.
        System.setProperty("amap.location", "32.0300,118.7800,南京市");
        ShowLocalActivity vehicles = Robolectric.buildActivity(ShowLocalActivity.class).setup().get();
        RecyclerView buses = vehicles.findViewById(R.id.show_local_bus_rv);
        RecyclerView cars = vehicles.findViewById(R.id.show_local_car_rv);
        // Two buses and one car are expected once the lists have loaded.
        assertTrue(Screens.settleUntil(() -> buses.getChildCount() == 2 && cars.getChildCount() == 1, 5000));
        assertTrue(Screens.shows(vehicles, "王师傅"));
        assertTrue(Screens.shows(vehicles, "苏A·X5678学"));
        // only an 11-digit number can be called
        assertEquals(View.GONE, buses.getChildAt(1).findViewById(R.id.bus_item_phone).getVisibility());
        // The permission is granted before the click so the call intent can be checked.
        shadowOf(vehicles.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        buses.getChildAt(0).findViewById(R.id.bus_item_phone).performClick();
        Intent call = shadowOf(vehicles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The first bus's phone number becomes a tel: URI.
        assertEquals("tel:13900001111", call.getDataString());

        // Clicking the first bus row starts the location screen; its intent is used to build that
        // screen below.
        buses.getChildAt(0).performClick();
        Intent open = shadowOf(vehicles).getNextStartedActivity();
        SensorManager sensors = (SensorManager) vehicles.getSystemService(Context.SENSOR_SERVICE);
        // An orientation sensor is added before the location screen is set up, so its compass
        // listener has a sensor; turnsWithCompass sends events through it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, open).setup();
        LocationActivity location = controller.get();
        try {
            // the vehicle's marker follows the positions the server sends
            assertTrue(Screens.settleUntil(() -> follows(location, api, null), 30000));
            // Kept so the next wait also requires the marker to have left this first position.
            LatLng first = ReflectionHelpers.getField(ReflectionHelpers.getField(location, "devMarker"), "position");
            api.vehicles.advance();
            assertTrue(Screens.settleUntil(() -> follows(location, api, first), 30000));
            // the walking route from my position (the location setting) to the vehicle is drawn
            AMap map = ((com.amap.api.maps.MapView) location.findViewById(R.id.location_map)).getMap();
            // A non-empty polylines list on the map means the route was drawn.
            assertTrue(Screens.settleUntil(() -> !((List<?>) ReflectionHelpers.getField(map, "polylines")).isEmpty(), 5000));
            assertTrue(Screens.shows(location, "车辆位置查询"));
            // my position's marker turns with the compass
            assertTrue(Screens.settleUntil(() -> turnsWithCompass(location, 90f), 5000));

            // back from another app, the vehicle and the compass are followed again
            Object shown = ReflectionHelpers.getField(location, "devMarker");
            LatLng before = ReflectionHelpers.getField(shown, "position");
            // Pause then resume stands for leaving to another app and returning. The wait below
            // needs a new marker object, not just a moved one.
            controller.pause().resume();
            // reconnected: the server sends where the vehicle is now, then where it moves
            assertTrue(Screens.settleUntil(() -> ReflectionHelpers.getField(location, "devMarker") != shown, 30000));
            api.vehicles.advance();
            assertTrue(Screens.settleUntil(() -> follows(location, api, before), 30000));
            // Uses 180 rather than 90, so the 270 left from before cannot pass; it expects 180.
            assertTrue(Screens.settleUntil(() -> turnsWithCompass(location, 180f), 5000));
        } finally {
            // In finally, so the activity is torn down and the property cleared even when an
            // assertion fails.
            controller.pause().stop().destroy();
            System.clearProperty("amap.location");
        }
    }

    // ---- helpers ----

    private static void pickSubject(SelfScoreActivity query, int option) {
        // Clicking the subject field starts the select screen for a result; the same intent is
        // used to build that screen.
        query.findViewById(R.id.self_score_subject).performClick();
        Intent open = shadowOf(query).getNextStartedActivityForResult().intent;
        ScoreSelectActivity select = Robolectric.buildActivity(ScoreSelectActivity.class, open).setup().get();
        ((RadioGroup) select.findViewById(R.id.subscribing_select_rg)).check(option);
        // Checking an option finishes the select screen at once. Its result code and intent are
        // then handed to the query screen through receiveResult.
        assertTrue(select.isFinishing());
        shadowOf(query).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /**
     * Takes and consumes the next intent started from the given activity. It asserts the intent
     * exists and names the requested class, then builds and sets up that activity from it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the text of the TextView with the given id under root; fails with a cast error if the
     * view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Sends a compass heading; true when my position's marker turned to it. */
    private static boolean turnsWithCompass(LocationActivity location, float heading) {
        Marker mine = ReflectionHelpers.getField(location, "myMarker");
        if (mine == null) return false;
        SensorManager sensors = (SensorManager) location.getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {heading, 0, 0}).build());
        return mine.getRotateAngle() == 360 - heading;
    }

    /** True when the vehicle's marker is where the server has BUS001 now and (if given) no longer at left. */
    private static boolean follows(LocationActivity location, SelfPart2Api api, LatLng left) {
        Object marker = ReflectionHelpers.getField(location, "devMarker");
        if (marker == null) return false;
        LatLng at = ReflectionHelpers.getField(marker, "position");
        double[] now = api.vehicles.position("BUS001");
        return at.latitude == now[0] && at.longitude == now[1] && (left == null || at.latitude != left.latitude || at.longitude != left.longitude);
    }
}
