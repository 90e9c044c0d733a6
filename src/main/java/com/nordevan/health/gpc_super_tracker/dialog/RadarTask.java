/*
 * Sends a radar switch request for a RadarDialog in the background. Isopen is true only when
 * selectedId equals the on button's id. On the UI thread it then shows the service reply as a
 * toast and dismisses the dialog, whatever the reply is.
 */
package com.nordevan.health.gpc_super_tracker.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.net.MobileServiceClient;

class RadarTask extends AsyncTask<Void, Void, String> {

    final RadarDialog dialog;

    RadarTask(RadarDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 后台运行的方法，可以运行非UI线程，可以执行耗时的方法
     */
    @Override
    protected String doInBackground(Void... params) {
        return sendRequest(params);
    }

    /**
     * 方法，在后台操作结束之后调用，更新UI
     */
    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

    private void onResult(String result) {
        // The raw reply text is shown as it is, with no success or failure check.
        Toast.makeText(this.dialog.context, result, Toast.LENGTH_LONG).show();
        this.dialog.dismiss();
        super.onPostExecute(result);

    }

    private String sendRequest(Void[] params) {
        this.dialog.params.clear();
        this.dialog.params.put("Serialnumber", AppConfig.currentDevice.getSerialnumber());
        boolean isopen = false;
        if (this.dialog.selectedId == R.id.btn_radar_on) {
            isopen = true;
        }
        // Boxed as a Boolean because params stores Object values.
        this.dialog.params.put("Isopen", Boolean.valueOf(isopen));
        return MobileServiceClient.postMapForString("SHX606Rada", this.dialog.params);
    }
}
