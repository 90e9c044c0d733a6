// Stand-in for the achartengine chart library (not available): a View that keeps its dataset and
// renderer and draws each series as a plain line (with its fill) in the renderer's ranges; repaint()
// redraws it.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Unlike achartengine's GraphicalView, which draws the whole chart with axes, labels, grid and
 * legend around the series, this stub draws only each series' line and fill, and shows no point
 * markers and no axes, labels, grid or legend.
 */
public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        double dx = renderer.xMax - renderer.xMin, dy = renderer.yMax - renderer.yMin;
        if (w == 0 || h == 0 || dx == 0 || dy == 0) {
            return;
        }
        synchronized (dataset) {
            for (int s = 0; s < dataset.getSeriesCount() && s < renderer.renderers.size(); s++) {
                XYSeries series = dataset.getSeriesAt(s);
                XYSeriesRenderer r = renderer.renderers.get(s);
                Path line = new Path();
                int n = series.getItemCount();
                for (int i = 0; i < n; i++) {
                    float x = (float) ((series.getX(i) - renderer.xMin) / dx * w);
                    float y = (float) (h - (series.getY(i) - renderer.yMin) / dy * h);
                    if (i == 0) {
                        line.moveTo(x, y);
                    } else {
                        line.lineTo(x, y);
                    }
                }
                if (n > 1 && r.fillShown) {
                    Path fill = new Path(line);
                    fill.lineTo((float) ((series.getX(n - 1) - renderer.xMin) / dx * w), h);
                    fill.lineTo((float) ((series.getX(0) - renderer.xMin) / dx * w), h);
                    fill.close();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(r.fillColor);
                    canvas.drawPath(fill, paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(r.color);
                paint.setStrokeWidth(r.lineWidth);
                canvas.drawPath(line, paint);
            }
        }
    }
}
