/*
 * Single-field dialog whose submit button sends a request named by action. Cancel and the close
 * icon only dismiss it. Submit starts a SubmitParamTask, which builds params from action and the
 * input text, posts them off the UI thread, shows the result as a toast and dismisses.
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

public class ParamInputDialog extends Dialog {
    Context context;
    private ImageView closeIcon;
    private TextView titleView;
    EditText input;
    private Button submitButton;
    private Button cancelButton;

    /**
     * Rebuilt by SubmitParamTask on each submit, so it holds only the latest request's entries.
     */
    Map<String,String> params = new HashMap<String,String>();

    /**
     * Server call name. SubmitParamTask adds phone-number fields only when it equals
     * SHX007SetAuthorizedPhoneNumber.
     */
    String action;
    private Handler handler = new ParamInputHandler(this);

    private View.OnClickListener clickListener =
            new ParamInputSaveListener(this);

    public ParamInputDialog(Context context, int theme,String action) {
        super(context, theme);
        this.context = context;
        this.action = action;
    }

    /**
     * Requires the layout from setContentView, which onCreate sets first.
     */
    private void bindViews() {
        input = (EditText) this.findViewById(R.id.param_input);
        submitButton = (Button) this.findViewById(R.id.param_submit);
        submitButton.setOnClickListener(clickListener);
        titleView = (TextView) this.findViewById(R.id.title_text);
        titleView.setText(context.getString(R.string.param_tips));
        cancelButton = (Button) this.findViewById(R.id.param_cancel);
        cancelButton.setOnClickListener(new ParamInputCloseListener(this));
        closeIcon = (ImageView) this.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new ParamInputIconCloseListener(this));
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.param_input_dialog);
        this.bindViews();
    }
}
