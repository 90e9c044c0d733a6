/*
 * Password dialog that turns power off or on for the current device. One class serves both cases,
 * and the title is picked from the command string. Confirm starts an ElectricControlTask, which
 * reads passwordEdit, params and command through their package-private fields and sends the
 * request. Cancel and close only dismiss the dialog. passwordEdit is bound in onCreate, so confirm
 * can only work after the dialog has been created.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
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

/**
 * 断电控制对话框
 */
public class ElectricControlDialog extends Dialog {
    EditText passwordEdit;
    Context context;
    /**
     * Request map shared with ElectricControlTask, which clears and refills it before every send.
     */
    Map<String, String> params = new HashMap<String, String>();
    /**
     * The service command name; it is also what decides the title.
     */
    String command;
    private Button confirmButton;
    private ImageView closeButton;
    private TextView titleText;
    private Handler handler = new ElectricControlHandler(this);
    private View.OnClickListener confirmListener = new ElectricConfirmClickListener(this);
    private Button cancelButton;

    /**
     * command must not be null, because initViews calls equals on it.
     */
    public ElectricControlDialog(Context context, int theme, String command) {
        super(context, theme);
        this.context = context;
        this.command = command;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electric_control_dialog);
        initViews();
    }

    private void initViews() {
        this.passwordEdit = (EditText) findViewById(R.id.edt_password);
        this.confirmButton = (Button) findViewById(R.id.btn_password_confirm);
        this.confirmButton.setOnClickListener(this.confirmListener);

        this.titleText = (TextView) findViewById(R.id.txt_title);
        // Only this exact string gets the power-off title; any other command shows the power-on
        // title.
        if (this.command.equals("SHX008ElectricClose")) {
            this.titleText.setText(this.context.getString(R.string.electric_off));
        } else {
            this.titleText.setText(this.context.getString(R.string.electric_on));
        }
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.cancelButton.setOnClickListener(new ElectricCancelClickListener(this));

        this.closeButton = (ImageView) findViewById(R.id.button_close);
        this.closeButton.setOnClickListener(new ElectricCloseClickListener(this));
    }

    final void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }

}
