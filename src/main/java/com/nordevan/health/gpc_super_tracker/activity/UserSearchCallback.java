/*
 * Filters the loaded users by entered text: each user whose username contains the text goes into
 * filteredUsers, which then replaces the adapter's users.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.common.StringCallback;
import com.nordevan.health.gpc_super_tracker.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class UserSearchCallback
  implements StringCallback
{
  final UserListActivity activity;
  public List<User> filteredUsers;

  UserSearchCallback(UserListActivity activity)
  {
    this.activity = activity;
    this.filteredUsers = new ArrayList<User>();
  }

  @Override
  public void onResult(String text)
  {
    // With no loaded rows the search does nothing and the list stays as shown.
    if ((this.activity.userSet != null) && (this.activity.userSet.getRows() != null) && (this.activity.userSet.getRows().size() > 0))
    {
      // start each search from an empty result
      this.filteredUsers.clear();
      Iterator<User> iterator = this.activity.userSet.getRows().iterator();
      while (true)
      {
        if (!iterator.hasNext())
        {
          this.activity.adapter.setUsers(this.filteredUsers);
          this.activity.adapter.notifyDataSetChanged();
          break;
        }
        User user = iterator.next();
        // A case-sensitive substring match; empty text matches every user and restores the full
        // list.
        if (user.getUsername().contains(text))
        {
          this.filteredUsers.add(user);
        }
      }
    }
  }
}
