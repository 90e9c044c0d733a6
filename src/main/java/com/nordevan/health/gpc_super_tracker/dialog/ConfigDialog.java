/*
 * Shows a one-field settings dialog titled with the reset-device-password string. Save is wired to
 * a TaskClickListener built with this dialog, and cancel and close are wired to listeners that
 * dismiss it. The package-visible fields inputField, context, params and action stay reachable
 * from other classes in the package; ConfigDialogHandler, for one, reads context and calls
 * showMessage. The views are looked up only in onCreate, so inputField stays null until the dialog
 * has been created.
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

public class ConfigDialog extends Dialog {
    EditText inputField;

    private Button saveButton;
    private Button cancelButton;

    private ImageView closeButton;
    private TextView titleView;

    /**
     * Field initialisers run before the constructor body, so this listener receives the dialog
     * before context and action are assigned.
     */
    private View.OnClickListener saveListener = new TaskClickListener(this);
    private Handler handler = new ConfigDialogHandler(this);

    Context context;
    Map<String, String> params = new HashMap<String, String>();
    String action;

    public ConfigDialog(Context context, int theme, String action) {
        super(context, theme);
        this.context = context;
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, because findViewById searches the content view.
        setContentView(R.layout.dialog_config);
        bindViews();
    }


    private void bindViews() {
        inputField = (EditText) findViewById(R.id.et_reset_passwd);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(saveListener);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(context.getString(R.string.reset_device_passwd));
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ConfigDialogCancelListener(this));
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new ConfigDialogCloseListener(this));
    }


    /**
     * Package-visible so the handler can report results as a long toast on the constructor's
     * Context.
     */
    final void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
