/*
 * Lists users in user_list rows, each shown as login name followed by username in parentheses. Row
 * views are reused through a UserViewHolder kept in each view's tag.
 */
package com.nordevan.health.gpc_super_tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.User;

import java.util.List;

public class UserAdapter extends BaseAdapter {

	private Context context;
	private List<User> users;
	private LayoutInflater inflater;

	public UserAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The inflater is created here rather than in the constructor, so setUsers must be called
	 * before getCount or getView is used.
	 */
	public void setUsers(List<User> users) {
		this.users = users;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup group) {

		UserViewHolder holder = null;

		// holder
		if (view == null) {
			view = inflater.inflate(R.layout.user_list, null);
			holder = new UserViewHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.txt_user_username);
			view.setTag(holder);
		}
		else {
			holder = (UserViewHolder) view.getTag();
		}

		// User
		User user = users.get(position);

		if (user != null) {
			// A login name "admin" and username "Admin" display as "admin(Admin)".
			holder.nameView.setText(user.getLoginName() + "(" + user.getUsername() + ")");
		}

		return view;
	}

}
