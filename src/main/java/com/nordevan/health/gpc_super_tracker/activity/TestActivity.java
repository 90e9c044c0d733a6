/*
 * Test screen that sets a two-colour HTML title on the heart-rate chart view. It then starts a
 * pedometer report task for a fixed serial number, covering 24 hours from the current time.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.entity.SearchBox_SHX009PedometerReport;

import java.util.Date;

public class TestActivity extends BaseActivity {

	ProgressDialog loadingDialog;
	private TextView chartTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		try {

			this.chartTitleView = (TextView) findViewById(R.id.heart_rate_chart_title);
			this.chartTitleView
					.setText(Html
							.fromHtml("<span><span color='#a4a4a4'>心率图</span><span color='#b9b9b9'>心率图</span></span>"));
		} catch (Exception e) {
		}
		// The report task starts whether or not setting the title failed, because that exception
		// is swallowed above.
		PedometerReportTask2 task = new PedometerReportTask2(this);
		
		SearchBox_SHX009PedometerReport searchOpt = new SearchBox_SHX009PedometerReport();
		searchOpt.setSerialnumber("35080000000006");
		searchOpt.setStartTime(new Date());
		searchOpt.setHourCount(24);
		task.execute(searchOpt);

	}

}
