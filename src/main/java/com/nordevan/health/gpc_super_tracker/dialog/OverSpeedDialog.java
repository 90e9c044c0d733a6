/*
 * Dialog for choosing an over-speed alarm limit from a spinner. Confirm starts an OverSpeedTask
 * through SpeedConfirmClickListener, and that task reads speedSpinner and params through their
 * package-private fields. The cancel button and the close image only dismiss the dialog. The
 * spinner is bound in onCreate, so confirm relies on the dialog having been created.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 超速报警对话框
 */
public class OverSpeedDialog extends Dialog {
    Spinner speedSpinner;
    Context context;
    /**
     * Request map shared with OverSpeedTask, which clears and refills it before each send.
     */
    Map<String, String> params = new HashMap<String, String>();
    private Button confirmButton;
    private ImageView closeButton;
    private TextView titleText;
    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs the
     * dialog.
     */
    private Handler handler = new OverSpeedHandler(this);
    private View.OnClickListener confirmListener = new SpeedConfirmClickListener(this);
    private Button cancelButton;

    public OverSpeedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.over_speed_alarm_dialog);
        initViews();
    }

    private void initViews() {
        speedSpinner = (Spinner) findViewById(R.id.spn_speed);
        confirmButton = (Button) findViewById(R.id.btn_speed_confirm);
        confirmButton.setOnClickListener(confirmListener);

        titleText = (TextView) findViewById(R.id.txt_title);
        // The title is set from a string resource rather than taken from the layout.
        titleText.setText(context.getString(R.string.over_speed_alarm));

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        closeButton = (ImageView) findViewById(R.id.button_close);
        closeButton.setOnClickListener(new SpeedCloseClickListener(this));
    }

    final void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }


}
