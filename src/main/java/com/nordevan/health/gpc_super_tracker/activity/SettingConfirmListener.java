/*
 * Confirm-button handler for a clear dialog: modes 0 and 1 empty the cache, and every mode then
 * refreshes the shown cache size and shows a success toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.util.CacheSizeReader;

class SettingConfirmListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;
  /**
   * Chosen when the dialog is built; it decides whether clear runs.
   */
  private final int mode;

  SettingConfirmListener(SettingActivity activity, int mode)
  {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Mode 0 (cache) and mode 1 (swipe history) clear the cache, before refreshCacheSize.
    if (this.mode == 0 || this.mode == 1)
    {
      new CacheSizeReader(this.activity).clear();
    }
    this.activity.refreshCacheSize();
    Toast.makeText(this.activity.activityContext, R.string.clear_success, Toast.LENGTH_LONG).show();
  }
}
