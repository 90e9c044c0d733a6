package com.nordevan.health.gpc_super_tracker.activity;

import android.view.View;

import com.nordevan.health.gpc_super_tracker.R;

class NavigationClickListener implements View.OnClickListener {

	final ActivityCardiogram1 cardiogram;

	NavigationClickListener(ActivityCardiogram1 cardiogram)
	{
		this.cardiogram = cardiogram;
	}

	@Override
	public void onClick(View v) {
		// btn_prev goes to doBefore and btn_next to doGetNext. Clicks from other views are
		// ignored.
		switch (v.getId())
		{
			case R.id.btn_prev:

				cardiogram.doBefore(v);
				break;
			case R.id.btn_next:

				cardiogram.doGetNext(v);
				break;
			default:
				break;
		}

	}

}
