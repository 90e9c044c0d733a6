/*
 * Plots a single curve for the current device in a line chart and lets the user page through
 * records in AppConfig.historyItems. onCreate binds the views, shows today's date and, when a
 * device is selected, starts a CardiogramHistoryTask with its serial number. onResume builds the
 * chart once over seriesDataset and renderer. The previous and next handlers move position, hide
 * the chart, show the record's date and start a new task. startPlayback schedules a 100 ms timer
 * with a CurveDrawThread that holds the points. onDestroy stops the timer, and the chart model is
 * saved to and restored from the instance-state bundle.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistory;
import com.nordevan.health.gpc_super_tracker.entity.SHX009DataItemHistorySet;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.util.CacheSizeReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ActivityCardiogram1 extends BaseActivity {

    SHX009DataItemHistorySet historySet;

    public ProgressDialog progressDialog;

    public int averageHeartRate;
    public int respiratoryRate;
    public int rrInterval;
    
    /**
     * Holds the CurveDrawThread from the latest playback; startPlayback replaces it only when
     * updating is false.
     */
    public CurveDrawThread dataTask;
    
    LinearLayout chartContainer;
    /**
     * The chart view draws from this same object, so setupChart clears and refills it instead of
     * making a new dataset.
     */
    XYMultipleSeriesDataset seriesDataset = new XYMultipleSeriesDataset();
    XYSeries currentSeries;
    /**
     * setupChart replaces this before it creates the chart view, so the view holds the new
     * renderer and not the one built here.
     */
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    private XYSeriesRenderer currentRenderer;

    private String dateFormat;

    GraphicalView chartView;

    TextView headerText;
    TextView statusText;
    TextView rangeText;
    TextView dateText;
    private TextView valueText;
    private TextView unitText;

    private ImageButton prevButton;
    private ImageButton nextButton;

    /**
     * Source for buildDataArray; each entry becomes one row.
     */
    List<Double> values = new ArrayList<Double>();
    

    /**
     * Index into AppConfig.historyItems of the record on screen; starts at 0, the first page.
     */
    int position=0;
    /**
     * Upper bound for paging forward; while it is 0, doGetNext only shows the last-page toast
     * because 0 >= -1 holds.
     */
    int count=0;
    private ImageView iconView;
    private TextView titleView;
    private ImageView actionButton;
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardiogram);
        // Must run before refreshDate, which writes to dateText.
        findViews();
        
        setupExtras();
        initImages();
        refreshDate();
        
        // Built from activityContext, a field inherited from BaseActivity.
        recordCache=new CacheSizeReader(this.activityContext);
        
        fetchHistory();
        
        
        // Registers this screen with the app-wide AppManager.
        AppManager.getInstance().addActivity(this);
    }
    public CacheSizeReader recordCache;

    private void fetchHistory() {
        // With no current device, no history is requested and the screen keeps only its date.
        if (AppConfig.currentDevice != null) {
            // The task receives two strings: the device serial number and "false".
            new CardiogramHistoryTask(this).execute(AppConfig.currentDevice
                    .getSerialnumber(), "false");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the drawing timer before the activity is torn down.
        stopTimer();

        super.onDestroy();
    }

    private void initImages() {
        iconView = (ImageView) findViewById(R.id.image_ic);
        titleView = (TextView) findViewById(R.id.image_txt);
        actionButton = (ImageView) findViewById(R.id.image_action);

        iconView.setImageResource(R.drawable.ic_heart);
        titleView.setText(R.string.cardiogram);
        actionButton.setImageResource(R.drawable.ic_action_refresh);
        
        // The refresh action icon gets a DeviceListClickListener that holds this activity.
        actionButton.setOnClickListener(new DeviceListClickListener(this));
    }

    /**
     * Builds one row per value: column 0 holds the value, column 1 its index.
     */
    final double[][] buildDataArray() {
        double[][] result = new double[values.size()][2];
        final int count = values.size();
        
        if (values != null) {
            // For values [72.0, 75.0] the result is {{72, 0}, {75, 1}}; an empty list gives an
            // array with zero rows.
            for (int i = 0; i < count; i++) {
                result[i][1] = i;
                result[i][0] = values.get(i);
            }
        }

        return result;
    }

    private void setupExtras() {        
        
    }

    private void findViews() {
        headerText = (TextView) findViewById(R.id.txt_title);
        statusText = (TextView) findViewById(R.id.txt_result);
        rangeText = (TextView) findViewById(R.id.txt_month_result);
        dateText = (TextView) findViewById(R.id.txt_history_time);
        valueText = (TextView) findViewById(R.id.txt_cardiogram_value);
        unitText = (TextView) findViewById(R.id.txt_cardiogram_unit);
        chartContainer = (LinearLayout) findViewById(R.id.chart_container);

        prevButton = (ImageButton) findViewById(R.id.btn_prev);
        nextButton = (ImageButton) findViewById(R.id.btn_next);
        
        
        
        // Both buttons share one listener; it is a field initializer, so it already exists when
        // onCreate calls this method.
        prevButton.setOnClickListener(navClickListener);
        nextButton.setOnClickListener(navClickListener);

    }
    
    
     

    private View.OnClickListener navClickListener =new NavigationClickListener(this);

    /**
     * Created with the activity object, before onCreate runs, and holds a reference to it.
     */
    Handler handler=new DrawHandler(this);

    /**
     * Called only from onResume while chartView is null, so the chart view is added to the
     * container once per activity instance.
     */
    private void setupChart() {
        // Clearing first leaves the dataset holding only the series that addSeries adds next.
        seriesDataset.clear();
        renderer = new XYMultipleSeriesRenderer();
        addSeries(getResources().getString(R.string.cardiogram));

        chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        // The view keeps references to seriesDataset and the new renderer, so later changes to
        // either show on redraw.
        chartView = ChartFactory.getLineChartView(this, seriesDataset,
                renderer);

        chartView.setBackgroundColor(Color.WHITE);
        chartContainer.addView(chartView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        

    }

    private void addSeries(String seriesTitle) {
        
        // The new series becomes currentSeries, the one that later points go into.
        XYSeries series = new XYSeries(
                seriesTitle);
        seriesDataset.addSeries(series);
        currentSeries = series;

        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setColor(Color.RED);
        seriesRenderer.setFillPoints(true);
        // A semi-transparent fill (alpha byte 0x4C) is drawn under the red line.
        seriesRenderer.setFillBelowLineColor(0x4CFFE1E1);
        seriesRenderer.setFillBelowLine(true);
        

        seriesRenderer.setPointStyle(PointStyle.POINT);
        seriesRenderer.setLineWidth(3.0f);

        // An alpha of 0 makes the margin color fully transparent.
        renderer.setMarginsColor(Color.argb(0, 243, 243, 243));
        renderer.addSeriesRenderer(seriesRenderer);
        // The Y axis is fixed to 0–200 and X ends at 24 with 24 labels, so values outside 0–200
        // fall outside the visible range.
        renderer.setYAxisMin(0.0);
        renderer.setYAxisMax(200.0);
        renderer.setXAxisMax(24.0);
        
        renderer.setShowGrid(true);
        renderer.setXLabels(24);
        // Panning is off on both axes, so the chart stays fixed.
        renderer.setPanEnabled(false, false);
        
        renderer.setChartTitle(getResources().getString(R.string.cardiogram_title));
        renderer.setChartTitleTextSize(20f);
        renderer.setLabelsTextSize(18f);
        renderer.setLegendTextSize(18.0f);

        currentRenderer = seriesRenderer;
       
    }

    public void doBefore(View v) {
        // On the first page only a toast appears; otherwise position drops by one before the
        // lookup, for example from 2 to 1.
        if(position==0){
            ToastHelper.show(this, R.string.already_firstpage);
        }else{
            position--;
            // Any exception from hiding the chart is ignored so that paging goes on.
            try {
                chartContainer.setVisibility(View.GONE);
            } catch (Exception e1) {
            }
            
            SHX009DataItemHistory item=AppConfig.historyItems.get(position);
            if(item!=null){
                String itemDate=item.getDatetime();
                // The date shown is DateUtil.yesterdayString applied to the record's datetime.
                dateText.setText(DateUtil.yesterdayString(itemDate));
                // The reload passes the device serial number and "false"; the record itself only
                // supplies the date text.
                new CardiogramHistoryTask(this).execute(AppConfig.currentDevice.getSerialnumber(), "false");
            }else{
                ToastHelper.show(this, R.string.not_found_ecg_file);
            }
        }
    }

    private Boolean fetched =false;
    
    public void doGetNext(View v) {
        // With count 3, position 2 is the last page and only the toast appears.
        if(position>=count-1){
            ToastHelper.show(this, R.string.already_lastpage);
        }else{
            position++;
            try {
                chartContainer.setVisibility(View.GONE);
            } catch (Exception e1) {
            }
            
            SHX009DataItemHistory item=AppConfig.historyItems.get(position);
            
            if(item!=null){
                String itemDate=item.getDatetime();
                dateText.setText(DateUtil.yesterdayString(itemDate));
                new CardiogramHistoryTask(this).execute(AppConfig.currentDevice.getSerialnumber(), "false");
            }else{
                ToastHelper.show(this, R.string.not_found_ecg_file);
            }
        }
    }
    
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Guards startPlayback: while it is true, further calls neither replace dataTask nor schedule
     * again.
     */
    public boolean updating = false;

    /**
     * Clears both references so the next startPlayback builds a fresh timer and task, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    final void stopTimer() {        
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
    
    private Date lastTime;
    
    /**
     * Opens ActivityCardiogramMoreInfo1; its View parameter gives it the form of an onClick
     * handler.
     */
    public void doMoreClick(View v){
        Intent intent=new Intent(getApplicationContext(), ActivityCardiogramMoreInfo1.class);
        startActivity(intent);
    }
    private void refreshDate(){
        // Stores the current time in lastTime and shows today's date in dateText.
        lastTime=DateUtil.now();
        dateText.setText(DateUtil.nowString());
    }

    /**
     * Has the same effect as doMoreClick: it opens ActivityCardiogramMoreInfo1.
     */
    public void do_more_info_click(View view){
        Intent intent=new Intent(getApplicationContext(), ActivityCardiogramMoreInfo1.class);
        startActivity(intent);
    }
    
    
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        seriesDataset = (XYMultipleSeriesDataset) savedState
                .getSerializable("dataset");
        renderer = (XYMultipleSeriesRenderer) savedState
                .getSerializable("renderer");
        currentSeries = (XYSeries) savedState
                .getSerializable("current_series");
        currentRenderer = (XYSeriesRenderer) savedState
                .getSerializable("current_renderer");
        dateFormat = savedState.getString("date_format");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // chartView is not saved, so after recreation it is null and setupChart runs, which clears
        // the dataset and swaps in a new renderer.
        if (chartView == null) {
            setupChart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The four chart objects are stored as Serializable values, and dateFormat is stored as a
        // string.
        super.onSaveInstanceState(outState);
        outState.putSerializable("dataset", seriesDataset);
        outState.putSerializable("renderer", renderer);
        outState.putSerializable("current_series", currentSeries);
        outState.putSerializable("current_renderer", currentRenderer);
        outState.putString("date_format", dateFormat);
    }
   
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // Starts the periodic drawing of the given points, once per playback.
    void startPlayback(final double[][] array) {
        // The timer and task are made on the first call and kept until stopTimer clears them.
        if (timer == null) {
            timer = new DrawTimer(this);
            timerTask = new DrawTimerTask(this);
        }

        // updating stays true once set, so the same timerTask is never scheduled twice;
        // java.util.Timer rejects an already scheduled task.
        if (!updating) {
            updating = true;
            this.dataTask = new CurveDrawThread(this,
                    array);
            // The first run is immediate, then the task repeats every 100 ms.
            timer.schedule(timerTask, 0L, 100L);   
        }

    }
}
