// Stand-in for the AMap SDK (stubs/amap), not part of the real API: layouts write
// <com.amap.api.maps.MapFragmentView android:id="@+id/map"/> where the SDK's layouts write
// <fragment class="com.amap.api.maps.SupportMapFragment"/>: current Android hands the <fragment>
// tag to its own fragment manager, which the support library r7 cannot take over. This view adds
// a SupportMapFragment under its own id to the FragmentActivity that inflates it.
package com.amap.api.maps;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapFragmentView extends FrameLayout {
	public MapFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			fm.beginTransaction().add(getId(), new SupportMapFragment()).commit();
			fm.executePendingTransactions();
		}
	}
}
