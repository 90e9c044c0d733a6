/*
 * Dialog for choosing a movement alarm distance from a spinner. Confirm starts a
 * MovementAlarmTask, which reads lengthSpinner and params through their package-private fields.
 * The cancel button and the close image both only dismiss the dialog. The spinner is bound in
 * onCreate, so the task relies on the dialog having been created.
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
 * 位移报警对话框
 */
public class MovementAlarmDialog extends Dialog {
    Spinner lengthSpinner;
    Context context;
    /**
     * Request map shared with MovementAlarmTask, which clears and refills it before each send.
     */
    Map<String, String> params = new HashMap<String, String>();
    private Button confirmButton;
    private ImageView closeButton;
    private TextView titleText;
    /**
     * Built in a field initializer, so it binds to the Looper of the thread that constructs the
     * dialog.
     */
    private Handler handler = new MovementAlarmHandler(this);
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private Button cancelButton;

    public MovementAlarmDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movement_alarm_dialog);
        initViews();
    }

    private void initViews() {
        lengthSpinner = (Spinner) findViewById(R.id.spn_length);
        confirmButton = (Button) findViewById(R.id.btn_length_confirm);
        closeButton = (ImageView) findViewById(R.id.button_close);
        titleText = (TextView) findViewById(R.id.txt_title);
        // The title is set from a string resource rather than taken from the layout.
        titleText.setText(context.getString(R.string.move_alarm));
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(confirmListener);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    final void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }


}
