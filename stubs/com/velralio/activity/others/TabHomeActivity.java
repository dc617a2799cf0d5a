// Stand-in for the host app's home screen: its web view page opens the url.
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TabHomeActivity {

    public static void gotoWebViewMessage(Activity activity, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
