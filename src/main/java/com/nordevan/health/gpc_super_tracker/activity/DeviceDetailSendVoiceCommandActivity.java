/*
 * Screen with a command text field and a send button, whose clicks go to a
 * VoiceCommandClickListener built with this activity. commandInput and params are package-private,
 * so same-package helpers can read them. The Handler is created during field initialisation and so
 * runs on the main thread.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceDetailSendVoiceCommandActivity extends BaseActivity {

	private Button sendButton;
	EditText commandInput;

	Map<String, String> params = new HashMap<String, String>();

	private Handler handler = new VoiceCommandHandler(this);

	private void bindViews() {
		sendButton = (Button) findViewById(R.id.sendCommandButton);
		commandInput = (EditText) findViewById(R.id.command_input_text);
		sendButton.setOnClickListener(new VoiceCommandClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_detail_send_voice_command);
		bindViews();
		AppManager.getInstance().addActivity(this);

	}

}
