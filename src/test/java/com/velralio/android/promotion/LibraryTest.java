/*
 * Robolectric tests of the library's helpers, each run on a TestActivity that is set up fresh for
 * every test instance. They cover info dialogs and toasts from DialogUtils, the observer and
 * validator gates of CustomDialogBuilder, how AutoAdjustTextView shrinks hotel names, the
 * empty-string, screen and storage helpers in Utils, the letter-grouped rows of the city adapter,
 * and the endpoint URLs. The UI is checked through Robolectric shadows, such as the latest dialog
 * and the latest toast, and is never rendered.
 */
package com.velralio.android.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dp.android.elong.AppConstants;
import com.velralio.android.promotion.activity.TestActivity;
import com.velralio.android.promotion.adapter.HotelCitySelectAdapter;
import com.velralio.android.promotion.model.CityInfo;
import com.velralio.android.promotion.ui.AutoAdjustTextView;
import com.velralio.android.promotion.ui.CustomDialogBuilder;
import com.velralio.android.promotion.utils.DialogUtils;
import com.velralio.android.promotion.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * A field initializer, so JUnit builds a new activity for each test method, and a test that
     * finishes its activity leaves the other tests unaffected.
     */
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Only the name is set, which is all the adapter needs for its grouping and row text.
     */
    private static CityInfo city(String name) {
        CityInfo city = new CityInfo();
        city.setCityName(name);
        return city;
    }

    @Test
    public void infoDialogShowsMessageAndReportsConfirm() {
        final List<Integer> clicks = new ArrayList<Integer>();
        // When given a listener, showInfo shows a dialog with a title, a message and one positive
        // button, and the asserts below read that dialog through ShadowDialog.
        DialogUtils.showInfo(activity, "提示", "已售完", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("已售完", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative_button).getVisibility());
        TextView confirm = dialog.findViewById(R.id.dialog_positive_button);
        assertEquals("确定", confirm.getText().toString());
        // Clicking confirm dismisses the dialog and reports BUTTON_POSITIVE exactly once to the
        // listener.
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), clicks);

        // The form with two strings and a null title shows a centred toast instead of a dialog.
        DialogUtils.showInfo(activity, null, "居中提示");
        assertEquals("居中提示", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());

        // Once the activity is finishing, showInfo shows nothing new, so the latest dialog is
        // still the one from above.
        activity.finish();
        DialogUtils.showInfo(activity, null, "不显示", null);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void validatorAndObserverHoldTheDialog() {
        final boolean[] valid = {false};
        final boolean[] alive = {false};
        final List<Integer> clicks = new ArrayList<Integer>();
        CustomDialogBuilder builder = new CustomDialogBuilder(activity, Utils.DIALOG_IDS, 0);
        // The observer is asked at show(), and while it returns false nothing is shown, as the
        // first show() proves.
        builder.setObserver(() -> alive[0]);
        builder.setValidator(buttonId -> valid[0]);
        builder.setNegativeButton("取消", (dialog, which) -> clicks.add(which));
        builder.show();
        assertFalse(builder.isShowing());
        alive[0] = true;
        builder.show();
        assertTrue(builder.isShowing());
        // While the validator returns false, a click neither dismisses the dialog nor reaches the
        // listener. Once it returns true, the same click dismisses the dialog and reports
        // BUTTON_NEGATIVE.
        builder.getButton(CustomDialogBuilder.BUTTON_NEGATIVE).performClick();
        assertTrue(builder.isShowing());
        assertTrue(clicks.isEmpty());
        valid[0] = true;
        builder.getButton(CustomDialogBuilder.BUTTON_NEGATIVE).performClick();
        assertFalse(builder.isShowing());
        assertEquals(Arrays.asList(DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    /**
     * Native graphics gives real font measurement instead of a fake paint, and xhdpi fixes the
     * density that turns sp into pixels.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hotelNameShrinksToFitButNotBelowFifteen() {
        View item = LayoutInflater.from(activity).inflate(R.layout.hotel_list_item, new FrameLayout(activity), false);
        AutoAdjustTextView name = item.findViewById(R.id.tv_item_hotel_name);
        name.setText("北京");
        name.layout(0, 0, 1000, 40);
        // At 1000px wide, "北京" fits at its layout size, so 16 comes back unchanged. The delta of 0
        // asks for exact float equality.
        assertEquals(16, name.adjustTextSize(null), 0);
        // measured at the size it is drawn, 16sp on a dense screen
        name.layout(0, 0, (int) name.getPaint().measureText("北京") - 1, 40);
        // One pixel narrower than the full-size text forces shrinking, and the result is the floor
        // MIN_TEXTSIZE rather than some size in between.
        assertEquals(AutoAdjustTextView.MIN_TEXTSIZE, name.adjustTextSize(null), 0);
        name.setText("北京王府井步行街国际大酒店北京王府井步行街国际大酒店");
        name.layout(0, 0, 10, 40);
        // Even a 10px width for a very long name stops at MIN_TEXTSIZE and goes no lower.
        assertEquals(AutoAdjustTextView.MIN_TEXTSIZE, name.adjustTextSize(null), 0);
    }

    @Test
    public void utilsHandleEmptyValuesScreenAndStorage() {
        // Null, empty, blank and the literal "null" all count as empty.
        for (Object empty : new Object[] {null, "", "  ", "null"}) {
            assertTrue(Utils.isEmptyString(empty));
        }
        // A blank string counts as empty but " null " does not, so the match against "null" is not
        // made on the trimmed text.
        assertFalse(Utils.isEmptyString(" null "));
        assertFalse(Utils.isEmptyString("北京"));

        // The width matches the default display, and a null activity gives 0 instead of throwing.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), Utils.getScreenWidth(activity));
        assertTrue(Utils.getScreenHeight(activity) > 0);
        assertEquals(0, Utils.getScreenWidth(null));

        // getSDPath returns the external storage directory only while its state is MEDIA_MOUNTED,
        // and null once the storage is removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(Environment.getExternalStorageDirectory().toString(), Utils.getSDPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(Utils.getSDPath());
    }

    @Test
    public void cityAdapterFlattensNonEmptyGroupsUnderTheirLetter() {
        // LinkedHashMap keeps insertion order, and the adapter's positions follow it: A(0), 安庆(1),
        // 鞍山(2), C(3), 成都(4). The empty group B adds no rows, so the count is 5.
        Map<String, List<CityInfo>> groups = new LinkedHashMap<String, List<CityInfo>>();
        groups.put("A", Arrays.asList(city("安庆"), city("鞍山")));
        groups.put("B", new ArrayList<CityInfo>());
        groups.put("C", Arrays.asList(city("成都")));
        HotelCitySelectAdapter adapter = new HotelCitySelectAdapter(activity, groups);
        assertEquals(5, adapter.getCount());
        assertEquals("A", adapter.getItem(0));
        assertEquals("鞍山", ((CityInfo) adapter.getItem(2)).getCityName());
        assertEquals("C", adapter.getItem(3));
        assertEquals("成都", ((CityInfo) adapter.getItem(4)).getCityName());
        // A position past the end gives null rather than throwing.
        assertNull(adapter.getItem(5));
        // The section lookup ignores case, so "c" finds C at 3, while B, whose group is empty,
        // gives -1.
        assertEquals(3, adapter.getPositionForSection("c"));
        assertEquals(-1, adapter.getPositionForSection("B"));

        FrameLayout parent = new FrameLayout(activity);
        View letterRow = adapter.getView(0, null, parent);
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.citylist_letter_height), letterRow.getLayoutParams().height);
        // The first city under a letter hides its top line, and later cities under the same letter
        // show it.
        assertEquals(View.GONE, adapter.getView(1, null, parent).findViewById(R.id.topline).getVisibility());
        View secondCity = adapter.getView(2, null, parent);
        assertEquals(View.VISIBLE, secondCity.findViewById(R.id.topline).getVisibility());
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.citylist_cityinfo_height), secondCity.getLayoutParams().height);
    }

    @Test
    public void endpointsAreServerUrlPlusTheirPath() {
        // No request is sent; only the URL strings are compared. The endpoints build their URL
        // from this static value when getUrl is called.
        AppConstants.SERVER_URL = "http://127.0.0.1:9/";
        assertEquals("http://127.0.0.1:9/hotel/", PromotionAPI.getPromotionDatas.getUrl());
        assertEquals(2, PromotionAPI.getActivityTemplet.getQueneLev());
        // The endpoint in the dialog package builds from the same SERVER_URL and the same "hotel/"
        // path.
        assertEquals("http://127.0.0.1:9/hotel/", com.velralio.android.promotion.dialog.PromotionAPI.logout.getUrl());
    }
}
