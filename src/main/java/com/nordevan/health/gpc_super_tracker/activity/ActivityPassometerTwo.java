/*
 * Shows pedometer reports for the current device over 24, 168 or 720 hours. queryReport resets
 * reportIndex and runs a PedometerReportTask with a search object holding the serial number,
 * startDate and hourCount. Tab clicks change hourCount, update the tab highlight and query again.
 * doBefore and doGetNext move reportIndex and show the report at that index in reportList through
 * showReport, which fills the count, value and date views.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.amap.ToastHelper;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.common.DateUtil;
import com.nordevan.health.gpc_super_tracker.entity.SHX009PedometerReport;
import com.nordevan.health.gpc_super_tracker.entity.SearchBox_SHX009PedometerReport;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.monitor.DecimalFormatter;

import java.util.Date;
import java.util.List;

public class ActivityPassometerTwo extends BaseActivity {
    private ImageView backIcon;
    private TextView titleText;
    private ImageView deviceListIcon;
    public double threshold = 0.05;
    private Date startDate;
    private TextView dateText;
    private TextView countText,kText,calorieText,lengthText;
    public ProgressDialog progressDialog;
    /**当前数据*/
    public List<SHX009PedometerReport> reportList;
    /** 小时粒度，取24，168，720    */
    private int hourCount = 24;
    //24小时、近一周近一月切换标签按钮
    private Button tab24Button,tab168Button,tab720Button;
    //当前报表的序号
    private int reportIndex = 0;
    //历史报表的总数
    int reportTotal = 0;

    /**
     * Does nothing without a current device, and then reportIndex is also left unchanged.
     * startDate comes from refreshDate, so refreshDate must run before the first query.
     */
    private void queryReport(){
        if(AppConfig.currentDevice!= null ) {
            reportIndex = 0;
            PedometerReportTask reportTask = new PedometerReportTask(this);
            SearchBox_SHX009PedometerReport reportReq = new SearchBox_SHX009PedometerReport();
            reportReq.setSerialnumber(AppConfig.currentDevice.getSerialnumber());
            reportReq.setStartTime(startDate);
            reportReq.setHourCount(hourCount);
            reportTask.execute(reportReq);
        }
    }

    /**
     * Sets all three tabs to their normal look first, then marks only the clicked one. The
     * selected look uses tab_background_sel1 for every tab. An unknown view id leaves all three
     * normal.
     */
    private void highlightTab(View view){
        tab24Button.setBackgroundResource(R.drawable.tab_background_normal1);
        tab24Button.setTextColor(getResources().getColor(R.color.pedometer_tab_normal_color));
        tab168Button.setBackgroundResource(R.drawable.tab_background_normal2);
        tab168Button.setTextColor(getResources().getColor(R.color.pedometer_tab_normal_color));
        tab720Button.setBackgroundResource(R.drawable.tab_background_normal4);
        tab720Button.setTextColor(getResources().getColor(R.color.pedometer_tab_normal_color));
        switch (view.getId()) {
            case R.id.button24hourChart:
                tab24Button.setBackgroundResource(R.drawable.tab_background_sel1);
                tab24Button.setTextColor(getResources().getColor(R.color.pedometer_tab_selected_color));
                break;
            case R.id.button168hourChart:
                tab168Button.setBackgroundResource(R.drawable.tab_background_sel1);
                tab168Button.setTextColor(getResources().getColor(R.color.pedometer_tab_selected_color));
                break;
            case R.id.button720hourChart:
                tab720Button.setBackgroundResource(R.drawable.tab_background_sel1);
                tab720Button.setTextColor(getResources().getColor(R.color.pedometer_tab_selected_color));
                break;
        }
    }

    /**
     * 显示报表
     * @param reportItem
     */
    void showReport(SHX009PedometerReport reportItem){
        // A null report changes nothing. The same getK value fills kText as it is and calorieText
        // after DecimalFormatter.format with 5.
        if(reportItem != null){
            countText.setText(String.valueOf(reportItem.getCount()));
            kText.setText(reportItem.getK());
            calorieText.setText(DecimalFormatter.format(reportItem.getK(),5));
            lengthText.setText(reportItem.getStrLength());
            dateText.setText(DateUtil.format(reportItem.getDt()));
        }

    }
    /**
     * 刷新日期
     */
    private void refreshDate(){
        // The start time is taken once, in onCreate. Later tab switches query from this same
        // moment.
        startDate = DateUtil.now();
        dateText.setText(DateUtil.nowString());
    }

    private void bindViews(){
        backIcon = (ImageView) findViewById(R.id.icon_type_1);
        titleText = (TextView)findViewById(R.id.tv_title);
        deviceListIcon = (ImageView)findViewById(R.id.tv_more_info);
        backIcon.setImageResource(R.drawable.ic_return);
        deviceListIcon.setImageResource(R.drawable.ic_device_list);
        deviceListIcon.setOnClickListener(new PassometerTwoDeviceClickListener(this));
        titleText.setText(R.string.sub_title_pedometer);
    }

    /**
     * 设置缺省
     */
    private void initDefaults(){
    }

    /**
     * 装载Tab内部视图
     */
    private void bindTabViews(){
        dateText = (TextView)findViewById(R.id.date_text_year);
        countText = (TextView)findViewById(R.id.tv_count);
        kText = (TextView)findViewById(R.id.face_pedometer_distance_num);
        lengthText = (TextView)findViewById(R.id.face_pedometer_kw_value);
        calorieText = (TextView)findViewById(R.id.face_pedometer_step_value);
        tab24Button = (Button)findViewById(R.id.button24hourChart);
        tab168Button = (Button)findViewById(R.id.button168hourChart);
        tab720Button = (Button)findViewById(R.id.button720hourChart);
    }
    /**
     * 点击“上一条”按钮
     * @param view
     */
    public void doBefore(View view){

        // At the first record the index stays at 0 and that record is shown again. Nothing is
        // shown while reportList is still null or holds no report at the index.
        if(reportIndex == 0 ){
            //是第一条
            ToastHelper.show(this, R.string.toast_first_rec);
        }
        else {
            //还可以往前查
            reportIndex--;
        }
        // This bounds check keeps get from failing when reportList holds fewer entries than the
        // index.
        if(reportList != null && reportIndex < reportList.size()){
            SHX009PedometerReport reportItem = reportList.get(reportIndex);
            showReport(reportItem);
        }
    }

    /**
     * 切换24小时、近一周、近一月的计步详情
     */
    public void doClick(View view){
        // The highlight changes before the query. An id not in the switch highlights no tab and
        // queries nothing.
        highlightTab(view);
        switch(view.getId()){
            case R.id.button24hourChart:
                this.hourCount = 24;
                queryReport();
                break;
            case R.id.button168hourChart:
                this.hourCount = 168;
                queryReport();
                break;
            case R.id.button720hourChart:
                this.hourCount = 720;
                queryReport();
                break;
        }
    }

    /**
     * 在当前标签上点击Next按钮，查看更新一条数据
     * @param view
     */
    public void doGetNext(View view){
        // The bound is reportTotal, not the list size. For example, with reportTotal 3 and
        // reportIndex 2 it shows the last-record toast, keeps the index at 2 and shows that report
        // again. With reportTotal 0 the test is 0 >= -1.
        if(reportIndex >= reportTotal-1 ){
            //是最后一条
            ToastHelper.show(this, R.string.toast_last_rec);
        }
        else {
            //有下一条
            reportIndex ++;
        }
        // As in doBefore, a report is shown only when the list exists and holds an entry at the
        // index.
        if(reportList != null && reportIndex < reportList.size()){
            SHX009PedometerReport reportItem = reportList.get(reportIndex);
            showReport(reportItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindTabViews must run before refreshDate and queryReport, which write dateText and read
        // startDate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passometer2);
        bindTabViews();
        initDefaults();
        bindViews();
        refreshDate();
        queryReport();
        AppManager.getInstance().addActivity(this);
    }
}
