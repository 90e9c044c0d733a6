/*
 * Caches the name TextView of one user_list row; it is kept in the row's tag for reuse.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.widget.TextView;

class UserViewHolder {
	final UserAdapter adapter;

	TextView nameView;

	UserViewHolder(UserAdapter adapter) {
		this.adapter = adapter;
	}

}
