/*
 * Lets the user edit an interval value and send it with the command named by action. The
 * constructor starts an IntervalConfigLoadTask that fills intervalField from the server, and
 * onCreate inflates the layout and binds the views. Save starts an IntervalSubmitTask, while
 * cancel and close dismiss the dialog. The tasks read and write the package-visible intervalField,
 * context, params and action, and the public progressDialog, through their dialog reference.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

import java.util.HashMap;
import java.util.Map;

public class IntervalDialog extends Dialog {

    EditText intervalField;

    private Button saveButton;
    private Button cancelButton;

    private ImageView closeButton;
    private TextView titleView;
    public ProgressDialog progressDialog;

    private Handler handler = new IntervalDialogHandler(this);

    Context context;
    Map<String, String> params = new HashMap<String, String>();
    /**
     * Selects which request fields IntervalSubmitTask sends; that task recognises
     * TianqinSetinterval and SHX007SetTCITYEASYIntervalforContinuousTracking.
     */
    String action;

    private View.OnClickListener saveListener = new IntervalSubmitClickListener(this);

    public IntervalDialog(Context context, int theme, String action) {
        super(context, theme);
        this.context = context;
        this.action = action;
        new IntervalConfigLoadTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_interval_setting);
        bindViews();
    }


    private void bindViews() {
        intervalField = (EditText) findViewById(R.id.et_interval);
        saveButton = (Button) findViewById(R.id.btn_save_interval);
        saveButton.setOnClickListener(saveListener);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(context.getResources().getString(R.string.set_interval));
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new IntervalDialogDismissListener(this));
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new IntervalDialogCloseListener(this));
    }

    /**
     * Shows a long toast on the constructor's Context, used to report results.
     */
    final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
