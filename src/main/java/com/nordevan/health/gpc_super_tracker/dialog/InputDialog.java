/*
 * Asks the user for one text value under the enter-restart-password title and hands it to a
 * StringCallback. onCreate inflates the layout and binds the views, then attaches one shared
 * InputDialogClickListener to both cancel and confirm. The close icon gets its own dismiss
 * listener. The callback may be null, in which case confirming only closes the dialog.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.StringCallback;

/**
 * 输入对话框
 */
public class InputDialog extends Dialog {

    /**
     * Package-visible so InputDialogClickListener can read the entered text on confirm.
     */
    EditText inputField;

    private TextView titleView;
    private ImageView closeButton;


    private Button cancelButton;
    private Button confirmButton;
    StringCallback callback = null;

    private View.OnClickListener clickListener = new InputDialogClickListener(this);

    public InputDialog(Context context, int theme, StringCallback callback) {
        super(context, theme);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        // bindViews must come first, because bindListeners uses the buttons it looks up.
        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    private void bindViews() {
        inputField = (EditText) findViewById(R.id.et_input);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.enter_restart_password);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new InputDialogCloseListener(this));

    }
}
