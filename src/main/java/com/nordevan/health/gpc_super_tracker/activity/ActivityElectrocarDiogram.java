/*
 * Shows an electrocardiogram trace as an AChartEngine line chart and lets the user step through
 * stored history records. onCreate binds the views, starts the header blink animations and builds
 * the chart through updateHeader and setupChart, then starts a data load task for the current
 * device's serial number if a device is set. doBefore and doGetNext move pointIndex through
 * AppConfig.historyItems, hide the chart container and start a file load task for the chosen
 * record. startUpdates schedules a drawing task every 300 ms, stopUpdates cancels it, and
 * onDestroy calls stopUpdates. The dataset, both renderers and the date format go into the saved
 * instance state and are read back in onRestoreInstanceState.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * @功能说明: 心电图测试
 * @Package: com.nordevan.health.gpc_super_tracker.activity
 */
public class ActivityElectrocarDiogram extends BaseActivity {

    //图表数据集
    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    /**
     * Whole-chart renderer. Each setupChart call adds currentRenderer to it again.
     */
    private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    /**
     * The one series in dataset. It is created on the first setupChart call and reused after that.
     */
    XYSeries currentSeries;
    private XYSeriesRenderer currentRenderer;
    private String dateFormat;
    GraphicalView chartView;
    LinearLayout chartContainer;
    /**
     * Raw sample values that buildPoints turns into chart points.
     */
    List<Double> values = new ArrayList<Double>();
    /**
     * Record count that doGetNext uses as its upper bound.
     */
    public int totalCount = 0;
    public ProgressDialog progressDialog;
    /**
     * Index into AppConfig.historyItems of the record being shown.
     */
    int pointIndex = 0;
    public CacheSizeReader recordCache;
    public SHX009DataItemHistorySet historySet;
    private ImageButton startButton,endButton;
    private ImageView iconOne;
    private TextView valueOne, valueTwo, valueThree;
    private ImageView deviceListIcon;

    //绘图时钟
    private Timer chartTimer;
    private TimerTask chartTask;
    public ElectrocarDrawThread chartUpdater;
    /**
     * Stops startUpdates from scheduling twice. stopUpdates does not reset it.
     */
    boolean running = false;
    /**
     * Built with this activity when the instance is constructed, before onCreate runs.
     */
    Handler handler = new ElectrocardiogramHandler(this);
    private TextView dateText;
    private Date currentDate;
    private Animation blinkAnimation;

    /**
     * 装载视图控件
     */
    private void bindViews(){
        iconOne = (ImageView) findViewById(R.id.icon_type_1);
        valueOne = (TextView) findViewById(R.id.tv_value_1);
        valueTwo = (TextView) findViewById(R.id.tv_value_2);
        valueThree = (TextView) findViewById(R.id.tv_value_3);
        deviceListIcon = (ImageView)findViewById(R.id.tv_more_info);
        // Listener for the device list icon, built with this activity.
        deviceListIcon.setOnClickListener(new ElectrocardiogramDeviceListListener(this));
    }

    /**
     * 装载缺省设置
     */
    private void setupDefaults(){
    }

    /**
     * 装载控件
     */
    private void bindButtons(){
        dateText = (TextView) findViewById(R.id.date_text_year);
        chartContainer = (LinearLayout)findViewById(R.id.cardiogram_layout_mainbody);
        startButton = (ImageButton)findViewById(R.id.blood_pressure_start);
        endButton = (ImageButton)findViewById(R.id.blood_pressure_end);
        startButton.setOnClickListener(buttonListener);
        endButton.setOnClickListener(buttonListener);
    }

    /**
     * Instance initializers run before onCreate, so this listener already exists when bindButtons
     * attaches it to both buttons.
     */
    private View.OnClickListener buttonListener = new ElectrocardiogramButtonListener(this);
    /**
     * 显示更多信息
     * @param view
     */
    public void do_more_info_click(View view){
        Intent myIntent = new Intent(getApplicationContext(),ActivityCardiogramMoreInfo1.class);
        startActivity(myIntent);
    }

    /**
     * Needs bindViews and bindButtons first, because it uses iconOne, the three value views and
     * dateText. One Animation instance is shared by all four views, and setFillAfter keeps them on
     * the last frame.
     */
    private void updateHeader(){
        currentDate = DateUtil.now();
        blinkAnimation = AnimationUtils.loadAnimation(this.activityContext, R.anim.blink2);
        blinkAnimation.setFillAfter(true);
        iconOne.startAnimation(blinkAnimation);
        valueOne.startAnimation(blinkAnimation);
        valueTwo.startAnimation(blinkAnimation);
        valueThree.startAnimation(blinkAnimation);
        dateText.setText(DateUtil.nowString());
        setupChart();
    }

    /**
     * 开始更新页面
     */
    void startUpdates(double[][] pointArray) {
        // The timer and the task are created together. A TimerTask can be scheduled only once, so
        // after stopUpdates nulls both fields they are built fresh.
        if (chartTimer == null) {
            chartTimer = new ElectrocardiogramTimer(this);
            chartTask = new ElectrocardiogramDrawTask(this);
        }
        if (!running) {
            running = true;
            // A new updater is built with the given points each time a schedule starts.
            chartUpdater = new ElectrocarDrawThread(this, pointArray);
            int timesSpan = 300; //绘图周期(毫秒)
            // The first run happens at once, then one every 300 ms.
            chartTimer.schedule(chartTask, 0, timesSpan);
        }
    }

    /**
     * 结束更新
     */
    final void stopUpdates() {
        // Nulling both fields lets the next startUpdates create a new timer and task. A second
        // call does nothing.
        if (chartTimer != null) {
            chartTimer.cancel();
            chartTimer = null;
        }
        if (chartTask != null) {
            chartTask.cancel();
            chartTask = null;
        }
    }

    /**
     * 准备显示节点数据
     */
    final double[][] buildPoints() {
        // Row i holds the sample value in column 0 and the index i in column 1. For example,
        // values [0.5, -1.2] give {{0.5, 0}, {-1.2, 1}}. An empty list gives a zero-length array.
        double[][] points = new double[values.size()][2];
        if (values != null) {
            for (int i = 0; i < points.length; i++) {
                //取出数据点的高度
                points[i][1]= i;
                points[i][0] = values.get(i);
            }
        }
        return points;
    }

    /**
     * The series and series renderer are created only when still null, so later calls reuse them.
     * Every call still builds a new chart view and adds it to the container.
     */
    private void setupChart(){
        if (currentSeries == null) {
            String seriesTitle = getResources().getString(R.string.cardiogram_elec_name); //标题
            XYSeries series = new XYSeries(seriesTitle);
            dataset.addSeries(series);
            currentSeries = series;
        }
        if(currentRenderer == null ) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(Color.RED);// 线的颜色
            r.setFillPoints(true);// 是否显示圆点
            r.setFillBelowLineColor(0x4CFFE1E1);// 填充颜色
            r.setFillBelowLine(true);// 是否显示填充
            r.setPointStyle(PointStyle.POINT);
            r.setLineWidth(3.0F);
            currentRenderer = r;
        }
        // 图表整体设置
        renderer.setMarginsColor(Color.argb(0, 0xf3, 0xf3, 0xf3)); //图表背景颜色
        renderer.addSeriesRenderer(currentRenderer);//线样式
        // The visible range is fixed at y from -15000 to 15000 and x from 0 to 999, and panning is
        // turned off on both axes.
        renderer.setYAxisMin(-15000.0);//X轴起始点
        renderer.setYAxisMax(15000.0); //X轴结束点
        renderer.setXAxisMax(999.0);//Y轴最大值
        renderer.setXAxisMin(0.0);//Y轴最小值
        renderer.setShowGrid(true);// 限定Y轴最大最小值
        renderer.setXLabels(40); // x轴标签字体大小
        renderer.setPanEnabled(false, false); //x,y轴标签
        renderer.setChartTitle(getResources().getString(R.string.cardiogram_elec_name)); //标题
        renderer.setChartTitleTextSize(30.0F);//x轴坐标轴标签字体大小
        renderer.setLabelsTextSize(20.0F);//y轴标签大小
        renderer.setLegendTextSize(20.0F);//刻度文字大小
        // 创建图表容器,添加并显示
        chartContainer = (LinearLayout)findViewById(R.id.cardiogram_layout_mainbody);
        // The view draws from the dataset and renderer objects it is given here. Replacing those
        // fields later therefore needs a new view, as onRestoreInstanceState does.
        chartView = ChartFactory.getLineChartView(this, dataset, renderer);
        chartView.setBackgroundColor(Color.WHITE);
        chartContainer.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    /**
     * 上一条
     * @param view
     */
    public void doBefore(View view){

        // At the first record it only shows a toast. Otherwise the index moves back, the chart is
        // hidden and the earlier record's file is loaded in the background.
        if(pointIndex == 0 ){
            //是第一条
            ToastHelper.show(this, R.string.toast_first_rec);
        }
        else {
            //还可以往前查
            pointIndex--;
            chartContainer.setVisibility(View.GONE);
            // The index must be valid for AppConfig.historyItems. A null entry only gives a toast,
            // yet the index has already moved and the chart stays hidden.
            SHX009DataItemHistory prevHis = AppConfig.historyItems.get(pointIndex);
            if (prevHis != null) {
                //更新显示日期
                dateText.setText(DateUtil.yesterdayString(prevHis.getDatetime()));
                // 异步加载该条记录的数据
                (new ElectrocarFileLoadTask(this)).execute(prevHis.getFileName());
            }
            else{
                ToastHelper.show(this,R.string.toast_no_rec);
            }
        }
    }
    /**
     * 下一条
     * @param view
     */
    public void doGetNext(View view){
        // With totalCount 0 the test is 0 >= -1, so it only shows the last-record toast.
        if(pointIndex >= totalCount-1 ){
            //是最后一条
            ToastHelper.show(this, R.string.toast_last_rec);
        }
        else {
            //有下一条
            pointIndex ++;
            chartContainer.setVisibility(View.GONE);
            SHX009DataItemHistory prevHis = AppConfig.historyItems.get(pointIndex);
            if (prevHis != null) {
                //更新显示日期
                dateText.setText(DateUtil.yesterdayString(prevHis.getDatetime()));
                // 异步加载该条记录的数据
                (new ElectrocarFileLoadTask(this)).execute(prevHis.getFileName());
            }
            else{
                ToastHelper.show(this,R.string.toast_no_rec);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindButtons and bindViews must run before updateHeader, which animates their views and
        // writes dateText. The second argument "true" goes to the load task unchanged.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrocar_diogram);
        bindButtons();
        recordCache = new CacheSizeReader(this.activityContext);
        setupDefaults();
        bindViews();
        updateHeader();
        //开始加载上次数据
        if(AppConfig.currentDevice != null) {
            (new ElectrocarDataLoadTask(this)).execute(AppConfig.currentDevice.getSerialnumber(), "true");
        }
        // Registers the activity with the shared AppManager.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the drawing timer before the activity is torn down.
        stopUpdates();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // This runs after onCreate, so chartContainer and chartView already exist. The keys must
        // match the ones written in onSaveInstanceState.
        dataset = (XYMultipleSeriesDataset) savedState.getSerializable("dataset");
        renderer = (XYMultipleSeriesRenderer) savedState.getSerializable("renderer");
        currentSeries = (XYSeries) savedState.getSerializable("current_series");
        currentRenderer = (XYSeriesRenderer) savedState.getSerializable("current_renderer");
        dateFormat = savedState.getString("date_format");
        // The chart onCreate built shows the fresh objects, so it is built again over these.
        chartContainer.removeView(chartView);
        chartView = ChartFactory.getLineChartView(this, dataset, renderer);
        chartView.setBackgroundColor(Color.WHITE);
        chartContainer.addView(chartView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already builds the chart, so this only builds one when chartView is still null.
        if (chartView == null) {
            setupChart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here is read back under the same name in onRestoreInstanceState.
        outState.putSerializable("dataset",dataset);
        outState.putSerializable("renderer", renderer);
        outState.putSerializable("current_series", currentSeries);
        outState.putSerializable("current_renderer", currentRenderer);
        outState.putString("date_format", dateFormat);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only passes the event to the base class.
        return super.onTouchEvent(event);
    }
}
