/*
 * A base for page tests that talk to a local PromotionServer. Before each test a new server starts
 * on a port the OS picks, serving data from the data file, and AppConstants.SERVER_URL is pointed
 * at it; after the test the server stops. Helpers launch the page with extras given as key, value
 * pairs and run the main looper while replies arrive from the network thread. Other helpers read
 * the page's list, rows and texts. Launch only after startServer has run, since the page's
 * requests are built from SERVER_URL.
 */
package com.velralio.android.promotion;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velralio.android.promotion.activity.HotelListPromotionActivity;
import com.velralio.android.promotion.adapter.HotelListAdapter;
import com.velralio.android.promotion.model.HotelInfo;
import com.velralio.server.PromotionServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the promotion server stand-in on a free port and plays the host app's part: it inits
 * ImageLoader and launches the promotion page.
 */
public abstract class PromotionTestBase {

    /** What the server serves; a test may change it while the server runs. */
    protected JSONObject data;
    protected PromotionServer server;

    @Before
    public void startServer() throws IOException {
        data = PromotionServer.loadData();
        // Port 0 lets the OS choose a free port, which getPort reads back. The server gets the
        // same data object, so a test's later changes to data are what it serves.
        server = new PromotionServer(data, 0);
        AppConstants.SERVER_URL = "http://127.0.0.1:" + server.getPort() + "/";
        // The ImageLoader singleton outlives a single test, so it is initialized only the first
        // time.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        }
    }

    @After
    public void stopServer() {
        // Stopping after every test frees the port and ends the server before the next test starts
        // another one.
        server.stop();
    }

    /** A server URL where nothing listens. */
    protected static String deadServerUrl() throws IOException {
        // Binding port 0 and closing at once yields a port that was free a moment ago. Nothing
        // listens on it after the close, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the main looper until the condition holds, while replies come from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        // The timeout is checked only after an idle and a check of the condition, so a condition
        // that becomes true by the last pass still succeeds.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The short sleep gives the network thread time to post its reply before the next
            // idle.
            settle(5);
        }
    }

    /** Lets replies in flight arrive, then runs the main looper. */
    protected static void settle(long millis) {
        try {
            // An interruption becomes an AssertionError, so the test fails instead of carrying on
            // without idling the looper.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's intent for the promotion page, with extras as key, value pairs. */
    protected static Intent intent(Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListPromotionActivity.class);
        // Extras come in pairs, so ("activityId", 1001, "ch", "x") gives an int extra and a string
        // extra. Any value that is not an Integer is cast to String, and an odd count of arguments
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return intent;
    }

    protected static HotelListPromotionActivity launch(Object... extras) {
        // setup() takes the activity through to resumed and visible, which is when the page sends
        // its first requests.
        return Robolectric.buildActivity(HotelListPromotionActivity.class, intent(extras)).setup().get();
    }

    /** Launches the page and waits for its first hotels. */
    protected static HotelListPromotionActivity open(Object... extras) {
        HotelListPromotionActivity activity = launch(extras);
        // The adapter has hotels only once the first reply has reached the list.
        waitFor(() -> hotels(activity).size() > 0);
        return activity;
    }

    protected static HotelListAdapter adapter(HotelListPromotionActivity activity) {
        ListView list = activity.findViewById(R.id.lv_hotel_list);
        // The list has header views, so getAdapter returns the wrapper and not the
        // HotelListAdapter itself.
        return (HotelListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    protected static List<HotelInfo> hotels(HotelListPromotionActivity activity) {
        return adapter(activity).getHotelInfos();
    }

    protected static List<String> hotelNames(HotelListPromotionActivity activity) {
        List<String> names = new ArrayList<String>();
        for (HotelInfo hotel : hotels(activity)) {
            names.add(hotel.getHotelName());
        }
        return names;
    }

    /** The names of the data file's hotels of an activity in a city, in order. */
    protected List<String> dataHotelNames(int activityId, String cityId) {
        List<String> names = new ArrayList<String>();
        for (Object item : data.getJSONArray("hotels")) {
            JSONObject hotel = (JSONObject) item;
            // A hotel must match both activityId and cityId, and the names keep the order of the
            // data file's hotels array.
            if (hotel.getIntValue("activityId") == activityId && hotel.getString("cityId").equals(cityId)) {
                names.add(hotel.getString("hotelName"));
            }
        }
        return names;
    }

    /** List row as the page shows it. */
    protected static View row(HotelListPromotionActivity activity, int position) {
        // Passing the list as the parent lets the row inflate with the list's layout params, as it
        // would on screen.
        return adapter(activity).getView(position, null, activity.findViewById(R.id.lv_hotel_list));
    }

    protected static View page(HotelListPromotionActivity activity) {
        // The decor view is the window's root, so searches from it cover the whole page.
        return activity.getWindow().getDecorView();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
