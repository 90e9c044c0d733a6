package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;

 /**
  * Fetches suggestions for the search input screen on every text change.
  */
 class ActivitySearchWatcher
  implements TextWatcher
{
  final ActivityAMapSearchInput input;

  ActivitySearchWatcher(ActivityAMapSearchInput paramActivityAMapSearchInput)
  {
    this.input = paramActivityAMapSearchInput;
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    String str = paramCharSequence.toString();
    // A new request per change. Results go to SearchInputTipsListener.
    Inputtips localInputtips = new Inputtips(this.input, new SearchInputTipsListener(this));
    try
    {
      localInputtips.requestInputtips(str, "");
      return;
    }
    catch (AMapException localAMapException)
    {
      localAMapException.printStackTrace();
    }
  }
}
