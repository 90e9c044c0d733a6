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
        EditText editText = (EditText)this.activity.findViewById(R.id.txtLoginName);
        EditText editText1 = (EditText)this.activity.findViewById(R.id.txtLoginPassword);
        android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("LoginOpt", Context.MODE_PRIVATE).edit();
        editor.putString("LoginName", editText.getText().toString());
        editor.putString("PassWord", editText1.getText().toString());
        editor.commit();
        this.activity.login(editText.getText().toString(), editText1.getText().toString());
    }
}
