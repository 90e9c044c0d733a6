/*
 * Shows stress values for the current device. onCreate binds the views, shows today's date,
 * renders 0 through showValue and starts a PressureDataLoadTask with the device serial and
 * "false". doBefore and doGetNext move pointIndex through AppConfig.historyItems, bounded by
 * totalCount, and start a PressureDataTask with the chosen record's file name. Tab clicks only
 * change which tab is highlighted.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

/**
 * @功能说明: 血压数据
 * @Package: com.nordevan.health.gpc_super_tracker.activity
 */
public class ActivityPressure extends BaseActivity {

    /**
     * 左上角的返回图标
     */
    private ImageView iconView;
    private TextView labelText;
    /**
     * 副标题
     */
    TextView titleText;
    /**
     * 诊断结果
     */
    TextView resultText;
    /**
     * 右上角设备列表图标
     */
    private ImageView deviceListIcon;
    /**所有数据项*/
    public SHX009DataItemHistorySet historySet;
    /**
     * 历史血压数据
     */
    public int respiratoryRate,averageHeartRate,rrInterval,relaxationLevel;
    /**
     * 装设备
     */
    CacheSizeReader recordCache;
    /**
     * 当前日期
     */
    private TextView dateText;
    /**
     * 当前日期
     */
    private Date currentDate;
    private ImageView collectionIcon;
    /**
     * 统计值显示
     */
    private TextView valueText;

    List<Double> values = new ArrayList<Double>();

    /**
     * 历史记录总数
     */
    public int totalCount = 0;
    /**
     * Index into AppConfig.historyItems of the record being shown.
     */
    public int pointIndex = 0;
    public ProgressDialog progressDialog;
    //24小时、近一周近一月切换标签按钮
    private Button tab24Button,tab168Button,tab720Button;

    /**
     * Needs bindTextViews first for dateText.
     */
    private void updateDate() {
        currentDate = DateUtil.now();
        dateText.setText(DateUtil.nowString());
    }

    /**
     * Resets all three tabs to their normal look, then marks only the clicked one with
     * tab_background_sel1.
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
     * The regex "#?#" matches one or two '#'. For "A#?#xB" it yields ["A", "?", "xB"], and
     * substring(1) turns the third piece into "B". The result is A, then the value in red, then a
     * comma and B. The resource must split into at least three pieces with a non-empty third one,
     * or the indexing or substring call throws.
     */
    void showValue(String valueString) {
        String pressString = getResources().getString(R.string.pressure_value_statics);
        String strs[] = pressString.split("#?#");
        strs[2] = strs[2].substring(1);
        String htmlContent = "<font>" + strs[0] + "<font size='30' color='red'>" + valueString + "</font>," + strs[2] + "</font>";

        valueText.setText(Html.fromHtml(htmlContent));
    }

    /**
     * 装载所有的视图控件
     */
    private void bindViews() {
        // Sets up the shared title bar: return icon, device list icon with its listener, and
        // subtitle.
        iconView = (ImageView) findViewById(R.id.icon_type_1);
        labelText = (TextView) findViewById(R.id.tv_title);
        deviceListIcon = (ImageView) findViewById(R.id.tv_more_info);
        iconView.setImageResource(R.drawable.ic_return);
        deviceListIcon.setImageResource(R.drawable.ic_device_list);
        deviceListIcon.setOnClickListener(new PressureDeviceClickListener(this));
        labelText.setText(R.string.sub_title_pressure);
    }

    /**
     * 装载初始设置
     */
    private void initDefaults(){}

    /**
     * Must run before updateDate and showValue, which write dateText and valueText.
     */
    private void bindTextViews(){
        titleText = (TextView)findViewById(R.id.pressure_titlebar_text);
        dateText = (TextView)findViewById(R.id.date_text_year);
        resultText = (TextView)findViewById(R.id.pressure_title_project_main);
        collectionIcon = (ImageView)findViewById(R.id.pressure_title_collection_sel_3);
        valueText = (TextView)findViewById(R.id.pressure_title_collection_sel_4);
        tab24Button = (Button)findViewById(R.id.button24hourChart);
        tab168Button = (Button)findViewById(R.id.button168hourChart);
        tab720Button = (Button)findViewById(R.id.button720hourChart);
    }

    /**
     * 点击“上一条”按钮
     *
     * @param view
     */
    public void doBefore(View view) {

        // At index 0 only a toast is shown, but record 0 is still loaded again below. With
        // totalCount 0, both the first-record and no-record toasts appear.
        if (pointIndex == 0) {
            //是第一条
            ToastHelper.show(this, R.string.toast_first_rec);
        } else {
            //还可以往前查
            pointIndex--;
        }
        // A null entry, or no record at all, shows a toast. The index has already moved.
        SHX009DataItemHistory prevHis = totalCount == 0 ? null : AppConfig.historyItems.get(pointIndex);
        if (prevHis != null) {
            //更新显示日期
            dateText.setText(DateUtil.yesterdayString(prevHis.getDatetime()));
            // 异步加载该条记录的数据
            (new PressureDataTask(this)).execute(prevHis.getFileName());
        } else {
            ToastHelper.show(this, R.string.toast_no_rec);
        }

    }
    /**
     * 切换到24小时，一周，一月
     * @param view
     */
    public void doClick(View view){
        // Every case is empty, so a click only changes the highlight.
        highlightTab(view);
        switch(view.getId()){
            case R.id.button24hourChart:
                break;
            case R.id.button168hourChart:
                break;
            case R.id.button720hourChart:
                break;
        }
    }

    /**
     * 在当前标签上点击Next按钮，查看更新一条数据
     * @param view
     */
    public void doGetNext(View view){
        // With totalCount 0 the test is 0 >= -1. That shows the last-record toast, and then the
        // no-record toast.
        if(pointIndex >= totalCount-1 ){
            //是最后一条
            ToastHelper.show(this, R.string.toast_last_rec);
        }
        else {
            //有下一条
            pointIndex ++;
        }
        // The totalCount check skips get when there are no records.
        SHX009DataItemHistory prevHis = totalCount == 0 ? null : AppConfig.historyItems.get(pointIndex);
        if (prevHis != null) {
            //更新显示日期
            dateText.setText(DateUtil.yesterdayString(prevHis.getDatetime()));
            // 异步加载该条记录的数据
            (new PressureDataTask(this)).execute(prevHis.getFileName());
        } else {
            ToastHelper.show(this, R.string.toast_no_rec);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindTextViews and bindViews run before updateDate and showValue, which use the views
        // they find.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_pressure);
        recordCache = new CacheSizeReader(this.activityContext);
        bindTextViews();
        bindViews();
        initDefaults();
        updateDate();
        //初始显示为0
        showValue(String.valueOf(0));
        //加载数据
        if(AppConfig.currentDevice != null) {
            (new PressureDataLoadTask(this)).execute(AppConfig.currentDevice.getSerialnumber(), "false");
        }
        AppManager.getInstance().addActivity(this);
    }
}
