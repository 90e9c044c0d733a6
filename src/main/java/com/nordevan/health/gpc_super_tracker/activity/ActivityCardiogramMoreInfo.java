/*
 * Shows a second line chart for the current device. onCreate sets the header icon and title, binds
 * the views and, when a device is selected, starts CardiogramMoreInfoLoadTask with the serial
 * number and "false". buildChart adds a series from rows of value and index, then calls showChart,
 * which creates the chart view the first time and repaints it afterwards. onResume also calls
 * showChart, so the view can appear before any series is added. The dataset and renderers survive
 * recreation through the instance-state bundle.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ActivityCardiogramMoreInfo extends BaseActivity {

    public ProgressDialog progressDialog;

    public int respiratoryRate;
    public int averageHeartRate;
    public int rrInterval;
    
    
    
    private LinearLayout chartContainer;
    /**
     * The chart view binds to this object on the first showChart; buildChart adds series to it, so
     * a repaint shows them.
     */
    private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    private XYSeries currentSeries;
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    private XYSeriesRenderer currentRenderer;

    private String dateFormat;

    private GraphicalView chartView;

    TextView titleText;
    TextView valueText;
    TextView unitText;
    private TextView infoText;
    /**
     * Source for buildValueArray; each entry becomes one row.
     */
    List<Double> values = new ArrayList<Double>();
    

    private ImageView iconView;
    private TextView titleView;

    private void initIcon() {
        iconView = (ImageView) findViewById(R.id.image_ic);
        titleView = (TextView) findViewById(R.id.image_txt);    
        iconView.setImageResource(R.drawable.ic_heart);
        titleView.setText(R.string.heart_rate_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardiogram_moreinfo);
        initIcon();
        findViews();
        setupExtras();
        // With no current device, no load starts and the chart stays empty.
        if (AppConfig.currentDevice != null) {
            new CardiogramMoreInfoLoadTask(this).execute(AppConfig.currentDevice
                    .getSerialnumber(), "false");
        }
        
        // Registers this screen with the app-wide AppManager.
        AppManager.getInstance().addActivity(this);
    }

    /**
     * Builds one row per value: column 0 holds the value, column 1 its index.
     */
    final Double[][] buildValueArray() {
        // Cells are boxed Double objects; values [60.0, 64.0] give {{60.0, 0.0}, {64.0, 1.0}}.
        Double[][] result = new Double[values.size()][2];

        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                result[i][1] = (double) i;
                result[i][0] = values.get(i);
            }
        }

        return result;
    }
    private void setupExtras() {
    }

    private void findViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        valueText = (TextView) findViewById(R.id.txt_cardiogram_value);
        chartContainer = (LinearLayout) findViewById(R.id.chart_container);
        unitText = (TextView) findViewById(R.id.txt_cardiogram_unit);
        
        // Any exception, such as a null view from findViewById, is ignored and the label keeps its
        // layout text.
        try {
            infoText =(TextView)findViewById(R.id.txt_pressure_info);
            
            infoText.setText(Html.fromHtml("<span><span color='#3f3f3f'>心率图</span><span color='#8b8b8b'>(最高心率，最低心率)</span></span>"));
        } catch (Exception e) {
        }
    }

    // Creates the chart view once; afterwards only repaints it.
    private void showChart() {
            // chartView is null only before the first call, which builds the view and adds it to
            // the container to fill it.
            if(chartView==null){
                chartContainer = (LinearLayout) findViewById(R.id.chart_container);
                chartView = ChartFactory.getLineChartView(this, dataset,
                        renderer);
    
                chartView.setBackgroundColor(Color.WHITE);
                chartContainer.addView(chartView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
            }else{
                chartView.setBackgroundColor(Color.WHITE);
                // Redraws from the dataset and renderer that the view already holds.
                chartView.repaint();
            }
    }

    /**
     * Each call adds another series and series renderer to the shared dataset and renderer, so two
     * calls draw two lines.
     */
    void buildChart(final Double[][] map) {
        XYSeries series = new XYSeries("心率");
        dataset.addSeries(series);
        currentSeries = series;

        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
        seriesRenderer.setColor(Color.BLUE);
        seriesRenderer.setFillPoints(true);
        seriesRenderer.setFillBelowLineColor(Color.RED);
        seriesRenderer.setFillBelowLine(true);

        seriesRenderer.setPointStyle(PointStyle.POINT);
        seriesRenderer.setLineWidth(3.0f);

        renderer.setMarginsColor(Color.argb(0, 243, 243, 243));
        renderer.addSeriesRenderer(seriesRenderer);
        renderer.setYAxisMin(0.0);
        // The Y axis is fixed to 0–120 and X ends at 24 with 24 labels.
        renderer.setYAxisMax(120.0);
        renderer.setXAxisMax(24.0);
        
        renderer.setShowGrid(true);
        renderer.setXLabels(24);
        
        renderer.setChartTitle("心率图");
        // Horizontal panning is on and vertical panning is off.
        renderer.setPanEnabled(true,false);

        currentRenderer = seriesRenderer;

        for (int i = 0; i < map.length; i++) {
            double y = map[i][1];
            double x = map[i][0];
            // XYSeries.add takes x then y, so the row index (column 1) becomes X and the value
            // (column 0) becomes Y; the row {72.0, 0.0} plots at (0, 72).
            currentSeries.add(y, x);
        }
        // Creates the view, or repaints it if it already exists.
        showChart();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // Runs before onResume, so the chart view built there binds to the restored dataset and
        // renderer.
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
        // On the first resume this creates the chart view; on later resumes it only repaints.
        showChart();
       
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
