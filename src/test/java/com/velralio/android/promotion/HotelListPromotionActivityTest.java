/*
 * Runs the promotion hotel list activity under Robolectric, against the test base's server and
 * data, from launch to back. The tests check the template header, the hot-city buttons and the
 * first hotel page, and paging and pull-down refresh through the list's touch and scroll paths.
 * They also check the rules and hotel detail intents, the tracking values swapped in and restored,
 * and how requests behave across pause, resume, destroy, dialog close and failure. Where a test
 * points SERVER_URL at a silent socket, closing the socket afterwards makes any request still
 * alive fail, so an unchanged latest dialog shows that the request was dropped.
 */
package com.velralio.android.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.promotion.activity.HotelListPromotionActivity;
import com.velralio.android.promotion.dialog.HttpErrorDialog;
import com.velralio.android.promotion.dialog.HttpLoadingDialog;
import com.velralio.utils.MVTTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotelListPromotionActivityTest extends PromotionTestBase {

    /** Pulls the list down far enough to refresh and lets go. */
    private static void pullDown(ListView list) {
        // Down at 20 and a move to 300 pull the header (300 - 20) / 2 = 140 pixels, which the
        // tests treat as enough to refresh; up then starts the refresh.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    @Test
    public void opensTemplateThenFirstPageOfFirstHotCity() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        // The title and the rules tip come from the activity's template.
        assertEquals("冬季酒店特惠", text(page(activity), R.id.common_head_title));
        assertEquals("活动规则：券后价以实际预订为准", text(page(activity), R.id.tv_regulation_hotel_list));
        String[] hotCities = {"北京", "上海", "广州", "深圳", "杭州"};
        for (int i = 0; i < 5; i++) {
            // Hot-city buttons carry the tags tv_hot_city_0 to tv_hot_city_4, in template order.
            assertEquals(hotCities[i], ((RadioButton) page(activity).findViewWithTag("tv_hot_city_" + i)).getText().toString());
        }
        RadioButton first = activity.findViewById(R.id.RadioButton0);
        assertTrue(first.isChecked());
        // The checked button takes the highlight colour and the rest take the grey one.
        assertEquals(Color.parseColor("#e65100"), first.getCurrentTextColor());
        assertEquals(Color.parseColor("#424242"), ((RadioButton) activity.findViewById(R.id.RadioButton1)).getCurrentTextColor());
        // The more-cities text shows the city count, 9 for this activity.
        assertEquals("共9城市", text(page(activity), R.id.tv_more_city_list));
        assertEquals("冬季特惠 住得更暖", text(page(activity), R.id.bottom_banner_text));
        // The banner image is loaded into its view.
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_banner_hotel_list)).getDrawable());

        // page 0 of 北京's 45 hotels, two a row, at the coupon price
        assertEquals(dataHotelNames(1001, "0101").subList(0, 20), hotelNames(activity));
        // 20 hotels two to a row make 10 rows; row 0 holds hotel 0 on the left and hotel 1 on the
        // right.
        assertEquals(10, adapter(activity).getCount());
        View row = row(activity, 0);
        assertEquals(hotels(activity).get(1).getHotelName(), text(row, R.id.tv_item_hotel_name1));
        // The price is cast to int, so for example 399.9 shows as 399元起.
        assertEquals((int) hotels(activity).get(0).getLowestPriceSubCoupon() + "元起", text(row, R.id.tv_item_hotel_price));
    }

    @Test
    public void activityWithoutCouponShowsLowestPrice() {
        HotelListPromotionActivity activity = open("activityId", 1002);
        // Activity 1002 has no coupon, so the row shows the plain lowest price instead.
        assertEquals((int) hotels(activity).get(0).getLowestPrice() + "元起", text(row(activity, 0), R.id.tv_item_hotel_price));
    }

    @Test
    public void withoutActivityIdToastsAndClosesWithoutRequest() {
        HotelListPromotionActivity activity = launch();
        // Leaves time for any request to go out; no loading dialog is ever shown.
        settle(100);
        assertEquals("活动获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownActivityShowsServerErrorOnce() {
        launch("activityId", 4242);
        // Waits until a toast appears, since the error arrives only after the request returns.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Exactly one toast, so the server error is reported only once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("活动不存在或已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingHotCityMarksItAndReloadsItsHotels() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        RadioButton guangzhou = activity.findViewById(R.id.RadioButton2);
        guangzhou.performClick();
        waitFor(() -> hotels(activity).size() == 3);
        // 广州 is hot city 2, and its 3 hotels replace those of 北京.
        assertEquals(dataHotelNames(1001, "2001"), hotelNames(activity));
        assertTrue(guangzhou.isChecked());
        assertEquals(Color.parseColor("#e65100"), guangzhou.getCurrentTextColor());
        assertEquals(Color.parseColor("#424242"), ((RadioButton) activity.findViewById(R.id.RadioButton0)).getCurrentTextColor());
        // an odd count leaves the last row's right half empty
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.ll_hotel_list_item_right).getVisibility());
    }

    @Test
    public void reachingTheEndLoadsPagesUntilHotelCount() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        ListView list = activity.findViewById(R.id.lv_hotel_list);
        // Each scroll near the end asks for the next page: 20 grows to 40, then to 45 with the
        // last 5, and a third scroll adds none because all 45 are held.
        for (int held : new int[] {40, 45, 45}) {
            // getCount() counts the header and footer, so the count minus 2 is the last hotel row.
            list.setSelection(list.getCount() - 2);
            waitFor(() -> hotels(activity).size() == held);
        }
        settle(100);
        assertEquals(dataHotelNames(1001, "0101"), hotelNames(activity));
        // With all hotels loaded, the footer shows the end-of-list tip.
        assertEquals("您已经滑到列表底部", text(list, R.id.footer_loadmore_text));
    }

    @Test
    public void pullDownClearsAndReloadsFirstPage() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        ListView list = activity.findViewById(R.id.lv_hotel_list);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // A move of 40 pulls 20 pixels, which is still PULL with its hint; a move of 280 pulls
        // 140, which is RELEASE with its own hint.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 60, 0));
        assertEquals("下拉刷新", text(list, R.id.head_tipsTextView));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals("松开刷新", text(list, R.id.head_tipsTextView));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals("正在加载....", text(list, R.id.head_tipsTextView));
        // The refresh empties the list at once; then page 0 comes back and the header returns to
        // its pull hint.
        assertEquals(0, hotels(activity).size());
        waitFor(() -> hotels(activity).size() == 20);
        assertEquals(dataHotelNames(1001, "0101").subList(0, 20), hotelNames(activity));
        assertEquals("下拉刷新", text(list, R.id.head_tipsTextView));
    }

    @Test
    public void refreshThatCannotReachTheServerEndsSoTheListCanBePulledAgain() throws Exception {
        HotelListPromotionActivity activity = open("activityId", 1001);
        ListView list = activity.findViewById(R.id.lv_hotel_list);
        AppConstants.SERVER_URL = deadServerUrl();
        pullDown(list);
        // A failed refresh must still end, or the header would stay refreshing and ignore the
        // second pull.
        waitFor(() -> "下拉刷新".equals(text(list, R.id.head_tipsTextView)));
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
        pullDown(list);
        // With the real server back, the second pull reloads the first 20 hotels.
        waitFor(() -> hotels(activity).size() == 20);
    }

    @Test
    public void templateWithoutHotCitiesShowsThePageWithoutHotels() {
        data.getJSONArray("activities").getJSONObject(0).put("hotCityIds", new JSONArray());
        HotelListPromotionActivity activity = launch("activityId", 1001);
        waitFor(() -> "冬季酒店特惠".equals(text(page(activity), R.id.common_head_title)));
        ListView list = activity.findViewById(R.id.lv_hotel_list);
        // With no hot city to reload, the pull does not start a refresh, so the header keeps its
        // pull hint and no hotels load.
        pullDown(list);
        assertEquals("下拉刷新", text(list, R.id.head_tipsTextView));
        settle(200);
        assertEquals(0, hotels(activity).size());
    }

    @Test
    public void tipOpensRulesPage() {
        HotelListPromotionActivity activity = open("activityId", 1001);
        activity.findViewById(R.id.tv_regulation_hotel_list).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals("https://promotion.example.com/rules/1001.html", rules.getDataString());
        // The rules page gets the tip text as its title.
        assertEquals("活动规则：券后价以实际预订为准", rules.getStringExtra("title"));
    }

    @Test
    public void tappingHotelStartsDetailAndIgnoresSecondTapWithinHalfSecond() {
        HotelListPromotionActivity activity = open("activityId", 1001, "chid", "ch42");
        View row = row(activity, 0);
        row.findViewById(R.id.ll_hotel_list_item_left).performClick();
        // The second tap follows at once, inside the half second, so only one detail activity
        // starts.
        row.findViewById(R.id.ll_hotel_list_item_right).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The detail screen is started by component in another package, with request code 10 and
        // the chid extra as its order channel.
        assertEquals(10, detail.requestCode);
        assertEquals("com.velralio.android.hotel", detail.intent.getComponent().getPackageName());
        assertEquals("ch42", detail.intent.getStringExtra("orderH5channel"));
        // Hotel parameters travel as one JSON string extra, parsed here with fastjson.
        JSONObject param = JSON.parseObject(detail.intent.getStringExtra("HotelInfoRequestParam"));
        assertEquals(hotels(activity).get(0).getHotelId(), param.getIntValue("HotelId"));
        // The city name and id are those of the checked hot city, 北京.
        assertEquals("北京", param.getString("CityName"));
        assertEquals("0101", param.getString("CityID"));
        assertEquals("2026-12-20", param.getString("CheckInDate"));
        assertEquals("2026-12-21", param.getString("CheckOutDate"));
        assertTrue(param.getBooleanValue("HasOneByOneProduct"));
    }

    @Test
    public void titleScrollsToTopAndBackPutsTrackingValuesBack() {
        // Host values go in first, so the test can see the intent's if, ch, of and chid replace
        // them and back restore them.
        MVTTools.IF = "hostIf";
        MVTTools.CH = "hostCh";
        MVTTools.OF = "hostOf";
        MVTTools.CHID = "hostChid";
        HotelListPromotionActivity activity = open("activityId", 1001, "if", "pIf", "ch", "pCh", "of", "pOf", "chid", "pChid");
        assertEquals(Arrays.asList("pIf", "pCh", "pOf", "pChid"), Arrays.asList(MVTTools.IF, MVTTools.CH, MVTTools.OF, MVTTools.CHID));

        ListView list = activity.findViewById(R.id.lv_hotel_list);
        list.setSelection(6);
        settle(0);
        assertEquals(6, list.getFirstVisiblePosition());
        activity.findViewById(R.id.title_layout).performClick();
        settle(0);
        // At most 1, because the header row may still count as the first visible one.
        assertTrue(list.getFirstVisiblePosition() <= 1);

        activity.findViewById(R.id.common_head_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("hostIf", "hostCh", "hostOf", "hostChid"), Arrays.asList(MVTTools.IF, MVTTools.CH, MVTTools.OF, MVTTools.CHID));
    }

    @Test
    public void requestWaitingAtPauseIsSentAgainOnResume() {
        ActivityController<HotelListPromotionActivity> controller =
                Robolectric.buildActivity(HotelListPromotionActivity.class, intent("activityId", 1001)).create().start().resume();
        // Pausing right after resume keeps the template from being shown; the page stays blank
        // until resume sends the request again.
        controller.pause();
        settle(200);
        assertEquals("", text(page(controller.get()), R.id.common_head_title));
        controller.resume();
        waitFor(() -> hotels(controller.get()).size() == 20);
    }

    @Test
    public void loadingDialogCloseCancelsItsRequest() throws Exception {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AppConstants.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        launch("activityId", 1001);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof HttpLoadingDialog && loading.isShowing());
        // Closing the loading dialog cancels its request, so the later socket close brings no
        // error dialog.
        loading.findViewById(R.id.dialog_close_button).performClick();
        assertFalse(loading.isShowing());
        silent.close();
        settle(300);
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void destroyCancelsOpenRequests() throws Exception {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AppConstants.SERVER_URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        ActivityController<HotelListPromotionActivity> controller =
                Robolectric.buildActivity(HotelListPromotionActivity.class, intent("activityId", 1001)).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroy cancels the open request in the same way.
        controller.pause().stop().destroy();
        silent.close();
        settle(300);
        assertEquals(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestShowsErrorDialogWhoseSecondButtonDials() throws Exception {
        AppConstants.SERVER_URL = deadServerUrl();
        HotelListPromotionActivity activity = launch("activityId", 1001);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HttpErrorDialog);
        Dialog error = ShadowDialog.getLatestDialog();
        // The failed request brings up the error dialog with a confirm button and a phone-booking
        // button.
        assertEquals("网络连接错误，请检查您的网络设置！", text(error, R.id.dialog_message));
        assertEquals("确定", text(error, R.id.dialog_positive_button));
        assertEquals("电话预定", text(error, R.id.dialog_negative_button));
        // The second button dials out and closes the dialog.
        error.findViewById(R.id.dialog_negative_button).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(error.isShowing());
    }
}
