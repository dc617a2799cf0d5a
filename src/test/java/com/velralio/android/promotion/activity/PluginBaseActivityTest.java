/*
 * Tests the shared behaviour of PluginBaseActivity through TestActivity and through the real
 * promotion page. They check how checkNetworkResponse turns helper errors, server errors and
 * session timeouts into dialogs, toasts or a login screen. They also check the short window lock
 * after a call and that the launch extras survive saved state. Tests that need live replies open
 * the page against the per-test server from PromotionTestBase.
 */
package com.velralio.android.promotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.promotion.PromotionAPI;
import com.velralio.android.promotion.PromotionTestBase;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.model.ReqCityList;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.StringResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PluginBaseActivityTest extends PromotionTestBase {

    /**
     * A fresh activity with no extras for each test.
     */
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Reads the latest dialog's message, and throws if no dialog has been shown.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void testActivityOpensWithItsLayout() {
        assertNotNull(activity.findViewById(R.id.testContainer));
    }

    @Test
    public void helperErrorsShowTheMatchingDialog() {
        // Pairs of error code and expected message. Code 9 is not among 0 to 2 and falls back to
        // the same text as 0.
        String[][] cases = {{"0", "网络联接错误"}, {"1", "服务器正忙，请稍后重试"}, {"2", "未知错误"}, {"9", "网络联接错误"}};
        for (String[] c : cases) {
            JSONObject response = new JSONObject();
            response.put(PluginBaseActivity.KEY_JSONHELPER_ERROR, true);
            response.put(PluginBaseActivity.KEY_JSONHELPER_ERRORCODE, Integer.parseInt(c[0]));
            // A response carrying the helper error flag is rejected and shown as a dialog, not a
            // toast. A null response is treated the same way, as a network error.
            assertFalse(activity.checkNetworkResponse(response));
            assertEquals(c[1], dialogMessage());
        }
        assertFalse(activity.checkNetworkResponse(null));
        assertEquals("网络联接错误", dialogMessage());
    }

    @Test
    public void serverErrorsShowTheirMessageOrUnknownError() {
        // IsError false and a missing IsError both pass, and neither shows a toast.
        assertTrue(activity.checkNetworkResponse(JSON.parseObject("{\"IsError\":false}")));
        assertTrue(activity.checkNetworkResponse(new JSONObject()));
        assertEquals(0, ShadowToast.shownToastCount());
        // A server error is shown as a toast of its ErrorMessage, and an empty message is replaced
        // by 未知错误.
        assertFalse(activity.checkNetworkResponse(JSON.parseObject("{\"IsError\":true,\"ErrorMessage\":\"房间已满\"}")));
        assertEquals("房间已满", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.checkNetworkResponse(JSON.parseObject("{\"IsError\":true,\"ErrorMessage\":\"\"}")));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionTimeoutLogsInOnceThenStaysSilent() {
        // The page is opened against the server because requestHttp belongs to the page.
        HotelListPromotionActivity page = open("activityId", 1001);
        JSONObject timeout = JSON.parseObject("{\"IsError\":true,\"ErrorCode\":\"session_1001\"}");
        ElongRequest request = page.requestHttp(new ReqCityList(), PromotionAPI.HotelCityList, StringResponse.class);
        // ErrorCode session_1001 counts as a session timeout: handleIsError returns true and
        // starts LoginActivity for a result with ACTIVITY_REFRESH_SESSION.
        assertTrue(page.handleIsError(request, timeout));
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(PluginBaseActivity.ACTIVITY_REFRESH_SESSION, login.requestCode);

        // A second timeout while the login is pending is rejected with no further login screen and
        // no toast.
        assertFalse(page.checkNetworkResponse(timeout));
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals(0, ShadowToast.shownToastCount());
        // Waits for the real request to finish, so it is not still in flight when the server stops
        // in @After.
        waitFor(() -> !request.isProcess());
    }

    @Test
    public void taskErrorsShowTheServerMessageOrAFallback() {
        HotelListPromotionActivity page = open("activityId", 1001);
        // handleServerIsError shows ErrorMessage as a toast, or 未知错误 when there is none.
        page.handleServerIsError(JSON.parseObject("{\"IsError\":true,\"ErrorMessage\":\"活动已结束\"}"));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        page.handleServerIsError(JSON.parseObject("{\"IsError\":true}"));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        StringResponse response = new StringResponse();
        response.setContent("{\"IsError\":true}");
        // showTaskError shows the fixed network error text even when the content is a server error
        // object.
        page.showTaskError(response);
        assertEquals("网络错误，请稍后重试！", ShadowToast.getTextOfLatestToast());
        // handleIsError returns true for an empty response even with a null request.
        assertTrue(page.handleIsError(null, new JSONObject()));
    }

    @Test
    public void windowLocksForHalfASecondAfterAnAcceptedCall() {
        // Advancing a second first puts the clock past any lock left from setup. The first
        // isWindowLocked call returns false and itself locks for 500 ms, so at +300 ms the window
        // is locked and at +600 ms it is free again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(activity.isWindowLocked());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(activity.isWindowLocked());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertFalse(activity.isWindowLocked());
    }

    @Test
    public void savedStateKeepsTheLaunchExtras() {
        ActivityController<TestActivity> first =
                Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("activityId", 7)).setup();
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        // The second activity is created from the saved bundle with no intent extras, so myBundle
        // can only get activityId 7 from the saved state.
        TestActivity again = Robolectric.buildActivity(TestActivity.class).create(state).get();
        assertEquals(7, again.myBundle.getInt("activityId"));
    }
}
