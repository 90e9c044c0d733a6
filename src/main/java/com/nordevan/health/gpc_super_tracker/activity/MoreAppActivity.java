/*
 * Shows the "more apps" menu and opens the POI search, navigation or product manual screen for the
 * tapped item, using startAnimatedActivity from BaseActivity.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class MoreAppActivity extends BaseActivity {
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		// Replaces the shared top bar's title text with the more-apps label.
		this.titleText = (TextView)this.findViewById(R.id.top_menu_item_text);
		this.titleText.setText(R.string.main_button_more_app);
		AppManager.getInstance().addActivity(this);
	}

	/**
	 * Public, with a View parameter, which fits a layout onClick attribute; ids other than the
	 * three cases do nothing.
	 */
	public void doClick(View view) {

		Intent intent = new Intent();

		switch (view.getId()) {
		case R.id.more_app_poi:
			intent.setClass(getApplicationContext(), GaoDePOISearchActivity.class);
			startAnimatedActivity(intent);
			break;
		case R.id.more_app_navigation:
			intent.setClass(getApplicationContext(), GaoDeNavigationActivity.class);
			startAnimatedActivity(intent);
			break;
		case R.id.more_app_product_manual:
			intent.setClass(getApplicationContext(), ProductManualsActivity.class);
			startAnimatedActivity(intent);
			break;
		}
	}

}
