/*
 * Saves what the user typed on the login screen, then starts the login with it. onClick reads the
 * name and password fields and writes both to the private "LoginOpt" preferences under "LoginName"
 * and "PassWord". It then calls LoginActivity.login with the same two strings.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.nordevan.health.gpc_super_tracker.R;

class LoginButtonClickListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        EditText nameText = (EditText)this.activity.findViewById(R.id.txtLoginName);
        EditText passwordText = (EditText)this.activity.findViewById(R.id.txtLoginPassword);
        android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("LoginOpt", Context.MODE_PRIVATE).edit();
        editor.putString("LoginName", nameText.getText().toString());
        editor.putString("PassWord", passwordText.getText().toString());
        // commit writes synchronously, so the stored values are in place before login runs.
        editor.commit();
        this.activity.login(nameText.getText().toString(), passwordText.getText().toString());
    }
}
