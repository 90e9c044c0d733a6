/*
 * Lists the product manuals and opens ProductIntroduceActivity with a "type" extra for each
 * button, which that screen maps to an asset page; the pressure manual only shows a toast.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class ProductManualsActivity extends BaseActivity {
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_manuals);

		this.titleText = (TextView)this.findViewById(R.id.top_menu_item_text);
		this.titleText.setText(R.string.product_manuals_title);
		AppManager.getInstance().addActivity(this);
	}

	/**
	 * Types 0 to 3 match the electrocardio, Android, iOS and cloud buttons: 0 selects the
	 * product/index.html page, 1 android_client, 2 ios_client and 3 platform. Ids with no case do
	 * nothing, and intent is assigned only inside the cases.
	 */
	public void doClick(View view) {
		Intent intent;
		
		switch (view.getId()) {
		case R.id.manual_button_electrocardio:
			intent = new Intent(this.getApplicationContext(), ProductIntroduceActivity.class);
			intent.putExtra("type", 0);
			this.startAnimatedActivity(intent);
			break;
		case R.id.manual_button_android:
			intent = new Intent(this.getApplicationContext(), ProductIntroduceActivity.class);			
			intent.putExtra("type", 1);
			this.startAnimatedActivity(intent);
			break;
		case R.id.manual_button_ios:
			intent = new Intent(this.getApplicationContext(), ProductIntroduceActivity.class);
			intent.putExtra("type",2);
			this.startAnimatedActivity(intent);
			break;		
		case R.id.manual_button_cloud:
			intent = new Intent(this.getApplicationContext(), ProductIntroduceActivity.class);
			intent.putExtra("type",3);
			this.startAnimatedActivity(intent);
			break;		
		case R.id.manual_button_pressure:
			// Tells the user that this feature is not available yet.
			showToast("该功能尚未实现，敬请期待");
			break;
		}

	}

}
