/*
 * Serves as the base activity for the promotion screens. onCreate runs initLocalData, then the
 * subclass's initContentView, then initViewByLocalData, so myBundle is filled and the title bar is
 * hidden before any layout is set. myBundle is written into the saved state and restored from it,
 * so the launch extras survive recreation. checkNetworkResponse turns a fastjson response into a
 * success flag and shows an error dialog otherwise, starting a login the first time a
 * session-timeout code appears. Lifecycle overrides forward to ElongCountly and MobclickAgent and
 * hide the soft keyboard, and the startActivity overrides stamp launch intents with the current
 * time.
 */
package com.velralio.android.promotion.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.promotion.R;
import com.velralio.android.promotion.utils.DialogUtils;
import com.velralio.android.promotion.utils.Utils;
import com.velralio.mobile.countly.ElongCountly;
import com.velralio.myelong.usermanager.User;
import com.umeng.analytics.MobclickAgent;

public abstract class PluginBaseActivity extends Activity implements View.OnClickListener {

    public static final String TAG = "PluginBaseActivity";

    /**
     * Set true in finish and read back through isAlive, so work that completes after finish can
     * tell the screen is closing.
     */
    protected boolean m_isFinishing;

    /**
     * Starts true and is cleared once loginForSessionTimeout runs; it decides whether a
     * session-timeout response opens the login screen or is dropped without any dialog.
     */
    private boolean isSessionTimeoutFirstTime = true;

    /**
     * Holds the launch extras or the saved state; initLocalData swaps a missing bundle for an
     * empty one and onRestoreInstanceState only assigns non-null bundles, so the shown code never
     * leaves it null after onCreate.
     */
    protected Bundle myBundle;

    public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
    /**
     * Compared with the response's ErrorCode field in both session-timeout checks.
     */
    public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
    /**
     * Request code for the login screen started by loginForSessionTimeout.
     */
    public static final int ACTIVITY_REFRESH_SESSION = 1000;

    /**
     * Checked first by checkNetworkResponse: when the boolean under the first key is true, the int
     * under the second selects which error text is shown.
     */
    public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";
    public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";

    /**
     * 访问网络错误
     */
    public static final int EVENT_NETWORK_ERROR = 0;
    /**
     * 服务器返回错误
     */
    public static final int EVENT_SERVER_ERROR = 1;

    /**
     * Third helper error code; checkNetworkResponse maps it to the unknown-error text instead of
     * the network one.
     */
    public static final int EVENT_JSON_ERROR = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initLocalData must run before initContentView because it calls requestWindowFeature,
        // which the platform only accepts before content is set.
        super.onCreate(savedInstanceState);
        // 获取本地数据
        initLocalData(savedInstanceState);

        // 初始化布局
        initContentView();

        // 根据数据结合本地落地数据更新界面
        initViewByLocalData();
    }

    /**
     * 根据本地所有数据更新界面
     */
    protected void initViewByLocalData() {
        View backView = findViewById(R.id.common_head_back);
        if (backView != null) {
            backView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_back: {
                finish();
            }
                break;
            default:
                break;
        }

    }

    /**
     * 初始化数据
     *
     * @param icicle
     */
    protected void initLocalData(Bundle icicle) {
        // A null icicle means a fresh launch, so the intent extras are used; on recreation the
        // saved state already carries those extras because onSaveInstanceState copied myBundle
        // into it.
        if (icicle == null) {
            Intent intent = getIntent();
            myBundle = intent.getExtras();
        } else {
            myBundle = icicle;
        }

        if (myBundle == null) {
            myBundle = new Bundle();
        }
        m_isFinishing = false;

        // 隐藏标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    /**
     * 初始化布局
     */
    protected abstract void initContentView();

    /**
     * 设置标题
     *
     * @param header 标题资源id
     */
    public void setHeader(int header) {
        // -1 is the sentinel for no title: it clears the text instead of looking up a string
        // resource.
        if (header == -1) {
            setHeader(null);
        } else {
            setHeader(getString(header));
        }
    }

    /**
     * 设置标题
     *
     * @param header 标题字符串
     */
    protected void setHeader(String header) {
        // A layout without the title view is skipped; any exception is logged through LogWriter
        // and not rethrown.
        try {
            // 设置标题
            TextView tv_header = (TextView) findViewById(R.id.common_head_title);
            if (tv_header != null) {
                tv_header.setText(header);
            }
        } catch (Exception ex) {
            LogWriter.logException(TAG, "", ex);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ElongCountly.onStart();
    }

    @Override
    protected void onStop() {
        ElongCountly.onStop();
        super.onStop();
    }

    /**
     * 返回键处理
     */
    public void backFadeOut() {
        finish();
    }



    @Override
    public void finish() {
        // peekDecorView returns null when the window has no decor yet, and in that case no
        // keyboard can be showing and no decor is created just to hide it.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Set before super.finish so isAlive already reports false for the rest of the teardown.
        m_isFinishing = true;
        super.finish();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // Hides the keyboard whenever the screen leaves the foreground, not only when it finishes.
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    protected long mLastOnClickTime = 0;

    /**
     * Returns true (locked) for calls within 500 ms of the last accepted one, and only an accepted
     * call moves the timestamp: calls at 1000, 1300 and 1600 ms return false, true, false, because
     * 1300 is 300 ms after 1000 and 1600 is 600 ms after it.
     */
    public boolean isWindowLocked() {
        long current = SystemClock.elapsedRealtime();
        if (current - mLastOnClickTime > 500) {
            mLastOnClickTime = current;
            return false;
        } else {
            return true;
        }
    }



    /**
     * Returns true only for a non-null JSONObject without the helper error flag and with IsError
     * false or absent, since fastjson's getBooleanValue yields false for a missing key. A null
     * response shows the network-error text; a helper error maps code 0 or any unlisted code to
     * network error, 1 to server error and 2 to unknown error, and a missing code reads as 0. Any
     * other object type fails the cast with ClassCastException.
     */
    public boolean checkNetworkResponse(Object response) {
        boolean success = false;
        JSONObject res = (JSONObject) response;

        if (res != null) {
            boolean isJsonHelperError = res.getBooleanValue(KEY_JSONHELPER_ERROR);
            if (isJsonHelperError) {
                int errorCode = res.getIntValue(KEY_JSONHELPER_ERRORCODE);
                int errorTip;
                switch (errorCode) {
                    case EVENT_NETWORK_ERROR:
                        errorTip = R.string.network_error;
                        break;
                    case EVENT_SERVER_ERROR:
                        errorTip = R.string.server_error;
                        break;
                    case EVENT_JSON_ERROR:
                        errorTip = R.string.unknown_error;
                        break;
                    default:
                        errorTip = R.string.network_error;
                        break;
                }
                DialogUtils.showInfo(PluginBaseActivity.this, -1, errorTip);

            } else {
                success = !res.getBooleanValue("IsError");
                if (!success) {
                    // The first timeout code sends the user to log in; once the flag is cleared,
                    // timeout responses match isNoLoginForSessionTimeout and get no dialog, while
                    // every other failure shows ErrorMessage, or the unknown-error text when that
                    // is empty.
                    if (this.isLoginForSessionTimeout(res)) {
                        loginForSessionTimeout();

                    } else if (!this.isNoLoginForSessionTimeout(res)) {
                        //  此处已经过判空。
                        String errorMsg = res.getString("ErrorMessage");
                        if (Utils.isEmptyString(errorMsg)) {
                            errorMsg = getString(R.string.unknown_error);
                        }
                        DialogUtils.showInfo(PluginBaseActivity.this, null, errorMsg);
                    }

                }

            }
        } else {
            DialogUtils.showInfo(PluginBaseActivity.this, -1, R.string.network_error);
        }

        return success;
    }

    /**
     * Clears the first-time flag before logging out, so later timeout responses in this activity
     * instance are suppressed instead of opening the login screen again. The login screen gets
     * redirect false and request code ACTIVITY_REFRESH_SESSION, and it goes through the overridden
     * startActivityForResult, so it is time-stamped too.
     */
    public void loginForSessionTimeout() {
        isSessionTimeoutFirstTime = false;
        User.getInstance().logout();
        Intent loginIntent = new Intent(PluginBaseActivity.this, LoginActivity.class);
        loginIntent.putExtra("redirect", false);
        startActivityForResult(loginIntent, ACTIVITY_REFRESH_SESSION);
    }

    public boolean isLoginForSessionTimeout(JSONObject res) {
        boolean result = false;
        if (res != null && ERROR_CODE_SESSION_TIMEOUT.equals(res.getString("ErrorCode"))
                && isSessionTimeoutFirstTime) {
            result = true;
        }
        return result;
    }

    /**
     * Matches either the timeout code or the fixed login-expired message text, but only after a
     * login has been started; isLoginForSessionTimeout checks the code alone and only before, so
     * at most one of the two is ever true.
     */
    public boolean isNoLoginForSessionTimeout(JSONObject res) {
        boolean result = false;
        if (res != null
                && (ERROR_CODE_SESSION_TIMEOUT.equals(res.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!"
                .equals(res.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime) {
            result = true;
        }
        return result;
    }

    public boolean isAlive() {
        return !m_isFinishing;
    }
    /**
     * Copies myBundle into outState before the framework adds its own view state, so the extras
     * come back as the icicle in initLocalData; an exception here is only printed.
     */
    protected void onSaveInstanceState(Bundle outState) {
        try {
            if (myBundle != null) {
                outState.putAll(myBundle);
            }
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore state members from saved instance
        if (savedInstanceState != null) {
            // Replaces myBundle with the whole saved bundle, which holds the copied extras along
            // with the framework's own entries.
            myBundle = savedInstanceState;
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    // ---------------------------------------------------------------------
    public void myStartActivityForResult(Class<? extends Activity> clazz, Bundle extras,
                                         int requestCode) {
        // Null extras are allowed and skipped; the launch goes through the overridden
        // startActivityForResult, which adds the time stamp.
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(this, clazz);
        this.startActivityForResult(intent, requestCode);
    }


    public void startActivity(Class<? extends Activity> clazz, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Each launch through this override carries the current wall-clock time under
        // mcurrentTimeMillis; the FadeIn variants call super directly and skip that extra.
        intent.putExtra("mcurrentTimeMillis", System.currentTimeMillis());
        super.startActivity(intent);
    }

    public void startActivityFadeIn(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("mcurrentTimeMillis", System.currentTimeMillis());
        super.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResultFadeIn(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
