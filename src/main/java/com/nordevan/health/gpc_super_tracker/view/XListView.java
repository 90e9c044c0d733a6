/*
 * Adds pull-to-refresh and load-more to a ListView built from layout XML through its two-argument
 * constructor. Gestures and footer taps go through startRefresh and startLoadMore, which set a
 * busy flag, show the loading text and call the IXListViewListener. The busy flag blocks repeats
 * until the caller ends the work with stopRefresh or stopLoadMore, which restore the hint text.
 * While a refresh runs, setRefreshTime only stores its text, and stopRefresh shows it.
 */
package com.nordevan.health.gpc_super_tracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;

/**
 * A ListView with pull-to-refresh and load-more. It holds exactly one header row (the pull hint and
 * the last refresh time), so callers subtract 1 from a row's position. The footer ("load more") is
 * added once, with the first adapter; tapping it or pulling up at the end loads more rows.
 */
public class XListView extends ListView implements View.OnClickListener {

	/** Called when the user pulls down at the top, or asks for more rows at the end. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Minimum vertical travel, in raw screen pixels between down and up, for a gesture to count.
	 */
	private static final int PULL_DISTANCE = 60;

	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean footerAdded;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private String refreshTime = "";
	/**
	 * -1 means no ACTION_DOWN was seen, so a stray up event gives a pull of 0.
	 */
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newRow(context);
		header.setText(R.string.xlistview_header_hint);
		addHeaderView(header, null, false);
		footer = newRow(context);
		footer.setText(R.string.xlistview_footer_hint);
		footer.setOnClickListener(this);
	}

	private static TextView newRow(Context context) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		return row;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before super.setAdapter, and its visibility follows
		// whatever setPullLoadEnable set earlier, so enabling load-more before or after setting
		// the adapter gives the same result.
		if (!footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
			footer.setVisibility(pullLoadEnable ? View.VISIBLE : View.GONE);
		}
		super.setAdapter(adapter);
	}

	public void stopRefresh() {
		refreshing = false;
		header.setText(refreshTime.length() > 0 ? refreshTime : getContext().getString(R.string.xlistview_header_hint));
	}

	public void stopLoadMore() {
		loadingMore = false;
		footer.setText(R.string.xlistview_footer_hint);
	}

	/** Shows the given text (e.g. "refreshed at ..." with the time) in the header. */
	public void setRefreshTime(String time) {
		refreshTime = time == null ? "" : time;
		if (!refreshing) {
			header.setText(refreshTime);
		}
	}

	private void startRefresh() {
		if (refreshing || listener == null) {
			return;
		}
		refreshing = true;
		header.setText(R.string.loading);
		listener.onRefresh();
	}

	private void startLoadMore() {
		if (loadingMore || !pullLoadEnable || listener == null) {
			return;
		}
		loadingMore = true;
		footer.setText(R.string.loading);
		listener.onLoadMore();
	}

	@Override
	public void onClick(View view) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Example: down at raw y 10 and up at 200 give delta 190, over 60, so with the first
			// row (the header) on screen a refresh starts. A drag up of more than 60 at the end of
			// the list gives a negative delta and loads more. ACTION_CANCEL only clears downY.
			float delta = downY < 0 ? 0 : event.getRawY() - downY;
			downY = -1;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (delta > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
					startRefresh();
				} else if (delta < -PULL_DISTANCE && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
