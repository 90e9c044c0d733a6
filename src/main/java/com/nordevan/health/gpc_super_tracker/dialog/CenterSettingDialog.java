/*
 * Dialog for entering a center phone number, built on the phone number setting layout. onCreate
 * inflates the layout, binds and wires the views, and then starts a DeviceDetailTask with this
 * dialog. The confirm button goes to PhoneSubmitClickListener, while the cancel and close buttons
 * each get their own listener. centerNumEdit, context, params and commandName are package-private,
 * so other classes in this package can read them.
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
 * 设置中心号码对话框
 */
public class CenterSettingDialog extends Dialog {
    EditText centerNumEdit;
    Context context;
    Map<String, String> params = new HashMap<String, String>();
    private Button confirmButton;
    String commandName;
    private ImageView closeButton;
    private TextView titleText;
    /**
     * Built in a field initializer, so it exists before the dialog is shown.
     */
    private Handler handler = new MessageDialogHandler(this);
    private View.OnClickListener confirmListener = new PhoneSubmitClickListener(this);
    private Button cancelButton;

    public CenterSettingDialog(Context context, int theme, String commandName) {
        super(context, theme);
        this.context = context;
        this.commandName = commandName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because findViewById only finds views in the
        // inflated layout.
        setContentView(R.layout.phone_number_setting_dialog);
        initViews();
        // Started only after initViews has bound the views.
        new DeviceDetailTask(CenterSettingDialog.this).execute();
    }

    private void initViews() {
        centerNumEdit = (EditText) findViewById(R.id.edt_phoneNumber);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmListener);
        closeButton = (ImageView) findViewById(R.id.button_close);
        titleText = (TextView) findViewById(R.id.txt_title);
        // The title text is set here from a string resource rather than taken from the layout.
        titleText.setText(context.getResources().getString(R.string.alarm_center_num_setting));

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new CenterSettingCancelListener(this));
        closeButton.setOnClickListener(new CenterSettingCloseListener(this));
    }

    /**
     * Package-private so listeners and tasks in the same package can report results; it uses the
     * dialog's context.
     */
    final void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
    }


}
