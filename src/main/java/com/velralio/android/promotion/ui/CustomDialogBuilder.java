/*
 * Wraps an Android Dialog built from a caller-supplied layout, offering a title, a message, custom
 * content and positive, negative and close buttons. The constructor inflates the layout and finds
 * each part by the id array, then reset hides most of them; each setter shows its part when
 * filling it. show and dismiss do nothing while an optional Observer reports not alive, and show
 * applies the chosen width mode to the window first. Button clicks go to onClick, which checks the
 * optional Validator, dismisses, then calls the listener stored for that button.
 */
package com.velralio.android.promotion.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.promotion.R;
import com.velralio.infrastructure.concurrent.ICustomDialog;

public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {

    private static final String TAG = "CustomDialogBuilder";
    private Context m_context;
    private View m_mainView;
    private View m_titleContainer;
    private TextView m_title;
    private TextView m_message;
    private ViewGroup m_contentView;
    private Dialog m_dialog;
    private View m_positiveButton;
    private View m_negativeButton;
    private DialogInterface.OnClickListener m_positiveButtonListener;
    private DialogInterface.OnClickListener m_negativeButtonListener;
    private DialogInterface.OnClickListener m_closeButtonListener;
    /**
     * When set and isAlive returns false, show and dismiss both return without touching the
     * dialog.
     */
    private Observer m_observer;
    /**
     * Left at its default of 0, which is WIDTH_FIXED, so the dialog is the display width minus 40
     * px unless set otherwise.
     */
    private int m_widthType;
    private View m_closeButton;
    /**
     * Checked before a button click dismisses; returning false keeps the dialog open and skips
     * that button's listener.
     */
    private Validator m_validator;

    public static final int WIDTH_FIXED = 0;
    public static final int WIDTH_FILLPARENT = 1;
    /**
     * WIDTH_WRAPCONTENT matches no case in show, so the window width stays as the layout and theme
     * give it.
     */
    public static final int WIDTH_WRAPCONTENT = 2;

    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEGATIVE = 1;
    public static final int BUTTON_CLOSE = 2;

    /**
     * These are positions in the componentIds array that init reads; LOADING_DIALOG_IDS lists its
     * eight entries in this order.
     */
    public static final int ID_MAINVIEW = 0;
    public static final int ID_TITLE_CONTAINER = 1;
    public static final int ID_TITLE = 2;
    public static final int ID_MESSAGE = 3;
    public static final int ID_CONTENTVIEW = 4;
    public static final int ID_POSITIVEBUTTON = 5;
    public static final int ID_NEGATIVEBUTTON = 6;
    public static final int ID_ELONGLOGOANIM = 7;
    public static final int ID_CLOSE_BUTTON = 7;

    public static final int[] LOADINGDYNAMICTIPS = { R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
            R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
            R.string.loadingDynamicTips10, };

    /**
     * 等待框对应ID资源号
     */
    public static final int[] LOADING_DIALOG_IDS = { R.layout.loading_dialog, //
            R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message, R.id.dialog_contentview, //
            R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button, };

    /**
     * 验证者
     * 
     */
    public interface Validator {
        /**
         * Receives BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_CLOSE from onClick.
         */
        boolean validate(int buttonId);
    }

    /**
     * 观察者接口
     * 
     * 
     */
    public interface Observer {
        boolean isAlive();
    }

    /**
     * 默认初始化
     * 
     * @param context
     * @param componentIds
     */
    public CustomDialogBuilder(Context context, int[] componentIds, int windowStyle) {
        // init must run first because reset works on the views it looks up.
        init(context, componentIds, windowStyle);
        reset();
    }

    /**
     * componentIds needs at least eight entries. Index 0 is the layout and 1 to 7 are the view ids
     * in ID_ order. A view not found leaves its field null.
     */
    private void init(Context context, int[] componentIds, int windowStyle) {
        m_context = context;
        Log.v(TAG, "CustomDialogBuilder==init");
        m_dialog = new Dialog(m_context);
        // Android requires window features to be requested before setContentView, which comes a
        // few lines below.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        // A transparent window background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        LayoutInflater inflater = LayoutInflater.from(m_context);
        // Inflating with a null parent means the root view's layout params are not applied against
        // any parent.
        m_mainView = inflater.inflate(componentIds[0], null);
        m_dialog.setContentView(m_mainView);
        m_titleContainer = m_mainView.findViewById(componentIds[1]);
        m_title = (TextView) m_mainView.findViewById(componentIds[2]);
        m_message = (TextView) m_mainView.findViewById(componentIds[3]);
        m_contentView = (ViewGroup) m_mainView.findViewById(componentIds[4]);
        m_positiveButton = m_mainView.findViewById(componentIds[5]);
        if (m_positiveButton != null) {
            m_positiveButton.setOnClickListener(this);
        }
        m_negativeButton = m_mainView.findViewById(componentIds[6]);
        if (m_negativeButton != null) {
            m_negativeButton.setOnClickListener(this);
        }
        m_closeButton = m_mainView.findViewById(componentIds[7]);
        if (m_closeButton != null) {
            m_closeButton.setOnClickListener(this);
        }
        m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the search key. Every other key returns false, so the
                // Dialog still handles back as usual.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The close button and its listener are not touched here, so the close button keeps whatever
     * visibility the layout gives it.
     */
    private void reset() {
        if (m_titleContainer != null) {
            m_titleContainer.setVisibility(View.GONE);
        }
        if (m_title != null) {
            m_title.setVisibility(View.GONE);
            m_title.setText(null);
        }
        if (m_message != null) {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null) {
            m_contentView.setVisibility(View.GONE);
        }
        if (m_positiveButton != null) {
            m_positiveButton.setVisibility(View.GONE);
        }
        if (m_negativeButton != null) {
            m_negativeButton.setVisibility(View.GONE);
        }
        m_positiveButtonListener = null;
        m_negativeButtonListener = null;
    }

    public Context getContext() {
        return m_context;
    }

    public void setTitle(String title) {
        if (title != null) {
            // A null title is ignored. Unlike setMessage, there is no null check on the views, so
            // the layout must provide the title container and title before this is called.
            m_titleContainer.setVisibility(View.VISIBLE);
            m_title.setVisibility(View.VISIBLE);
            m_title.setText(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(m_context.getString(resId));
    }

    public void setMessage(String message) {
        if (message != null && m_message != null) {
            m_message.setVisibility(View.VISIBLE);
            // The scrolling movement method lets a long message scroll inside the TextView's own
            // bounds.
            m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            m_message.setText(message);
        }
    }

    public void setMessage(int resId) {
        setMessage(m_context.getString(resId));
    }

    /**
     * Any earlier content is replaced; a null view is ignored and leaves the earlier content in
     * place.
     */
    public void setContentView(View view) {
        if (view != null) {
            m_contentView.setVisibility(View.VISIBLE);
            m_contentView.removeAllViews();
            m_contentView.addView(view);
        }
    }

    public ViewGroup getContentContainer() {
        return m_contentView;
    }

    /**
     * Requires the positive button to exist and to be a TextView. A null listener means a click
     * only dismisses.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = listener;
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        setPositiveButton(m_context.getString(resId), listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        m_negativeButton.setVisibility(View.VISIBLE);
        ((TextView) m_negativeButton).setText(text);
        m_negativeButtonListener = listener;
    }
    
    /**
     * The close button gets no text, only visibility and a listener.
     */
    public void setCloseButton(DialogInterface.OnClickListener listener){
        m_closeButton.setVisibility(View.VISIBLE);
        m_closeButtonListener = listener;
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        setNegativeButton(m_context.getString(resId), listener);
    }

    public void setObserver(Observer observer) {
        m_observer = observer;
    }

    public Dialog getDialog() {
        return m_dialog;
    }

    /**
     * 设置宽度类型
     * 
     * @param widthType
     *            WIDTH_FIXED=固定宽度
     */
    public void setWidthType(int widthType) {
        m_widthType = widthType;
    }

    /**
     * BUTTON_CLOSE and any other id return null.
     */
    public View getButton(int buttonId) {
        if (buttonId == BUTTON_POSITIVE) {
            return m_positiveButton;
        } else if (buttonId == BUTTON_NEGATIVE) {
            return m_negativeButton;
        }
        return null;
    }

    public void setGravity(int gravity) {
        m_dialog.getWindow().setGravity(gravity);
    }

    public void show() {
        if (m_observer == null || m_observer.isAlive()) {
            // Returning early while showing also means a width change made in the meantime is not
            // applied until the next show after a dismiss.
            if (m_dialog.isShowing()) {
                return;
            }
            Window window = m_dialog.getWindow();
            switch (m_widthType) {
                case WIDTH_FIXED:
                case WIDTH_FILLPARENT: {
                    WindowManager.LayoutParams lp = window.getAttributes();

                    Display d = window.getWindowManager().getDefaultDisplay();

                    // Widths are in pixels. On a 1080 px wide display, WIDTH_FIXED gives 1040 and
                    // WIDTH_FILLPARENT gives 1080.
                    lp.width = d.getWidth() - (m_widthType == WIDTH_FIXED ? 40 : 0);

                    window.setAttributes(lp);
                }
                    break;
            }

            try {
                // An exception thrown by Dialog.show is logged through LogWriter rather than
                // passed to the caller.
                m_dialog.show();
            } catch (Exception ex) {
                LogWriter.logException(TAG, 0, ex);
            }
        }
    }

    public void dismiss() {
        if (m_observer == null || m_observer.isAlive()) {
            if (!m_dialog.isShowing()) {
                return;
            }
            if (m_context instanceof Activity && ((Activity) m_context).isFinishing())// activity正在退出时不dismiss
                return;

            try {
                // The dismiss exception is logged with -1 and the show exception with 0, so log
                // entries can be told apart.
                m_dialog.dismiss();
            } catch (Exception e) {
                LogWriter.logException(TAG, -1, e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == m_positiveButton) {
            // The validator gets this class's constants (0, 1, 2), while listeners get the
            // DialogInterface ones (-1 for positive, -2 for negative).
            if (m_validator == null || m_validator.validate(BUTTON_POSITIVE)) {
                // The dialog is dismissed before the listener runs, so a listener may call show
                // again. If the observer reports not alive, the dialog stays up but the listener
                // is still called.
                dismiss();
                if (m_positiveButtonListener != null) {
                    m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        } else if (view == m_negativeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_NEGATIVE)) {
                dismiss();
                if (m_negativeButtonListener != null) {
                    m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        } else if (view == m_closeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_CLOSE)) {
                dismiss();
                if (m_closeButtonListener != null) {
                    // The close button reports BUTTON_NEGATIVE, so a listener shared with the
                    // negative button can't tell the two apart by this value.
                    m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        }
    }

    public void setValidator(Validator validator) {
        m_validator = validator;
    }

    public void setCancelable(boolean isCancelable) {
        if (m_dialog != null) {
            m_dialog.setCancelable(isCancelable);
        }
    }

    public boolean isShowing() {
        return m_dialog.isShowing();
    }
}
