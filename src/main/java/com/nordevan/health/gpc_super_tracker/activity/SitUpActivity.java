/*
 * Counts sit-ups from orientation-sensor pitch readings and shows the running count in an animated
 * TextSwitcher, with an estimated calorie total beside it. onCreate builds the views and wires the
 * start button to a click listener that is given this activity. onDestroy removes the sensor
 * listener. While paused is true, every sensor reading is ignored.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.text.DecimalFormat;

public class SitUpActivity extends BaseActivity implements SensorEventListener,
		ViewSwitcher.ViewFactory {
	Button actionButton;
	private TextSwitcher countSwitcher;
	protected SensorManager sensorManager;
	protected boolean paused;
	protected Drawable backgroundDrawable;

	private TextView totalView;

	/**
	 * Holds the latest pitch reading (values[1]). It is only compared against the 30 and 55
	 * thresholds in onSensorChanged.
	 */
	private float lastY = 0f;

	private int sitUpCount;
	/**
	 * Arms the counter. It starts false, so a reading beyond 55 (or an event from another sensor
	 * type) must come before the first repetition can be counted.
	 */
	private boolean ready;
	private View.OnClickListener buttonClickListener = new SitUpClickListener(
			this);
	Handler handler = new SitUpHandler(this);
	/**
	 * Running calorie estimate; each counted repetition adds 0.54.
	 */
	private Double calories =0.0;

	private void bindListeners() {

		actionButton.setOnClickListener(buttonClickListener);

	}

	private void initViews() {
		actionButton = (Button) findViewById(R.id.btn_start);
		countSwitcher = (TextSwitcher) findViewById(R.id.switcher_count);
		// setFactory must come before setText, because the switcher builds its two TextViews from
		// makeView when the factory is set.
		countSwitcher.setFactory(this);
		this.totalView = (TextView) this
				.findViewById(R.id.text_calorie_count_number);
		this.totalView.setTypeface(Typeface.createFromAsset(this.getAssets(),
				"font/arial.ttf"));
		this.countSwitcher.setText("0");
	}

	private TextView createCountView() {
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		tv.setTextColor(getResources().getColor(R.color.white));
		tv.setTypeface(Typeface.createFromAsset(getAssets(), "font/arial.ttf"));
		return tv;
	}

	protected void onCountUpdate() {

	}

	@Override
	public View makeView() {
		TextView tv = createCountView();
		// Starting size for both switcher views; onSensorChanged may change it for longer numbers.
		tv.setTextSize(80);
		return tv;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_situp);
		AppManager.getInstance().addActivity(this);
		initViews();
		bindListeners();

	}

	@Override
	protected void onDestroy() {
		// Training left running: the sensor must not keep the closed screen as its listener.
		if (sensorManager != null) sensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (paused) {
			return;
		}
		this.lastY = event.values[1];

		// One repetition is counted when the pitch enters (30, 55] after having left that range
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION
				&& Math.abs(this.lastY) <= 55) {
			// Trace: a pitch of 60 arms the counter, and 40 then counts 1 and shows 0.54. Later
			// readings between 31 and 55, or at 30 or below, count nothing. Only a reading above
			// 55 re-arms it, so 70 followed by 35 gives 2 and 1.08.
			if (Math.abs(this.lastY) > 30 && ready) {
				this.sitUpCount += 1;
				this.calories = this.calories + 0.54;

				// Disarming here means one pass through the band counts once, even though several
				// readings fall inside it.
				ready = false;
				Animation rotate1InAnimation = AnimationUtils.loadAnimation(
						this, R.anim.anim_rotate_in);
				Animation rotate1OutAnimation = AnimationUtils
						.loadAnimation(this, R.anim.anim_rotate_out);
				String text = String.valueOf(this.sitUpCount);

				this.countSwitcher.setInAnimation(rotate1InAnimation);
				this.countSwitcher.setOutAnimation(rotate1OutAnimation);
				// The size is set on the view that setText will swap in, and shrinks with digit
				// count so the number fits: 1 or 2 digits use 80, 3 use 70, 4 use 65, and 5 or
				// more go back to 80.
				switch (text.length()) {
				case 1:
					((TextView) this.countSwitcher.getNextView())
							.setTextSize(80);
					break;
				case 2:
					((TextView) this.countSwitcher.getNextView())
							.setTextSize(80);
					break;
				case 3:
					((TextView) this.countSwitcher.getNextView())
							.setTextSize(70);
					break;
				case 4:
					((TextView) this.countSwitcher.getNextView())
							.setTextSize(65);
					break;
				default:
					((TextView) this.countSwitcher.getNextView())
							.setTextSize(80);
					break;
				}
				this.countSwitcher.setText(text);

				// "#.##" drops trailing zeros and rounds to two places, so five repetitions (about
				// 2.7 after repeated addition of 0.54) display as "2.7".
				DecimalFormat df = new DecimalFormat("#.##"); 
				this.totalView.setText(df.format(calories));

			}
		} else {
			// This branch also runs for events from any sensor type other than orientation.
			ready = true;
		}
	}
}
