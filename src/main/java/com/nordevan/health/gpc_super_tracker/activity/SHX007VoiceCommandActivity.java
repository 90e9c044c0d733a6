/*
 * Screen with one text field and a send button for a typed voice command; the click listener is
 * given this activity, and through it the input field and progressDialog.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;

public class SHX007VoiceCommandActivity extends BaseActivity
{
	Button sendButton;
	EditText commandInput;
	/**
	 * Public, so code outside this class can show or dismiss the progress dialog.
	 */
	public ProgressDialog progressDialog;
	private void initViews()
	{
		commandInput = (EditText)this.findViewById(R.id.shx007_voicecommand_input);
		sendButton = (Button)this.findViewById(R.id.shx007_voicecommand_send);
		
		// The listener is created with this activity, so it can reach commandInput and
		// progressDialog.
		sendButton.setOnClickListener(new Shx007VoiceCommandClickListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shx007voicecommand);
		
		initViews();
		AppManager.getInstance().addActivity(this);
		
	}
}
