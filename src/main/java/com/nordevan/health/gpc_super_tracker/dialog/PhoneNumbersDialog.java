/*
 * Dialog for entering up to four phone numbers for the current device. onCreate inflates the
 * layout, binds the four fields and routes cancel and save through one PhoneNumbersSaveListener.
 * It also starts a LoadSshx008DeviceTask that stores the device and its config in the public
 * fields. Saving posts from a worker thread, which reports back through handler.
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
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.entity.Device;
import com.nordevan.health.gpc_super_tracker.entity.SSHX008_Config;

public class PhoneNumbersDialog extends Dialog {
    Context context;
    EditText tel1Input;
    EditText tel2Input;
    EditText tel3Input;
    EditText tel4Input;
    private Button cancelButton;
    private Button saveButton;
    private ImageView closeIcon;
    /**
     * Set by LoadSshx008DeviceTask when its request finishes; null before then or when there is no
     * current device.
     */
    public Device device;
    public SSHX008_Config config;
    /**
     * Built with the dialog, so messages from the save thread are handled on the dialog's thread.
     */
    Handler handler = new PhoneNumbersHandler(this);
    private View.OnClickListener clickListener =
            new PhoneNumbersSaveListener(this);

    /**
     * One listener serves both buttons and switches on the view id.
     */
    private void bindClickListeners() {
        cancelButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }
    public PhoneNumbersDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    private void bindViews() {
        cancelButton = (Button) this.findViewById(R.id.param_cancel);
        saveButton = (Button) this.findViewById(R.id.phones_set_save);
        tel1Input = (EditText) this.findViewById(R.id.tel1_input);
        tel2Input = (EditText) this.findViewById(R.id.tel2_input);
        tel3Input = (EditText) this.findViewById(R.id.tel3_input);
        tel4Input = (EditText) this.findViewById(R.id.tel4_input);
        closeIcon = (ImageView) this.findViewById(R.id.close_icon);

        closeIcon.setOnClickListener(new PhoneNumbersCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.phones_set_dialog);
        this.bindViews();
        this.bindClickListeners();
        // Started last, after every view has been looked up.
        new LoadSshx008DeviceTask(this).execute();

    }
}
