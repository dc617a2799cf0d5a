/*
 * Adds a pull-down-to-refresh header and a load-more footer to a ListView. Touches at the top of
 * the list move the header down by half the finger's travel, through the states DONE, PULL,
 * RELEASE and REFRESHING. Releasing past the header's height calls OnPullDownRefreshListener, and
 * the owner must later call onRefreshComplete. Scrolling the footer into view calls
 * OnLoadMoreListener once; the next call waits for onLoadMoreComplete, and cancelLastPage and
 * setLastPage switch load-more on and off.
 */
package com.velralio.android.promotion.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.android.promotion.R;

/**
 * ListView with pull-down refresh in its header and load-more in its footer. It starts as on the
 * last page: load-more waits for the first cancelLastPage.
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnPullDownRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    // 手指移动距离与头部下拉距离之比
    private static final int RATIO = 2;

    /**
     * PULL means the header shows but by less than its height; RELEASE means lifting now
     * refreshes; REFRESHING ignores pull gestures until onRefreshComplete.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private View headView;
    private TextView headTips;
    private View headProgress;
    /**
     * Measured once; a top padding of minus this height hides the header entirely.
     */
    private int headHeight;

    private TextView footerText;
    private View footerProgress;

    private OnPullDownRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private int state = STATE_DONE;
    // -1 while no pull has started at the top of the list
    private float startY = -1;
    private boolean isLoading;
    private boolean isLastPage;

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = View.inflate(context, R.layout.listview_header, null);
        headTips = (TextView) headView.findViewById(R.id.head_tipsTextView);
        headProgress = headView.findViewById(R.id.head_progressBar);
        // Both specs 0 mean UNSPECIFIED, which gives the header's natural height before it has a
        // parent.
        headView.measure(0, 0);
        headHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headHeight, 0, 0);
        addHeaderView(headView, null, false);

        View footView = View.inflate(context, R.layout.listview_footer, null);
        footerText = (TextView) footView.findViewById(R.id.footer_loadmore_text);
        footerProgress = footView.findViewById(R.id.footer_progressbar);
        addFooterView(footView, null, false);
        setLastPage();
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnPullDownRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener != null && state != STATE_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The anchor is taken at the first down or move that finds the first row
                    // showing, so a drag begun lower down counts only from where the list reached
                    // the top.
                    if (startY < 0 && getFirstVisiblePosition() == 0) {
                        startY = ev.getY();
                    }
                    // For example, down at 20 and a move to 300 give (300 - 20) / 2 = 140; a move
                    // to 60 gives 20, which for a header taller than 20 stays PULL.
                    int pull = startY < 0 ? 0 : (int) (ev.getY() - startY) / RATIO;
                    if (pull > 0) {
                        state = pull >= headHeight ? STATE_RELEASE : STATE_PULL;
                        headTips.setText(state == STATE_RELEASE ? R.string.remind_pull : R.string.pull_down);
                        headView.setPadding(0, pull - headHeight, 0, 0);
                        // Pins the list at the top while the header grows, and returning true
                        // keeps ListView from also scrolling.
                        setSelection(0);
                        return true;
                    }
                    // Dragging back to or above the anchor hides the header and hands the move to
                    // ListView.
                    state = STATE_DONE;
                    headView.setPadding(0, -headHeight, 0, 0);
                    break;
                case MotionEvent.ACTION_UP:
                    startY = -1;
                    if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        headView.setPadding(0, 0, 0, 0);
                        headTips.setText(R.string.reflasing);
                        headProgress.setVisibility(View.VISIBLE);
                        refreshListener.onRefresh();
                    } else {
                        // A release short of the header height just hides the header again.
                        onRefreshComplete();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public void onRefreshComplete() {
        state = STATE_DONE;
        headTips.setText(R.string.pull_down);
        headProgress.setVisibility(View.GONE);
        headView.setPadding(0, -headHeight, 0, 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * totalItemCount counts the header and footer, so the test passes once the footer row is on
     * screen.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到最后一行（底部）时加载下一页
        if (loadMoreListener != null && !isLastPage && !isLoading && state != STATE_REFRESHING
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        isLoading = false;
    }

    public void setLastPage() {
        isLastPage = true;
        footerProgress.setVisibility(View.GONE);
        footerText.setText(R.string.listlastpagetip);
    }

    public void cancelLastPage() {
        isLastPage = false;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.loading);
    }
}
