/*
 * Shows a cardiogram screen with a status label, paging through record dates and a timed curve
 * drawing. onCreate builds the cache reader and views and shows today's date; when a device is
 * selected it starts CardiogramLoadTask with the serial number and "true". onResume builds the
 * chart once over dataset and renderer. The previous and next handlers move index within
 * AppConfig.historyItems and start a CardiogramFileLoadTask with that record's file name.
 * startPlayback schedules a 100 ms timer with a CardiogramDrawThread that holds the points, and
 * onDestroy cancels it through stopTimer.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

public class ActivityCardiogramMoreInfo1 extends BaseActivity {

    public ProgressDialog progressDialog;

    public int rrInterval;
    public int averageHeartRate;
    public int respiratoryRate;
    public int relaxationLevel;
    
    /**
     * Holds the CardiogramDrawThread from the latest playback; it is replaced only when updating
     * is false.
     */
    public CardiogramDrawThread loadTask;
    
    LinearLayout chartContainer;
    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    XYSeries currentSeries;
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    private XYSeriesRenderer currentRenderer;

    private String dateFormat;

    GraphicalView chartView;

    TextView relaxationText;
    TextView statusText;
    TextView valueText;
    TextView infoText;
    TextView titleText;
    private TextView htmlText;
    private TextView titleView;
    private ImageView iconView;
    
    private TextView dateText;
    private ImageButton prevButton;
    private ImageButton nextButton;
    /**
     * Source for buildDataArray; each entry becomes one row.
     */
    List<Double> values = new ArrayList<Double>();
    int heartAge;
    
    public SHX009DataItemHistorySet historySet;  

    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardiogram_moreinfo1);
        // Built from activityContext, a field inherited from BaseActivity, before any view setup.
        recordCache=new CacheSizeReader(this.activityContext);
        initIcons();
        // Must run before refreshDate, which writes to dateText.
        findViews();        
        setupExtras();
        refreshDate();
        
        if (AppConfig.currentDevice != null) {
            // Unlike the other cardiogram screens, the second task argument here is "true".
            new CardiogramLoadTask(this).execute(AppConfig.currentDevice
                    .getSerialnumber(), "true");
        }
        // Registers this screen with the app-wide AppManager.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The drawing timer stops with the screen, as on the heart-rate screen.
        stopTimer();
        super.onDestroy();
    }
    
    
    public CacheSizeReader recordCache;

    // Maps the status code to its label: 0, below 25, exactly 25 or above 25.
    String getStatusLabel(int statusCode){
        String result="未知";
        // 0 is tested first, so it never counts as below 25. Examples: 0 gives the same label as
        // the default, 10 or -5 the second label, 25 the third, and 30 the fourth.
        if(statusCode==0){
            result="未知";
        }else if(statusCode<25){
            result="旺盛";
        }else if(statusCode==25){
            result="正常";
        }else if(statusCode>25){
            result="疲劳";
        }else{
            result="未知";
        }
        
        return result;
    }
   
    private void initIcons() {
        iconView = (ImageView) findViewById(R.id.image_ic);
        titleView = (TextView) findViewById(R.id.image_txt);
        actionButton = (ImageView) findViewById(R.id.image_action);

        iconView.setImageResource(R.drawable.ic_heart);
        actionButton.setImageResource(R.drawable.ic_action_refresh);
        // The refresh action icon gets a CardiogramDeviceListListener that holds this activity.
        actionButton.setOnClickListener(new CardiogramDeviceListListener(this));        
        titleView.setText(R.string.cardiogram2);
    }
  
  private ImageView actionButton;

  // Starts the periodic drawing of the given points, once per playback.
  void startPlayback(final double[][] array) {
      // The timer and task are made on the first call and kept until stopTimer clears them.
      if (timer == null) {
          timer = new CardiogramTimer(this);
          timerTask = new CardiogramDrawTask(this);
      }

      // updating stays true once set, so the same timerTask is never scheduled twice;
      // java.util.Timer rejects an already scheduled task.
      if (!updating) {
          updating = true;
          this.loadTask = new CardiogramDrawThread(this,
                  array);
          // The first run is immediate, then the task repeats every 100 ms.
          timer.schedule(timerTask, 0L, 100L);   
      }

  }
    
    private void refreshDate(){
        // Stores the current time in lastTime and shows today's date in dateText.
        lastTime=DateUtil.now();
        dateText.setText(DateUtil.nowString());
    }

    /**
     * Builds one row per value: column 0 holds the value, column 1 its index.
     */
    final double[][] buildDataArray() {        
        double[][] result = new double[values.size()][2];
        final int count = values.size();
        
        if (values != null) {
            // For values [72.0, 75.0] the result is {{72, 0}, {75, 1}}; an empty list gives zero
            // rows.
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
         relaxationText = (TextView) findViewById(R.id.txt_title);
         // Field names differ from the ids they bind: statusText shows txt_cardiogram_value and
         // valueText shows txt_cardiogram_unit.
         statusText = (TextView) findViewById(R.id.txt_cardiogram_value);
         chartContainer = (LinearLayout) findViewById(R.id.chart_container);
         valueText = (TextView) findViewById(R.id.txt_cardiogram_unit);
         infoText = (TextView) findViewById(R.id.txt_more_info);
         
         dateText = (TextView) findViewById(R.id.txt_more_history_time);
    
         prevButton = (ImageButton) findViewById(R.id.btn_more_prev);
         nextButton = (ImageButton) findViewById(R.id.btn_more_next);
         // Both buttons share one listener; it is a field initializer, so it exists before
         // onCreate calls this method.
         prevButton.setOnClickListener(navClickListener);
         nextButton.setOnClickListener(navClickListener);
         titleText = (TextView) findViewById(R.id.txt_more_result);
        try {
            htmlText = (TextView) findViewById(R.id.txt_pressure_info);
            String title=this.getResources().getString(R.string.cardiogram_title);
            String tx1=this.getResources().getString(R.string.moregram_first);
            String tx2=this.getResources().getString(R.string.moregram_split);
            // Builds the label as the title followed by the two resource strings in parentheses,
            // joined by a full-width comma; any exception in this block leaves the label
            // unchanged.
            String txt="<span><span color='#3f3f3f'>"+title+"</span><span color='#8b8b8b'>("+tx1+"，"+tx2+")</span></span>";
            
            htmlText.setText(Html.fromHtml(txt));
        } catch (Exception e) {
        } 

    }
    
    

    private View.OnClickListener navClickListener =new CardiogramNavigationListener(this);

    /**
     * Created with the activity object, before onCreate runs, and holds a reference to it.
     */
    Handler handler=new CardiogramMessageHandler(this);

    private void setupChart() {
        // Called only from onResume while chartView is null; clearing first leaves the dataset
        // holding only the new series.
        dataset.clear();
        renderer = new XYMultipleSeriesRenderer();
        addSeries(getResources().getString(R.string.cardiogram));

        chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        // The view keeps references to dataset and the new renderer, so later changes to either
        // show on redraw.
        chartView = ChartFactory.getLineChartView(this, dataset,
                renderer);

        chartView.setBackgroundColor(Color.WHITE);
        chartContainer.addView(chartView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        

    }

    private void addSeries(String seriesTitle) {
        
        XYSeries series = new XYSeries(
                seriesTitle);
        dataset.addSeries(series);
        currentSeries = series;

        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setColor(Color.RED);
        seriesRenderer.setFillPoints(true);
        // A semi-transparent fill (alpha byte 0x4C) is drawn under the red line, and an alpha of 0
        // below makes the margins transparent.
        seriesRenderer.setFillBelowLineColor(0x4CFFE1E1);
        seriesRenderer.setFillBelowLine(true);
        

        seriesRenderer.setPointStyle(PointStyle.POINT);
        seriesRenderer.setLineWidth(3.0f);

        renderer.setMarginsColor(Color.argb(0, 243, 243, 243));
        renderer.addSeriesRenderer(seriesRenderer);
        // The Y axis is fixed to 0–200 and X ends at 24 with 24 labels; panning is off on both
        // axes.
        renderer.setYAxisMin(0.0);
        renderer.setYAxisMax(200.0);
        renderer.setXAxisMax(24.0);
        
        renderer.setShowGrid(true);
        renderer.setXLabels(24);
        renderer.setPanEnabled(false, false);
        
        renderer.setChartTitle(this.getResources().getString(R.string.cardiogram_title));
        renderer.setChartTitleTextSize(20f);
        renderer.setLabelsTextSize(18f);
        renderer.setLegendTextSize(18.0f);

        currentRenderer = seriesRenderer;
       
    }
    
    
    public void doBefore(View v) {
        // Any exception in the block is caught and ignored, and index is changed before the
        // lookup, so a failed lookup leaves it moved.
        try {
            if(index==0){
                ToastHelper.show(this, R.string.already_firstpage);
            }else{
                index--;
                chartContainer.setVisibility(View.GONE);
                SHX009DataItemHistory item=AppConfig.historyItems.get(index);
                if(item!=null){
                    String itemDate=item.getDatetime();
                    dateText.setText(DateUtil.yesterdayString(itemDate));
                    String filename=item.getFileName();
                    // Loads the record by its file name, not by the device serial number.
                    new CardiogramFileLoadTask(this).execute(filename);
                }else{
                    ToastHelper.show(this, R.string.not_found_ecg_file);
                }
            }
        } catch (Exception e1) {
        }
    }

    
    
    public void doGetNext(View v) {
        try {
            // With count 3, index 2 is the last page; while count is 0, only the toast appears.
            if(index>=count-1){
                ToastHelper.show(this, R.string.already_lastpage);
            }else{
                index++;
                chartContainer.setVisibility(View.GONE);
                SHX009DataItemHistory item=AppConfig.historyItems.get(index);
                if(item!=null){
                    String itemDate=item.getDatetime();
                    dateText.setText(DateUtil.yesterdayString(itemDate));
                    String filename=item.getFileName();
                    new CardiogramFileLoadTask(this).execute(filename);
                }else{
                    ToastHelper.show(this, R.string.not_found_ecg_file);
                }
            }
        } catch (Exception e1) {
        }
    }
    private TimerTask timerTask;
    private Timer timer;

    /**
     * Package-private here; while it is true, startPlayback neither replaces loadTask nor
     * schedules again.
     */
    boolean updating = false;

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
    int count=0;
    /**
     * Index into AppConfig.historyItems of the record on screen; starts at 0, the first page.
     */
    private int index=0;
    
    
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // Runs after onStart and before onResume on recreation; the keys match those written in
        // onSaveInstanceState.
        super.onRestoreInstanceState(savedState);
        dataset = (XYMultipleSeriesDataset) savedState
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
        // chartView is not saved, so after recreation setupChart runs again, clearing the dataset
        // and swapping in a new renderer.
        if (chartView == null) {
            setupChart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The four chart objects are stored as Serializable values, and dateFormat is stored as a
        // string.
        outState.putSerializable("dataset", dataset);
        outState.putSerializable("renderer", renderer);
        outState.putSerializable("current_series", currentSeries);
        outState.putSerializable("current_renderer", currentRenderer);
        outState.putString("date_format", dateFormat);
    }
   
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch that reaches the activity as consumed, without calling super.
        return true;
    }
}
