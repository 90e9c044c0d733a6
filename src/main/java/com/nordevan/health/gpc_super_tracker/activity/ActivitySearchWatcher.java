/*
 * Turns each edit of a text field into an input-tips request. onTextChanged builds a fresh
 * Inputtips bound to the input screen and a SearchInputTipsListener, then sends the whole current
 * text. The before and after callbacks do nothing.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.search.core.AMapException;
import com.amap.api.search.core.Inputtips;

 class ActivitySearchWatcher
  implements TextWatcher
{
  final ActivityAMapSearchInput input;

  ActivitySearchWatcher(ActivityAMapSearchInput input)
  {
    this.input = input;
  }

  public void afterTextChanged(Editable s)
  {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    String newText = s.toString();
    Inputtips inputTips = new Inputtips(this.input, new SearchInputTipsListener(this));
    try
    {
      inputTips.requestInputtips(newText, "");
      return;
    }
    catch (AMapException e)
    {
      // A failed request only prints its stack trace, so that edit gets no tips.
      e.printStackTrace();
    }
  }
}
