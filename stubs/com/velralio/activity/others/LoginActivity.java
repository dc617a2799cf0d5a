// Stand-in for the host app's login screen.
package com.velralio.activity.others;

import android.app.Activity;

public class LoginActivity extends Activity {
}
