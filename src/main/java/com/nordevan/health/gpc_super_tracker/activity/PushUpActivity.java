/*
 * Counts push-ups from the proximity sensor and shows the running count and a derived total. Each
 * event on the proximity sensor whose first reading is exactly 0.0 adds one to count and 0.54 to
 * total, unless paused is set. The count is shown in a TextSwitcher that slides the new number in
 * from the top. Its font size shrinks as the number gains digits. The total is shown in a plain
 * TextView. onCreate binds the views before it attaches the click listener, and onDestroy
 * unregisters this activity from sensorManager when one is set.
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

public class PushUpActivity extends BaseActivity  implements SensorEventListener, ViewSwitcher.ViewFactory
{
	private TextView valueView;   
	private TextSwitcher countSwitcher;
	Button actionButton;
	private int count;
	/**
	 * Boxed running total that grows by 0.54 per counted event, so three events give about 1.62.
	 */
	private Double total = 0.0;
	/**
	 * Created when the field is set, before onCreate runs, and attached to actionButton only in
	 * setListeners.
	 */
	private View.OnClickListener clickListener = new PushUpClickListener(this);
	/**
	 * onDestroy checks this for null, so teardown also works when no manager was obtained.
	 */
	protected SensorManager sensorManager;
	/**
	 * While true, onSensorChanged drops every event, so count and total stay frozen.
	 */
	protected boolean paused;
	private void setListeners() {
		actionButton.setOnClickListener(clickListener);
	}
	private void initViews() {
    	actionButton =(Button)findViewById(R.id.btn_start);
		countSwitcher = (TextSwitcher)this.findViewById(R.id.mTextSwitcherCount);
		// The factory must be set before the setText below, because the switcher builds its two
		// child views through makeView.
		countSwitcher.setFactory(this);
		valueView = (TextView)this.findViewById(R.id.TV_total);
		valueView.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/arial.ttf"));
		
		countSwitcher.setText("0");
	}
	private void reset() {
   		
	}
	private TextView createCountView() {
		TextView view = new TextView(this);
		view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		view.setTextColor(getResources().getColor(R.color.Textcolor1));
		view.setTypeface(Typeface.createFromAsset(this.getAssets(), "font/arial.ttf"));
		return view;
	}
	protected Drawable background;
	/**
	 * Called by the switcher for each of its child views; 80 is the size used for one- and
	 * two-digit counts.
	 */
	@Override
	public View makeView()
	{
		TextView v = createCountView();
		v.setTextSize(80);
		return v;
	}
	protected void prepare() {
		
	}

	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	Handler handler = new PushUpHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushup);
		AppManager.getInstance().addActivity(this);
        initViews();
        setListeners();
		
	}
	@Override
	protected void onDestroy() {
		// Training left running: the sensor must not keep the closed screen as its listener.
		if (sensorManager != null) sensorManager.unregisterListener(this);
		super.onDestroy();
	}
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (paused) return;
		float[] values = event.values;
		// Only a proximity reading of exactly 0.0 counts, and values is checked before values[0]
		// is read; any other reading or sensor type goes to reset(), which does nothing here.
		if (values != null && event.sensor.getType() == Sensor.TYPE_PROXIMITY && values[0] == 0.0) {
			    count++;
			  	total +=0.54;
				Animation enter = AnimationUtils.loadAnimation(PushUpActivity.this, R.anim.slide_in_top);
				Animation leave = AnimationUtils.loadAnimation(PushUpActivity.this, R.anim.slide_out_bottom);
				countSwitcher.setInAnimation(enter);
				countSwitcher.setOutAnimation(leave);
			   	String countString = String.valueOf(count);  
			   	countSwitcher.setInAnimation(enter);
				countSwitcher.setOutAnimation(leave);
				// The size is set on the next view before setText swaps it in, so the number
				// animates in at its final size: 100 has 3 digits and gets 70, 1000 gets 65, and 5
				// or more digits go back to 80.
				switch(countString.length())
				{
				case 1:
					((TextView)countSwitcher.getNextView()).setTextSize(80);
					break;
				case 2:
					((TextView)countSwitcher.getNextView()).setTextSize(80);
					break;	
				case 3:
					((TextView)countSwitcher.getNextView()).setTextSize(70);
					break;
				case 4:
					((TextView)countSwitcher.getNextView()).setTextSize(65);
					break;
				default:
					((TextView)countSwitcher.getNextView()).setTextSize(80);
			    }
				countSwitcher.setText(countString);
				// The pattern "#.##" rounds to two places and drops trailing zeros, so 2 × 0.54
				// shows as 1.08 and 5 × 0.54 shows as 2.7.
				valueView.setText(new DecimalFormat("#.##").format(total));
		} else {
				reset();
		}
	}
	
}
