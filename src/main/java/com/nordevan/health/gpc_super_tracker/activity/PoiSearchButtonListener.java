/*
 * Starts a POI search from the keyword field and swaps the search panel for the result panel.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

 class PoiSearchButtonListener
  implements View.OnClickListener
{
  final GaoDePOISearchActivity activity;

  PoiSearchButtonListener(GaoDePOISearchActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // An empty field shows a prompt and leaves the panels and keyword unchanged. The stored
    // keyword is trimmed, so input of only spaces passes this check and searches with an empty
    // keyword.
    if (TextUtils.isEmpty(this.activity.keywordInput.getText())) {
    	ToastHelper.show(this.activity, R.string.input_keyword);
      return;
    }
    this.activity.keyword = this.activity.keywordInput.getText().toString().trim();
    this.activity.startSearch();
    this.activity.searchPanel.setVisibility(View.GONE);
    this.activity.resultPanel.setVisibility(View.VISIBLE);
  }
}
