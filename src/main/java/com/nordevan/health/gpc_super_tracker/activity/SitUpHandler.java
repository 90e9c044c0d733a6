/*
 * A Handler holding a SitUpActivity reference; handleMessage ignores every message it receives.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Handler;
import android.os.Message;

class SitUpHandler extends Handler
{
  final SitUpActivity activity;

  SitUpHandler(SitUpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
  }
}
