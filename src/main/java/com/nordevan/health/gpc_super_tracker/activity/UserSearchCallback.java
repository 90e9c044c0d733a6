package com.nordevan.health.gpc_super_tracker.activity;

import com.nordevan.health.gpc_super_tracker.adapter.UserAdapter;
import com.nordevan.health.gpc_super_tracker.common.StringCallback;
import com.nordevan.health.gpc_super_tracker.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters the loaded users by a typed string and shows the matches.
 */
class UserSearchCallback
  implements StringCallback
{
  final UserListActivity activity;
  /**
   * Reused across searches. The adapter is handed this same list instance.
   */
  public List<User> filteredUsers;

  UserSearchCallback(UserListActivity paramUserListActivity)
  {
    this.activity = paramUserListActivity;
    ArrayList localArrayList = new ArrayList();
    this.filteredUsers = localArrayList;
  }

  @Override
  public void onResult(String paramString)
  {
    // With no loaded rows, the adapter keeps whatever it showed before.
    if ((this.activity.userSet != null) && (this.activity.userSet.getRows() != null) && (this.activity.userSet.getRows().size() > 0))
    {
      // start each search from an empty result
      this.filteredUsers.clear();
      Iterator localIterator = this.activity.userSet.getRows().iterator();
      while (true)
      {
        if (!localIterator.hasNext())
        {
          UserAdapter localUserAdapter = this.activity.adapter;
          List localList = this.filteredUsers;
          localUserAdapter.setUsers(localList);
          this.activity.adapter.notifyDataSetChanged();
          break;
        }
        User localUser = (User)localIterator.next();
        String str = localUser.getUsername();
        // Case-sensitive substring test: "ab" matches "cab", and an empty query matches every
        // user.
        if (str.contains(paramString))
        {
          List localList = this.filteredUsers;
          localList.add(localUser);
        }
      }
    }
  }
}
