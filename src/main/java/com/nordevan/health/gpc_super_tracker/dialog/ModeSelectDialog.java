/*
 * Dialog offering two mode options, a text input, and submit and cancel buttons. bindViews
 * preselects option1 in both selectedId and its background, so a submit without any tap uses
 * option1. ModeSelectClickListener updates both values on each tap. Submit starts a
 * SettingUploadTask with this dialog.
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
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;

import java.util.HashMap;
import java.util.Map;

public class ModeSelectDialog extends Dialog {
    Context context;
    Button option1Button;
    Button option2Button;
    EditText input;
    private ImageView closeIcon;
    private TextView titleView;
    private Button submitButton;
    private Button cancelButton;

    Map<String,String> params = new HashMap<String,String>();
    private View.OnClickListener optionClickListener =
            new ModeSelectClickListener(this);
    private View.OnClickListener submitClickListener =
            new ModeSubmitClickListener(this);
    /**
     * Id of the chosen option button; starts as R.id.option1 and otherwise changes only through
     * the option listener.
     */
    int selectedId;


    public ModeSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Needs the inflated layout, so onCreate calls it after setContentView.
     */
    private void bindViews() {
        selectedId = R.id.option1;
        option1Button = (Button) this.findViewById(R.id.option1);
        option2Button = (Button) this.findViewById(R.id.option2);

        // Matches the initial selectedId, so the starting look and the starting state agree.
        option1Button.setBackgroundResource(R.drawable.option_selected);
        option1Button.setOnClickListener(optionClickListener);
        option2Button.setOnClickListener(optionClickListener);

        input = (EditText) this.findViewById(R.id.mode_input);
        submitButton = (Button) this.findViewById(R.id.mode_submit);
        submitButton.setOnClickListener(submitClickListener);
        titleView = (TextView) this.findViewById(R.id.title_text);
        titleView.setText(context.getResources().getString(R.string.alert_mode_tips));
        cancelButton = (Button) this.findViewById(R.id.param_cancel);
        cancelButton.setOnClickListener(new ModeCloseListener(this));
        closeIcon = (ImageView) this.findViewById(R.id.close_icon);
        closeIcon.setOnClickListener(new SettingDialogDismissListener(this));
    }

    final void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mode_select_dialog);
        this.bindViews();

    }
}
