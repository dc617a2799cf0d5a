/*
 * Drives the city picker fragment of the promotion hotel list under Robolectric, against the test
 * base's server and data. Helpers open the picker from the more-cities text, wait for its list and
 * click a city row by name. The tests then check the lettered list and the sidebar jump, how a
 * picked city lands on the hot-city buttons and reloads hotels, and the dialogs for an empty,
 * unreachable or silent city-list request.
 */
package com.velralio.android.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.promotion.activity.HotelListPromotionActivity;
import com.velralio.android.promotion.dialog.HttpLoadingDialog;
import com.velralio.android.promotion.dialog.HttpTimeoutDialog;
import com.velralio.android.promotion.fragment.HotelCityListFragment;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.android.promotion.ui.LetterSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HotelCityListFragmentTest extends PromotionTestBase {

    /**
     * Finds the picker by its fragment tag; returns null once the picker has been removed.
     */
    private static HotelCityListFragment picker(HotelListPromotionActivity activity) {
        return (HotelCityListFragment) activity.getFragmentManager().findFragmentByTag("HotelCityListFragment");
    }

    /** Taps the more-cities text; the picker's request is under way when this returns. */
    private static HotelCityListFragment tapMoreCities(HotelListPromotionActivity activity) {
        activity.findViewById(R.id.tv_more_city_list).performClick();
        settle(0);
        return picker(activity);
    }

    private static ListView cityList(HotelCityListFragment picker) {
        return picker.getView().findViewById(R.id.city_select_list);
    }

    private static HotelCityListFragment openCityList(HotelListPromotionActivity activity) {
        HotelCityListFragment picker = tapMoreCities(activity);
        // The city span turning visible marks that the city list has arrived and been shown.
        waitFor(() -> picker.getView().findViewById(R.id.citySelectSpan).getVisibility() == View.VISIBLE);
        return picker;
    }

    private static void pick(HotelCityListFragment picker, String cityName) {
        ListAdapter cities = cityList(picker).getAdapter();
        for (int i = 0; i < cities.getCount(); i++) {
            // Letter header rows are plain strings, so only CityInfo rows are matched by name.
            if (cities.getItem(i) instanceof CityInfo && cityName.equals(((CityInfo) cities.getItem(i)).getCityName())) {
                cityList(picker).performItemClick(null, i, i);
                return;
            }
        }
        // If no row has that name, the test fails with the name as its message.
        throw new AssertionError(cityName);
    }

    private static String dialogMessage() {
        return text(ShadowDialog.getLatestDialog(), R.id.dialog_message);
    }

    @Test
    public void moreCitiesListsCitiesUnderLettersAndSidebarJumps() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        HotelCityListFragment picker = openCityList(activity);
        ListView list = cityList(picker);
        // 14 cities under 10 letters: B 北京, C 成都 重庆, D 大连, G 广州, ...
        assertEquals(24, list.getAdapter().getCount());
        assertEquals("B", list.getAdapter().getItem(0));
        assertEquals("北京", ((CityInfo) list.getAdapter().getItem(1)).getCityName());
        assertEquals("C", list.getAdapter().getItem(2));

        LetterSideBar sidebar = picker.getView().findViewById(R.id.sidebar_city_select);
        View key = picker.getView().findViewById(R.id.city_select_key);
        // 6.5 / 26 of the height is the middle of slot 6 in a 26-letter bar, where G sits.
        float g = sidebar.getHeight() * 6.5f / 26;
        long now = SystemClock.uptimeMillis();
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, g, 0));
        assertEquals(View.VISIBLE, key.getVisibility());
        assertEquals("G", text(picker.getView(), R.id.city_select_key));
        settle(0);
        // G's letter row is item 7: B 0, 北京 1, C 2, 成都 3, 重庆 4, D 5, 大连 6, G 7.
        assertEquals(7, list.getFirstVisiblePosition());
        sidebar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, g, 0));
        assertEquals(View.GONE, key.getVisibility());

        // Back removes the picker without picking a city.
        picker.getView().findViewById(R.id.common_head_back).performClick();
        settle(0);
        assertFalse(picker.isAdded());
    }

    @Test
    public void pickedCityTakesItsHotCityButtonOrElseTheFirstSlot() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        // 上海 is the second hot city, so picking it checks RadioButton1, loads its 7 hotels and
        // removes the picker.
        pick(openCityList(activity), "上海");
        waitFor(() -> hotels(activity).size() == 7);
        assertNull(picker(activity));
        assertTrue(((RadioButton) activity.findViewById(R.id.RadioButton1)).isChecked());
        // picking the checked hot city again reloads it and leaves the buttons as they are
        pick(openCityList(activity), "上海");
        // Picking clears the hotel list at once, before the new page arrives.
        assertEquals(0, hotels(activity).size());
        waitFor(() -> hotels(activity).size() == 7);
        assertEquals("北京", ((RadioButton) activity.findViewById(R.id.RadioButton0)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.RadioButton1)).isChecked());

        // 成都 is not among the hot cities, so it takes the first button in place of 北京 and the
        // other buttons keep their names.
        pick(openCityList(activity), "成都");
        waitFor(() -> hotels(activity).size() == 4);
        assertEquals(dataHotelNames(1001, "2301"), hotelNames(activity));
        RadioButton first = activity.findViewById(R.id.RadioButton0);
        assertTrue(first.isChecked());
        assertEquals("成都", first.getText().toString());
        assertEquals("上海", ((RadioButton) activity.findViewById(R.id.RadioButton1)).getText().toString());
    }

    @Test
    public void emptyOrUnreachableCityListShowsMessageThatLeaves() throws Exception {
        HotelListPromotionActivity activity = open("activityId", 1001);
        // Every city is given type 2 before the request, which the test expects to leave nothing
        // to list.
        for (Object city : data.getJSONArray("cities")) {
            ((JSONObject) city).put("type", 2);
        }
        HotelCityListFragment picker = tapMoreCities(activity);
        waitFor(() -> "城市列表为空".equals(dialogMessage()));
        // Confirming the empty-list message also removes the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        settle(0);
        assertFalse(picker.isAdded());

        // No server answers this address, so the request fails with the network error message.
        AppConstants.SERVER_URL = deadServerUrl();
        tapMoreCities(activity);
        waitFor(() -> "网络连接错误，请检查您的网络设置".equals(dialogMessage()));
    }

    @Test
    public void slowCityListShowsTimeoutDialogWhereContinueWaitsAndCancelStops() throws Exception {
        HotelListPromotionActivity activity = open("activityId", 1001);
        // The socket accepts connections into its backlog but never reads or replies, so the
        // request just waits.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AppConstants.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        tapMoreCities(activity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HttpLoadingDialog);
        // Eleven seconds of main-looper time pass the loading timeout and bring up the timeout
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout instanceof HttpTimeoutDialog && timeout.isShowing());
        assertEquals("网络不给力", text(timeout, R.id.dialog_message));
        // Continue brings the loading dialog back and keeps the same request waiting.
        timeout.findViewById(R.id.dialog_positive_button).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof HttpLoadingDialog && loading.isShowing());
        // Closing the socket drops the connection, so the waiting request ends in the network
        // error.
        silent.close();
        waitFor(() -> "网络连接错误，请检查您的网络设置".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        settle(0);

        silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AppConstants.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        tapMoreCities(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        timeout = ShadowDialog.getLatestDialog();
        // Cancel drops the request, so closing the socket afterwards shows no error and the
        // timeout dialog stays the latest one.
        timeout.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(timeout.isShowing());
        silent.close();
        settle(300);
        assertEquals(timeout, ShadowDialog.getLatestDialog());
    }
}
