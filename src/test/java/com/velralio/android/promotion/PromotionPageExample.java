/*
 * Launches the promotion page against whatever server the properties name, and prints what it
 * shows to standard output without asserting anything. It waits by idling the main looper until a
 * toast appears or the latest dialog is dismissed. After that it prints either the error (the
 * toast text or a dialog message) or the page's title, tip, hot cities, hotel rows and bottom
 * banner.
 */
package com.velralio.android.promotion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velralio.android.promotion.activity.HotelListPromotionActivity;
import com.velralio.android.promotion.adapter.HotelListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host app's part, as an example (not in the default test run): it inits ImageLoader, launches
 * the promotion page for -DactivityId with the optional -Dif, -Dof, -Dch and -Dchid, against the
 * server at -Dpromotion.server.url, and prints what the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionPageExample {

    @Test
    public void showPromotionPage() throws InterruptedException {
        // Runs before the activity is built, so the loader is ready by the time the page's
        // onCreate runs.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListPromotionActivity.class);
        // Integer.getInteger reads the activityId system property and falls back to 1001. The
        // extra is put as an int.
        intent.putExtra("activityId", Integer.getInteger("activityId", 1001));
        // Each of these extras is put as a string only when its property is set, so otherwise the
        // page sees it missing.
        for (String extra : new String[] {"if", "of", "ch", "chid"}) {
            if (System.getProperty(extra) != null) {
                intent.putExtra(extra, System.getProperty(extra));
            }
        }
        HotelListPromotionActivity activity = Robolectric.buildActivity(HotelListPromotionActivity.class, intent).setup().get();
        View page = activity.getWindow().getDecorView();
        // Polls for at most ten seconds, idling the main looper every 20 ms so that replies posted
        // from the network thread get handled. The loop stops early on any toast or on a dismissed
        // dialog, and past the deadline the code goes on anyway.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (ShadowToast.getTextOfLatestToast() != null || (dialog != null && !dialog.isShowing())) {
                break;
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Error: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog with a message view holds an error, so that message is printed instead of the
        // page.
        if (dialog.findViewById(R.id.dialog_message) != null) {
            System.out.println("Error: " + text(dialog.findViewById(R.id.dialog_message)));
            return;
        }
        System.out.println("Title: " + text(page.findViewById(R.id.common_head_title)));
        System.out.println("Tip: " + text(page.findViewById(R.id.tv_regulation_hotel_list)));
        StringBuilder cities = new StringBuilder("Hot cities:");
        // The hot city buttons are found by the tags tv_hot_city_0 to tv_hot_city_4, and the
        // checked one is bracketed, as in " [北京] 上海".
        for (int i = 0; i < 5; i++) {
            RadioButton city = page.findViewWithTag("tv_hot_city_" + i);
            cities.append(city.isChecked() ? " [" + city.getText() + "]" : " " + city.getText());
        }
        System.out.println(cities);
        System.out.println("More cities: " + text(page.findViewById(R.id.tv_more_city_list)));
        ListView list = page.findViewById(R.id.lv_hotel_list);
        // The list has header views, so its adapter is a HeaderViewListAdapter wrapping the
        // HotelListAdapter.
        HotelListAdapter adapter = (HotelListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            String line = "Row " + (i + 1) + ": " + text(row.findViewById(R.id.tv_item_hotel_name)) + " "
                    + text(row.findViewById(R.id.tv_item_hotel_price));
            // A row holds two hotels, and the right-hand hotel is printed only when its half is
            // visible.
            if (row.findViewById(R.id.ll_hotel_list_item_right).getVisibility() == View.VISIBLE) {
                line += " | " + text(row.findViewById(R.id.tv_item_hotel_name1)) + " " + text(row.findViewById(R.id.tv_item_hotel_price1));
            }
            System.out.println(line);
        }
        System.out.println("Bottom: " + text(page.findViewById(R.id.bottom_banner_text)));
    }

    /**
     * Any view that is not a TextView makes the cast throw ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
