package com.nordevan.health.gpc_super_tracker.activity;

import android.text.TextUtils;
import android.view.View;

import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;

 /**
  * Validates the keyword, starts the search, then swaps the search panel for the result panel.
  */
 class PoiSearchButtonListener
  implements View.OnClickListener
{
  final GaoDePOISearchActivity activity;

  PoiSearchButtonListener(GaoDePOISearchActivity paramGaoDePOISearchActivity)
  {
    this.activity = paramGaoDePOISearchActivity;
  }

  public void onClick(View paramView)
  {
    // Only an empty field is rejected; the stored keyword is trimmed afterwards.
    if (TextUtils.isEmpty(this.activity.keywordInput.getText())) {
    	ToastHelper.show(this.activity, 2131427787);
      return;
    }
    // The keyword must be set before startSearch, which reads it.
    this.activity.keyword = this.activity.keywordInput.getText().toString().trim();
    this.activity.startSearch();
    // 8 is GONE and 0 is VISIBLE.
    this.activity.searchPanel.setVisibility(8);
    this.activity.resultPanel.setVisibility(0);
  }
}
