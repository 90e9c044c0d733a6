/*
 * Dialog for editing the numbers tied to a device's three keys, its SOS key and its listen field.
 * On creation it inflates its layout, looks up its views and wires cancel and save to one shared
 * listener. It also starts a LoadDeviceTask that fills the fields from the server's device
 * details. Saving hands params to a worker thread, and the reply reaches handler, which clears the
 * progress dialog and shows a toast.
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
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.SHX007Device_Config;

import java.util.HashMap;
import java.util.Map;

public class BindNumberDialog extends Dialog {
    /**
     * Set by showSavingProgress and dismissed by the handler when the save reply arrives; null
     * until the first save.
     */
    ProgressDialog progressDialog;
    Context context;

    EditText key1Input;
    EditText key2Input;
    EditText key3Input;
    EditText sosInput;
    EditText listenInput;

    private Button cancelButton;
    private Button saveButton;
    private ImageView closeIcon;
    private TextView titleView;
    /**
     * Request body for the save call, filled on the UI thread and then read by
     * SetBindNumberThread.
     */
    Map<String,String> params = new HashMap<String,String>();

    /**
     * Set by LoadDeviceTask when its request finishes; null before then, or when the load yields
     * null.
     */
    Device device;
    SHX007Device_Config deviceConfig;

    /**
     * Built together with the dialog, so it delivers messages on the thread that created the
     * dialog. This lets the worker thread post results that touch views.
     */
    Handler handler = new BindNumberHandler(this);

    private View.OnClickListener clickListener =
            new BindNumberClickListener(this);

    /**
     * Both buttons share one listener, which tells them apart by view id.
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }
    public BindNumberDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout.
     */
    private void bindViews() {
        key1Input = (EditText) this.findViewById(R.id.key1_input);
        key2Input = (EditText) this.findViewById(R.id.key2_input);
        key3Input = (EditText) this.findViewById(R.id.key3_input);
        sosInput = (EditText) this.findViewById(R.id.sos_input);
        listenInput = (EditText) this.findViewById(R.id.listen_input);
        closeIcon = (ImageView) this.findViewById(R.id.close_icon);
        cancelButton = (Button) this.findViewById(R.id.bind_number_cancel);
        saveButton = (Button) this.findViewById(R.id.bind_number_save);
        titleView = (TextView) this.findViewById(R.id.title_text);

        titleView.setText("绑定号码");

        closeIcon.setOnClickListener(new BindNumberCloseListener(this));
    }

    /**
     * Hides this dialog first, then shows a cancelable, indeterminate progress dialog in its
     * place.
     */
    final void showSavingProgress() {
        this.dismiss();
        progressDialog = ProgressDialog
                .show(context, "Info",
                        "正在设置，请稍后...", true);
        progressDialog.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bind_number_dialog);
        this.bindViews();
        this.bindClickListeners();
        // Started after the views are bound, because the task writes into the input fields when it
        // finishes.
        new LoadDeviceTask(this).execute();
    }
}
