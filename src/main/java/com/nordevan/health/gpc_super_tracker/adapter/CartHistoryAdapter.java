/*
 * Backs a list of MobileCartHistore records and shows each one's phone number, accumulated balance
 * and date in a cart_history row. Rows are recycled: the first inflation stores a
 * CartHistoryViewHolder in the view's tag, and later calls reuse its views.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.MobileCartHistore;

import java.util.List;

public class CartHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<MobileCartHistore> histories;
	private LayoutInflater inflater;

	public CartHistoryAdapter(Context context, List<MobileCartHistore> histories) {
		this.context = context;
		setHistories(histories);
	}

	/**
	 * This does not call notifyDataSetChanged, so the caller must do that after replacing the
	 * list.
	 */
	public void setHistories(List<MobileCartHistore> histories) {
		this.histories = histories;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return histories.size();
	}

	public Object getItem(int position) {
		return histories.get(position);
	}

	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list is reordered.
		return position;
	}

	public View getView(int position, View view, ViewGroup group) {

		CartHistoryViewHolder holder = null;

		// holder
		if (view == null) {
			view = inflater.inflate(R.layout.cart_history, null);
			holder = new CartHistoryViewHolder(this);
			holder.phoneView = (TextView) view.findViewById(R.id.txt_cart_history_phone);
			holder.balanceView = (TextView) view.findViewById(R.id.txt_cart_history_balance);
			holder.dateView = (TextView) view.findViewById(R.id.txt_cart_history_date);
			view.setTag(holder);
		}
		else {
			holder = (CartHistoryViewHolder) view.getTag();
		}

		// MobileCartHistore
		MobileCartHistore history = histories.get(position);

		// A null entry skips all three setText calls.
		if (history != null) {
			holder.balanceView.setText("累计余额:" + history.getF_Balance());
			holder.phoneView.setText("电话号码:" + history.getC_PhoneNum());
			holder.dateView.setText("日期:" + history.getC_time());
		}

		return view;
	}

}
