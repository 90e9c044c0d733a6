/*
 * Lets the user enter a number for the current device, sent as TelNumber with the command named by
 * action. onCreate inflates the layout and binds the views, then starts a NumberConfigLoadTask, so
 * the loaded number lands in a field that already exists. Save starts a NumberSubmitTask, while
 * cancel and close dismiss the dialog. The tasks share state with the dialog through its
 * package-visible fields, and the loaded configuration is kept in config.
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
import com.nordevan.health.gpc_super_tracker.entity.SHX007Device_Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 号码设定
 */

public class NumberDialog extends Dialog {
    EditText numberField;

    private Button saveButton;
    private Button cancelButton;

    private ImageView closeButton;
    private TextView titleView;
    public ProgressDialog progressDialog;

    private Handler handler = new NumberDialogHandler(this);

    Context context;
    Map<String, String> params = new HashMap<String, String>();
    /**
     * Starts as an empty string, but the constructor always replaces it with its argument, which
     * may be null.
     */
    String action = "";

    private View.OnClickListener saveListener = new NumberSubmitClickListener(this);

    public NumberDialog(Context context, int theme, String action) {
        super(context, theme);
        this.context = context;
        this.action = action;
    }

    /**
     * Set by NumberConfigLoadTask once the details arrive; it stays null until then, or when the
     * reply has no config.
     */
    SHX007Device_Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_short_number);
        bindViews();
        new NumberConfigLoadTask(this).execute();
    }


    private void bindViews() {
        numberField = (EditText) findViewById(R.id.et_number);
        saveButton = (Button) findViewById(R.id.btn_save_number);
        saveButton.setOnClickListener(saveListener);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(context.getResources().getString(R.string.number_setting));
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new NumberDialogCancelListener(this));
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new NumberDialogCloseListener(this));
    }

    final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
