/*
 * Dialog with on and off buttons that switch the current device's radar. Both buttons share one
 * RadarButtonListener, which records the clicked button's id in selectedId and starts a RadarTask.
 * The close image only dismisses the dialog. params holds Object values because RadarTask puts a
 * Boolean into it.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nordevan.health.gpc_super_tracker.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 雷达开关控制对话框
 */
public class RadarDialog extends Dialog {

    Context context;
    /**
     * Cleared and refilled by RadarTask before every send.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    private Button onButton;
    private Button offButton;
    private ImageView closeButton;
    private View.OnClickListener buttonListener = new RadarButtonListener(this);
    /**
     * Id of the last clicked button and 0 before any click; RadarTask treats any id other than the
     * on button as off.
     */
    int selectedId;

    public RadarDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radar_dialog);
        initViews();
    }

    private void initViews() {
        onButton = (Button) findViewById(R.id.btn_radar_on);
        offButton = (Button) findViewById(R.id.btn_radar_off);
        offButton.setOnClickListener(buttonListener);
        onButton.setOnClickListener(buttonListener);

        closeButton = (ImageView) findViewById(R.id.button_close);
        closeButton.setOnClickListener(new RadarCloseClickListener(this));
    }


}
