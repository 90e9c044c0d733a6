/*
 * Draws a waveform on a SurfaceView one short line segment at a time. onCreate starts a
 * DrawerLoadTask for the current device. startDrawing resets the pen position and schedules a
 * DrawerTimerTask with the points every 100 ms. drawSegment locks only the strip between the
 * previous and current x, draws a line from the last point, and keeps the new point as the start
 * of the next segment. buildPoints turns the sample list into [value, index] rows, and clearCanvas
 * paints the whole surface black.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActivitySurfaceViewDrawer extends BaseActivity {
    /**
     * Created afresh by each startDrawing call.
     */
    private Timer drawTimer;
    /**
     * SurfaceView本身
     */
    private SurfaceView surfaceView;
    /**
     * SurfaceView的SurfaceHolder
     */
    private SurfaceHolder surfaceHolder;

    private TimerTask drawTimerTask;
    //起始坐标
    int startY;
    //点序号
    int sampleIndex;
    //从0开始叠加的水平长度
    int lastX;
    //之前的Y坐标
    float lastY;
    /**
     * 采样值
     */
    List<Double> values = new ArrayList<Double>();

    public ProgressDialog progressDialog;

    /**
     * 画一小段直线
     *
     * @param currentX 当前X坐标
     * @param currentY 当前Y坐标
     */
    final void drawSegment(int currentX, float currentY) {
        // Locks only the strip from lastX to currentX across the full display height. For lastX 10
        // and currentX 14 the strip spans x 10 to 14, and pixels outside it are left as they were.
        Rect rect = new Rect(lastX, 0, currentX, this.getWindowManager().getDefaultDisplay().getHeight());
        Canvas canvas = surfaceHolder.lockCanvas(rect);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(1);// 设置画笔粗细
        canvas.drawLine(lastX, lastY, currentX, currentY, paint);
        // The pen moves to the new point before posting, so the next segment starts where this one
        // ended.
        this.lastX = currentX;
        this.lastY = currentY;
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Resets the pen so the first segment starts at x 0, using startY as the starting Y. The first
     * tick runs at once, then one runs every 100 ms.
     */
    void startDrawing(Double[][] points) {
        // Without this reset, a new run would continue from where the last one stopped.
        lastX = 0;
        lastY = startY;
        sampleIndex = 0;
        drawTimer = new Timer();
        drawTimerTask = new DrawerTimerTask(this, points);
        drawTimer.schedule(drawTimerTask, 0, 100);
    }

    /**
     * Same layout as a double array, with boxed values: row i is {values[i], i}. An empty list
     * gives a zero-length array.
     */
    final Double[][] buildPoints() {
        Double[][] points = new Double[values.size()][2];
        if (values != null) {
            for (int i = 0; i < points.length; i++) {
                points[i][1] = Double.valueOf(i);
                points[i][0] = values.get(i);
            }
        }
        return points;
    }

    /**
     * Locking with a null rect covers the whole surface, so everything already drawn is painted
     * black.
     */
    void clearCanvas() {
        Canvas canvas = surfaceHolder.lockCanvas(null);
        canvas.drawColor(Color.BLACK);
        surfaceHolder.unlockCanvasAndPost(canvas);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surface_view_drawer);
        surfaceView = (SurfaceView) findViewById(R.id.breathingSurfaceView);
        // drawSegment and clearCanvas both lock their canvases through this holder.
        surfaceHolder = surfaceView.getHolder();
        //数据装载之后，开启一个时间来绘图
        if(AppConfig.currentDevice != null) {
            (new DrawerLoadTask(this)).execute(AppConfig.currentDevice.getSerialnumber(), "true");
        }
        AppManager.getInstance().addActivity(this);
    }
}
