/*
 * Counts steps from accelerometer readings and shows the count in an animated TextSwitcher, with
 * the walked distance below it. onSensorChanged treats a peak in the acceleration magnitude as a
 * step and counts another only after the magnitude falls back; each step adds a fixed stride to
 * the distance. The start button is wired to PullUpClickListener. onDestroy unregisters this
 * listener whenever sensorManager has been set, and the paused flag makes every incoming reading
 * be ignored.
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

public class PullUpActivity extends BaseActivity implements SensorEventListener, ViewSwitcher.ViewFactory {
	Button actionButton;
    private TextSwitcher stepSwitcher;     //计步数目
    private TextView distanceText;         //行进距离
    private int stepCount;
    /**
     * Starts false, so the first step is counted only after a reading below the threshold, or a
     * non-accelerometer event, arms it.
     */
    private boolean stepArmed;          //兼容手机加速度传感器是否允许计步 即踩下0
    private View.OnClickListener buttonListener = new PullUpClickListener(this);
    
    protected SensorManager sensorManager;
    protected boolean paused;
    protected Drawable backgroundDrawable;
    
    Handler refreshHandler = new PullUpHandler(this);
    //行走距离
    private Double distance = 0.0;
    
    private void bindListeners() {
        actionButton.setOnClickListener(buttonListener);
    }

    private void findViews() {
        actionButton = (Button) findViewById(R.id.btn_start);
        stepSwitcher = (TextSwitcher) findViewById(R.id.step);
        // The factory must be set before setText, because the switcher builds its two child views
        // through makeView; setText then fills the next view and switches to it.
        stepSwitcher.setFactory(this);
        distanceText = (TextView)findViewById(R.id.distance);     //获取步行距离控件
        // Loads arial.ttf from assets; createStepView loads it again for each switcher child.
        distanceText.setTypeface(Typeface.createFromAsset(getAssets(), "font/arial.ttf"));
        stepSwitcher.setText("0");
    }

    private TextView createStepView() {
        TextView t = new TextView(this);
        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        t.setTextColor(getResources().getColor(R.color.pullup_step_count));
        t.setTypeface(Typeface.createFromAsset(getAssets(), "font/arial.ttf"));
        return t;
    }
    
    protected void onStepUpdate() {
	}
    
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pop);
		AppManager.getInstance().addActivity(this);
		findViews();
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
		if (paused) return;

		    // These two square roots give the full magnitude sqrt(x²+y²+z²). Subtracting 9.7,
		    // close to gravity at rest, leaves how far the reading exceeds standing still.
		    double sqrt = Math.sqrt( event.values[0]*event.values[0] + event.values[1]*event.values[1] ); 
		    sqrt = Math.sqrt( sqrt*sqrt + event.values[2]*event.values[2] ); 
		    double difference = sqrt - 9.7;

			// Other sensor types only arm a step, and they arm it even though the magnitude was
			// computed from their values.
			if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
				stepArmed = true;
				return;
			}
			
			// A magnitude under 9.7 re-arms, so each counted peak needs a dip before it.
			if (difference < 0) {
				stepArmed = true;
				return;
			}
			
			// A step needs a magnitude above 12.7, the armed state and a y reading above -5, and
			// counting disarms. For readings 9.5, 13.0, 13.4, 9.0, 13.2, only 13.0 and 13.2 count;
			// readings between 9.7 and 12.7 change nothing.
			if (difference > 3 && stepArmed && event.values[1] > - 5) {
				stepArmed = false;
				stepCount++;
				distance+=0.54;
                Animation in = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
                Animation out = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
                String stepText = String.valueOf(stepCount);
                stepSwitcher.setInAnimation(in);
                stepSwitcher.setOutAnimation(out);
                // The text size is set on the view about to be shown: 80 for one or two digits, 70
                // for three, 65 for four, and 80 again from five digits on.
                switch (stepText.length()) {
                    case 1:        ((TextView) stepSwitcher.getNextView()).setTextSize(80);break;
                    case 2:        ((TextView) stepSwitcher.getNextView()).setTextSize(80);break;
                    case 3:        ((TextView) stepSwitcher.getNextView()).setTextSize(70);break;
                    case 4:        ((TextView) stepSwitcher.getNextView()).setTextSize(65);break;
                   default:       ((TextView) stepSwitcher.getNextView()).setTextSize(80);break;

                }
                stepSwitcher.setText(stepText);
                // Shows at most two decimals, so three steps display as 1.62 even if the double
                // sum carries floating-point error.
                DecimalFormat decimalFormat=new DecimalFormat("#.##");    //保留小数点后两位有效数字
                distanceText.setText(decimalFormat.format(distance));
            }
	}
	
	@Override
	public View makeView() {
		TextView textView = createStepView();
		textView.setTextSize(80);
		return textView;
	}

}
