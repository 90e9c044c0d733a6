/*
 * Single-field dialog, titled with the wearer name prompt, that sends the typed text to the server
 * call named by action. Submit starts a SubmitTextTask, which fills params, posts them in the
 * background and then shows a toast and dismisses. Cancel and the close icon only dismiss.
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

public class TextInputDialog extends Dialog {
    Context context;
    private ImageView closeIcon;
    private TextView titleView;
    EditText input;
    private Button submitButton;
    private Button cancelButton;

    /**
     * Rebuilt by SubmitTextTask on each submit, holding the serial number and the value.
     */
    Map<String,String> params = new HashMap<String,String>();

    /**
     * Server call name given at construction and used unchanged for every submit.
     */
    String action;
    private Handler handler = new TextInputHandler(this);

    private View.OnClickListener clickListener =
            new TextInputSaveListener(this);

    public TextInputDialog(Context context, int theme,String action) {
        super(context, theme);
        this.context = context;
        this.action = action;
    }

    /**
     * Called after setContentView, since every lookup targets the text_input_dialog layout.
     */
    private void bindViews() {
        input = (EditText) this.findViewById(R.id.name_input);
        submitButton = (Button) this.findViewById(R.id.name_submit);
        submitButton.setOnClickListener(clickListener);
        titleView = (TextView) this.findViewById(R.id.title_text);
        titleView.setText(context.getString(R.string.wearer_name_tips));
        cancelButton = (Button) this.findViewById(R.id.param_cancel);
        cancelButton.setOnClickListener(new TextInputCloseListener(this));
        closeIcon = (ImageView) this.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new TextInputIconCloseListener(this));
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.text_input_dialog);
        this.bindViews();
    }
}
