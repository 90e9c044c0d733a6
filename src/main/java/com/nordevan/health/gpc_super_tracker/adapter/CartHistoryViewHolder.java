/*
 * Holds the three TextViews of one cart_history row so that getView can skip repeated findViewById
 * calls.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.widget.TextView;

class CartHistoryViewHolder {
	final CartHistoryAdapter adapter;

	TextView phoneView;
	TextView balanceView;
	TextView dateView;

	CartHistoryViewHolder(CartHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
