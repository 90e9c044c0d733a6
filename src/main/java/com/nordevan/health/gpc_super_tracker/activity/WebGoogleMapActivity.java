/*
 * Displays a tracked device's location and track on a local HTML map page inside a WebView, and
 * lets the user switch between three map modes. onCreate binds the mode buttons, loads the page
 * with two JavaScript bridges attached, and asks the page to show the device's last offset
 * location. Modes 1 and 2 reload the same page and start a Timer that runs DevicePollTask every 10
 * seconds. Mode 3 loads a second page and opens a popup whose time range comes from the device's
 * GPS time; its buttons go to a TimePickerClickListener. Java talks to the page only by loading
 * javascript: URLs, and string arguments pass through escapeJsString first.
 * AppConfig.currentDevice, timer, mode and latLngList are the state the helpers share, and
 * clearMap must run before startLocationTimer.
 */
package com.nordevan.health.gpc_super_tracker.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.nordevan.health.gpc_super_tracker.R;
import com.nordevan.health.gpc_super_tracker.baseactivity.BaseActivity;
import com.nordevan.health.gpc_super_tracker.common.AppConfig;
import com.nordevan.health.gpc_super_tracker.monitor.AppManager;
import com.nordevan.health.gpc_super_tracker.view.date.WheelMain;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Shows the current device's location and track on a map inside a WebView.
 */
public class WebGoogleMapActivity extends BaseActivity {
	/**
	 * The polling timer for modes 1 and 2. It is null when no polling runs: startLocationTimer
	 * creates it and clearMap cancels it and sets it back to null.
	 */
	private Timer timer;
	
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	WebView webView;
	private String baseUrl=AppConfig.sessionKey;
	/**
	 * Holds 1, 2 or 3 and is set by the two button handlers. startLocationTimer reads it and skips
	 * polling when it is 3.
	 */
	public int mode = 1;
	/**
	 * The page for modes 1 and 2. Mode 3 loads index2.html instead.
	 */
	private String mapUrl= "file:///android_asset/simple-android-map.html";
	/**
	 * resetTrace sets this back to null before it fetches a new track.
	 */
	String lastMessage=null;
	
	private String sampleTrack="[{lat:'46.4978900448781',lng:'70.5436903238297'},{lat:'46.8675450258361',lng:'68.6747217178345'},{lat:'47.2009831963645',lng:'66.77814245224'},{lat:'47.4965022648241',lng:'64.8549771308899'},{lat:'48.0623998750192',lng:'59.956179857254'},{lat:'48.2173850784026',lng:'57.9699075222015'},{lat:'48.3308054089463',lng:'55.9732496738434'},{lat:'48.421091292835',lng:'53.0593889951706'},{lat:'48.4304962090039',lng:'51.0542982816696'},{lat:'48.3971546617274',lng:'49.0526837110519'},{lat:'22.5274428528365',lng:'113.924161791801'},{lat:'22.5271554571904',lng:'113.924124240875'},{lat:'22.5271405918821',lng:'113.924129605293'},{lat:'22.5271405918821',lng:'113.924129605293'},{lat:'22.5268779711716',lng:'113.924269080162'},{lat:'22.5268878813962',lng:'113.924269080162'},{lat:'22.5268878813962',lng:'113.924269080162'},{lat:'22.526882926284',lng:'113.924794793129'},{lat:'22.5268284200382',lng:'113.924918174744'},{lat:'22.5268631058335',lng:'113.924885988235'},{lat:'22.5268482404937',lng:'113.924623131752'},{lat:'22.5269622080577',lng:'113.924269080162'},{lat:'22.5270761755276',lng:'113.924086689949'},{lat:'22.5271306816756',lng:'113.924033045769'},{lat:'22.5272347388076',lng:'113.924065232277'},{lat:'22.5273041101854',lng:'113.924199342728'},{lat:'22.5274131222801',lng:'113.924000859261'},{lat:'22.5275518648217',lng:'113.923727273941'},{lat:'22.5277500682107',lng:'113.923501968384'},{lat:'22.5278194393297',lng:'113.923437595367'},{lat:'22.5278689901077',lng:'113.92351269722'},{lat:'22.5278689901077',lng:'113.92351269722'},{lat:'22.5279581814632',lng:'113.923636078835'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5279581814632',lng:'113.923630714417'},{lat:'22.5280176423349',lng:'113.923501968384'},{lat:'22.5279829568295',lng:'113.923501968384'},{lat:'22.5277104275557',lng:'113.923689723015'},{lat:'22.5274478079286',lng:'113.923453688622'},{lat:'22.5275171791993',lng:'113.923292756081'},{lat:'22.5275568199099',lng:'113.923121094704'},{lat:'22.5276311462114',lng:'113.923040628433'},{lat:'22.5277500682107',lng:'113.922895789146'},{lat:'22.5277897088544',lng:'113.92275094986'},{lat:'22.5277897088544',lng:'113.922702670097'},{lat:'22.5277550232918',lng:'113.922493457794'},{lat:'22.5278789002611',lng:'113.922488093376'},{lat:'22.5279185408678',lng:'113.922455906868'},{lat:'22.5279185408678',lng:'113.922455906868'},{lat:'22.5281662944021',lng:'113.922418355942'},{lat:'22.5283248564308',lng:'113.922439813614'},{lat:'22.5283248564308',lng:'113.922439813614'},{lat:'22.5283248564308',lng:'113.922439813614'},{lat:'22.5281712494682',lng:'113.922708034515'},{lat:'22.5281563842692',lng:'113.922809958458'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5281811596',lng:'113.922799229622'},{lat:'22.5264320103309',lng:'113.92424762249'},{lat:'22.5262833563974',lng:'113.924156427383'},{lat:'22.5261396574429',lng:'113.924102783203'},{lat:'22.5260306443433',lng:'113.924054503441'},{lat:'22.5260058686268',lng:'113.923834562302'},{lat:'22.5260306443433',lng:'113.923716545105'},{lat:'22.5259265863043',lng:'113.923727273941'},{lat:'22.5258919002739',lng:'113.923759460449'},{lat:'22.5258423487868',lng:'113.924011588097'},{lat:'22.5258373936371',lng:'113.924016952515'},{lat:'22.5258473039363',lng:'113.924081325531'},{lat:'22.5258423487868',lng:'113.924081325531'},{lat:'22.5258423487868',lng:'113.924081325531'},{lat:'22.5258770348296',lng:'113.92397403717'},{lat:'22.5258919002739',lng:'113.923963308334'},{lat:'22.5261099266061',lng:'113.923898935318'},{lat:'22.5265013821118',lng:'113.924006223679'},{lat:'22.5265212026142',lng:'113.924059867859'},{lat:'22.5267441830706',lng:'113.924177885056'},{lat:'22.5272198735079',lng:'113.924252986908'},{lat:'22.527606370782',lng:'113.924333453178'},{lat:'22.5280969234573',lng:'113.924387097359'},{lat:'22.5285081935496',lng:'113.924210071564'},{lat:'22.5286518900402',lng:'113.924151062965'},{lat:'22.5290383833075',lng:'113.924210071564'},{lat:'22.5298807366816',lng:'113.924456834793'},{lat:'22.5304010111993',lng:'113.924660682678'},{lat:'22.5304802909537',lng:'113.924826979637'},{lat:'22.5310600227749',lng:'113.924789428711'},{lat:'22.5316546169867',lng:'113.924891352654'},{lat:'22.5317438058977',lng:'113.92490208149'},{lat:'22.5319766877826',lng:'113.924923539162'},{lat:'22.5326109173079',lng:'113.924912810326'},{lat:'22.5335473915158',lng:'113.924853801727'},{lat:'22.5346523238164',lng:'113.924767971039'},{lat:'22.5352072640582',lng:'113.924725055695'},{lat:'22.5352122188717',lng:'113.924698233604'},{lat:'22.5352122188717',lng:'113.924698233604'},{lat:'22.5355095073588',lng:'113.92457485199'},{lat:'22.5362923639797',lng:'113.924456834793'},{lat:'22.5365450572578',lng:'113.924349546433'},{lat:'22.5367135191863',lng:'113.924279808998'},{lat:'22.5373725006379',lng:'113.924183249474'},{lat:'22.5381107543182',lng:'113.92424762249'},{lat:'22.5390075538141',lng:'113.924183249474'},{lat:'22.5396070684603',lng:'113.923995494843'},{lat:'22.5396764336232',lng:'113.92392039299'},{lat:'22.5394633833691',lng:'113.923963308334'},{lat:'22.5394633833691',lng:'113.923963308334'},{lat:'22.5393444714563',lng:'113.924043774605'},{lat:'22.5393296074601',lng:'113.924022316933'},{lat:'22.5397606627028',lng:'113.924054503441'},{lat:'22.5401966712343',lng:'113.923705816269'},{lat:'22.5402214444049',lng:'113.923164010048'},{lat:'22.5402164897712',lng:'113.922552466393'},{lat:'22.5403254916732',lng:'113.922101855278'},{lat:'22.540379992592',lng:'113.921672701836'},{lat:'22.540379992592',lng:'113.921576142311'},{lat:'22.540379992592',lng:'113.921576142311'},{lat:'22.5404344934892',lng:'113.921452760696'},{lat:'22.5404444027409',lng:'113.921243548393'},{lat:'22.5404444027409',lng:'113.921243548393'},{lat:'22.5404691758672',lng:'113.92098069191'},{lat:'22.5404344934892',lng:'113.920819759369'},{lat:'22.5405633137062',lng:'113.920353055'},{lat:'22.540865545282',lng:'113.919317722321'},{lat:'22.5412619135588',lng:'113.918239474297'},{lat:'22.5416235986183',lng:'113.917579650879'},{lat:'22.5420596012658',lng:'113.916930556297'},{lat:'22.5428275571255',lng:'113.916254639626'},{lat:'22.5436202812733',lng:'113.915728926659'},{lat:'22.5441157315537',lng:'113.915508985519'},{lat:'22.5441603219918',lng:'113.915503621101'},{lat:'22.5442197758867',lng:'113.915326595306'},{lat:'22.5445764987185',lng:'113.915031552315'},{lat:'22.5449332206283',lng:'113.914763331413'},{lat:'22.5455872084017',lng:'113.914414644241'},{lat:'22.5465582754391',lng:'113.913910388947'},{lat:'22.5476333774033',lng:'113.913352489471'},{lat:'22.5486936080039',lng:'113.912746310234'},{lat:'22.549471435554',lng:'113.912183046341'},{lat:'22.5499272305522',lng:'113.911871910095'},{lat:'22.5505019264476',lng:'113.912177681923'},{lat:'22.5506703713426',lng:'113.91232252121'},{lat:'22.5508784500466',lng:'113.912343978882'},{lat:'22.5514828673598',lng:'113.912172317505'},{lat:'22.5521715035307',lng:'113.911743164063'},{lat:'22.5526817856704',lng:'113.91085267067'},{lat:'22.553236653428',lng:'113.909956812859'},{lat:'22.5540045470899',lng:'113.909211158752'},{lat:'22.5549210597362',lng:'113.90832066536'},{lat:'22.555827658147',lng:'113.907387256622'},{lat:'22.5566203076132',lng:'113.906394839287'},{lat:'22.5573237801994',lng:'113.90548825264'},{lat:'22.55809165111',lng:'113.904576301575'},{lat:'22.558522647748',lng:'113.903991580009'},{lat:'22.5585820954544',lng:'113.903911113739'},{lat:'22.5585820954544',lng:'113.903911113739'},{lat:'22.5585820954544',lng:'113.903884291649'},{lat:'22.5588595177457',lng:'113.903433680534'},{lat:'22.5594639000911',lng:'113.902596831322'},{lat:'22.5599493856307',lng:'113.90184044838'},{lat:'22.5600980033113',lng:'113.901625871658'},{lat:'22.5604249616451',lng:'113.901137709618'},{lat:'22.5611135531762',lng:'113.900156021118'},{lat:'22.5620250647353',lng:'113.899292349815'},{lat:'22.5632189376092',lng:'113.89868080616'},{lat:'22.5642641871161',lng:'113.898691534996'},{lat:'22.5649279907461',lng:'113.899383544922'},{lat:'22.5652648450972',lng:'113.900005817413'},{lat:'22.5653639197497',lng:'113.90007019043'},{lat:'22.5653639197497',lng:'113.90007019043'},{lat:'22.5653639197497',lng:'113.90007019043'},{lat:'22.5654431794205',lng:'113.90009701252'},{lat:'22.5657701250808',lng:'113.900472521782'},{lat:'22.5663150327917',lng:'113.900907039642'},{lat:'22.5665429026504',lng:'113.901416659355'},{lat:'22.567102668313',lng:'113.902038931847'},{lat:'22.5671720196528',lng:'113.902226686478'},{lat:'22.5672215563028',lng:'113.902253508568'},{lat:'22.567583173308',lng:'113.902505636215'},{lat:'22.5679992793732',lng:'113.902881145477'},{lat:'22.568078537529',lng:'113.90300989151'},{lat:'22.568078537529',lng:'113.90300989151'},{lat:'22.5680933984281',lng:'113.903111815453'},{lat:'22.5682667754662',lng:'113.90331029892'},{lat:'22.5682618218396',lng:'113.903412222862'}]";
	/**
	 * drawAllPoints turns whatever this list holds at call time into the semicolon-separated
	 * string the page expects.
	 */
	protected List<LatLng> latLngList = new ArrayList<LatLng>();
	TextView previousTimeView, gpsTimeView;
	PopupWindow popupWindow;
	protected WheelMain wheelMain;
	/**
	 * With gpsTime this forms the popup's window, which starts five hours before the GPS time.
	 * Both are set only by updateTimeViews and only when parsing succeeds.
	 */
	protected String previousTime;
	protected String gpsTime;
	double  defaultLatitude=22.33, defaultLongitude =114.07;
	/**
	 * The field holds only the most recent dialog. Each showProgressDialog call makes a new dialog
	 * and replaces the reference.
	 */
	ProgressDialog progressDialog;
	LatLng latLng;

	/**
	 * Caches the three mode buttons for doClick and gives each its unselected image. btn_click
	 * looks the same views up again rather than using these fields.
	 */
	private void initTabButtons(){
		firstButton=(Button)findViewById(R.id.id_web_map_mode1);
		secondButton=(Button)findViewById(R.id.id_web_map_mode2);
		thirdButton=(Button)findViewById(R.id.id_web_map_mode3);
		secondButton.setBackgroundResource(R.drawable.mode2f);
		firstButton.setBackgroundResource(R.drawable.mode1f);
		thirdButton.setBackgroundResource(R.drawable.mode3f);
	}
	
	private void drawLocation(String location){
		// Escaping keeps the text inside the single-quoted JavaScript literal. A null location
		// gives the page the four-letter text null, because Java string concatenation writes null
		// that way.
		String callJavaScript= "javascript:drawListenerLocation('"+escapeJsString(location)+"')";
		webView.loadUrl(callJavaScript);
	}
	
	/**
	 * Shows the last location, clears lastMessage, then opens the progress dialog, which in turn
	 * starts the background track load. Neither time argument is read here.
	 */
	final void resetTrace(String beginTime, String endTime){
		showLastLocation();
		lastMessage = null;
		showProgressDialog();
	}

	/**
	 * Cancels the polling timer before clearing the page, so no poll can redraw a map the page has
	 * just been told to clear. An exception thrown while cancelling is ignored and the page call
	 * still runs.
	 */
	private void clearMap(){
		try{
			if(timer!=null){
				timer.cancel();
				timer=null;
			}
		}catch(Exception e){
			
		}
		String callJavaCode= "javascript:clearMap()";
		webView.loadUrl(callJavaCode);
	}
	
	/**
	 * Does nothing without AppConfig.currentDevice. The offset coordinates are passed to the
	 * page as quoted strings, and a double's text holds no characters that need escaping.
	 */
	private void showLastLocation(){
		if(AppConfig.currentDevice==null){
			return;
		}
		String lastCoord = "javascript:getLastLocation('"+AppConfig.currentDevice.getOffsetLat().doubleValue()+"','"+AppConfig.currentDevice.getOffsetLng().doubleValue()+"')";
		webView.loadUrl(lastCoord);
	}
	
	@SuppressLint("JavascriptInterface") private void initWebView(){
		webView=(WebView)findViewById(R.id.id_web_google_map);
		webView.getSettings().setJavaScriptEnabled(true);
		MapActivityRef mapRef = new MapActivityRef(this);

		webView.addJavascriptInterface(mapRef,"AliansBridge");
		webView.addJavascriptInterface(this,"WebGoogleMapActivity");
		webView.loadUrl(mapUrl);
		MapWebViewClient mapClient = new MapWebViewClient(this);
		webView.setWebViewClient(mapClient);		
	}
	
	/**
	 * Passes a whole track to the page's startTrace function as one escaped string literal. The
	 * escaping is the same as in drawLocation, so a null trace also arrives as the text null.
	 */
	final void startTrace(String trace){
		String callJavaCode= "javascript:startTrace('"+escapeJsString(trace)+"')";
		webView.loadUrl(callJavaCode);
		
	}

	private static String escapeJsString(String value){
		if(value == null){
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			if(c < 0x20 || c > 0x7e || c == '\\' || c == '\'' || c == '"'
					|| c == '<' || c == '>' || c == '%' || c == '&'){
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			}else{
				sb.append(c);
			}
		}
		return sb.toString();
	}
	


	/**
	 * Always shows the last location first. Only modes 1 and 2 go on to poll, so entering mode 3
	 * leaves no timer running after clearMap has run.
	 */
	private void startLocationTimer(){
		//set polling interval
		showLastLocation();
		if(this.mode!=3){
			// A cancelled Timer cannot be rescheduled, so each start creates a new one. Callers
			// run clearMap first so the previous timer is cancelled and no two timers poll at
			// once.
			timer = new Timer();
			DevicePollTask devicePollTask = new DevicePollTask(this);
			// The first poll runs at once (delay 0), then every 10000 ms, which is every 10
			// seconds. DevicePollTask runs on the Timer's own background thread, not the UI
			// thread.
			timer.schedule(devicePollTask, 0, 10000);
		}
	}

	/**
	 * Sends the current contents of latLngList to the page's drawListenerLocation function as one
	 * string.
	 */
	final void drawAllPoints(){
		drawLocation(buildPointsString());
		
	}

	
	
	/**
	 * Writes each point as lat,lng followed by a semicolon, then drops the final semicolon. For
	 * example, points (22.5, 113.9) and (22.6, 114.0) give "22.5,113.9;22.6,114.0". An empty or
	 * null list returns null.
	 */
	private String buildPointsString(){
		String result = null;
		StringBuffer sb = new StringBuffer(); 	
		if(latLngList != null && latLngList.size()>0){
			int size = latLngList.size();
			for(int i =0;i<size;i++){
				LatLng latLng = latLngList.get(i);
				sb.append(""+latLng.latitude+","+latLng.longitude+";");
			}
			result = sb.toString();	
			int len = result.length();
			result = result.substring(0,len-1);
		}
		return result;
	}
	
	
	/**
	 * The dialog is indeterminate and can be dismissed with back. Dismissing it does not stop the
	 * thread.
	 */
	private void showProgressDialog(){
		String message = this.getResources().getString(R.string.progress_message);
		String title = this.getResources().getString(R.string.progress_title);
		progressDialog=ProgressDialog.show(this, title, message, true);
		progressDialog.setCancelable(true);

		// Each call starts a new thread that runs TrackDataRunnable. Calling this twice quickly
		// gives two loads running at the same time.
		Runnable runnable = new TrackDataRunnable(this);
		Thread thread = new Thread( runnable );
		thread.start();
		

	}
	
	/**
	 * Takes the device's GPS time as the end of the window and the time 300 minutes before it as
	 * the start. For example, 14:30:00 gives 09:30:00 on the same day, and 03:00:00 gives 22:00:00
	 * on the day before. Any failure is swallowed and leaves the fields and views unchanged: no
	 * device, a time that does not parse, or views not yet bound.
	 */
	private void updateTimeViews(){
		try{
			String gpsDateStr = AppConfig.currentDevice.getGpsTime();
			DateFormat dayTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA); 
			Date gpsDate= dayTimeFormat.parse(gpsDateStr);
			// 300*60*1000 is 18,000,000 ms, which fits in an int, so the subtraction cannot
			// overflow.
			Date previousDate = new Date(gpsDate.getTime() - 300*60*1000);

			gpsTime = gpsDateStr;
			previousTime = dayTimeFormat.format(previousDate);
			gpsTimeView.setText(gpsTime);
			previousTimeView.setText(previousTime);	
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Builds the mode 3 popup fresh on every call. It shows the device name, or a fallback string
	 * when there is no device. The PopupWindow uses the given context, but the layout is inflated
	 * with the activity.
	 */
	public PopupWindow createPopupWindow(Context ctxt) {
		PopupWindow pw;
		pw = new PopupWindow(ctxt);
		View popupView = LayoutInflater.from(this).inflate(R.layout.select_date_pop_layout, null);
		pw.setContentView(popupView);
		pw.setAnimationStyle(R.style.main_menu_animstyle);
		TextView deviceNameTv = (TextView)popupView.findViewById(R.id.id_date_pop_layout_name);
		if(AppConfig.currentDevice!=null){
			deviceNameTv.setText(AppConfig.currentDevice.getDeviecName());
		}else{
			deviceNameTv.setText(this.getResources().getString(R.string.progress_no_device));		
		}
		// These fields must be assigned before updateTimeViews runs below, which fills them. They
		// point at the newest popup's views.
		previousTimeView = (TextView)popupView.findViewById(R.id.id_date_pop_layout_previous_day);
		gpsTimeView = (TextView)popupView.findViewById(R.id.id_date_pop_layout_current_date);
		Button finishBtn = (Button)popupView.findViewById(R.id.id_date_pop_layout_start_location);
		Button todayBtn = (Button)popupView.findViewById(R.id.id_date_pop_layout_today);
		Button yesterdayBtn = (Button)popupView.findViewById(R.id.id_date_pop_layout_yesterday);
		finishBtn.setOnClickListener(clickListener);
		todayBtn.setOnClickListener(clickListener);
		yesterdayBtn.setOnClickListener(clickListener);
		pw.setWidth(LayoutParams.WRAP_CONTENT);
		pw.setHeight(LayoutParams.WRAP_CONTENT);
		this.updateTimeViews();
		pw.setFocusable(true);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		// The empty background, together with outside-touchable and focusable, lets a tap outside
		// the popup or the back key dismiss it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		return pw;
	}


	/**
	 * One listener, created together with the activity instance, handles the finish, today and
	 * yesterday buttons of every popup this activity builds.
	 */
	private View.OnClickListener clickListener = new TimePickerClickListener(this);
	
	
	/**
	 * A mode handler that resets all three buttons to the plain background and highlights only the
	 * chosen one. An unknown view id still clears the map and resets the buttons, but changes
	 * nothing else.
	 */
	public void btn_click(View v){
		
		// Clearing first cancels any running timer, so the new startLocationTimer call never
		// leaves two timers polling at once.
		clearMap();
		Button btn_mode1 = (Button)findViewById(R.id.id_web_map_mode1);
		Button btn_mode2 = (Button)findViewById(R.id.id_web_map_mode2);
		Button btn_mode3 = (Button)findViewById(R.id.id_web_map_mode3);


		btn_mode1.setBackgroundResource(R.drawable.btn_mode_bg);
		btn_mode2.setBackgroundResource(R.drawable.btn_mode_bg);
		btn_mode3.setBackgroundResource(R.drawable.btn_mode_bg);
		
		// Modes 1 and 2 differ here only in the stored mode value and the button highlighted. Both
		// reload mapUrl and start polling.
		if(v.getId() == R.id.id_web_map_mode1){
			
			this.mode=1;
			btn_mode1.setBackgroundResource(R.drawable.btn_mode_bg_pressed);
			webView.loadUrl(mapUrl);
			startLocationTimer();
			
			
		}else if (v.getId() == R.id.id_web_map_mode2){
			this.mode=2;
			btn_mode2.setBackgroundResource(R.drawable.btn_mode_bg_pressed);
			webView.loadUrl(mapUrl);
			startLocationTimer();
		}else if(v.getId() == R.id.id_web_map_mode3){
			this.mode=3;
			btn_mode3.setBackgroundResource(R.drawable.btn_mode_bg_pressed);
			webView.loadUrl("file:///android_asset/index2.html");
			this.popupWindow = createPopupWindow(getApplicationContext());
			this.popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 20, 130);
		}
	}
	
	/**
	 * A second mode handler that uses the per-mode button images. It always clears the map first,
	 * and it needs a current device. Without one it shows a toast and leaves all three buttons
	 * unselected.
	 */
	public void doClick(View v){		
		firstButton.setBackgroundResource(R.drawable.mode1f);
		secondButton.setBackgroundResource(R.drawable.mode2f);
		thirdButton.setBackgroundResource(R.drawable.mode3f);
		clearMap();
		if(AppConfig.currentDevice==null){
			Toast.makeText(getApplicationContext(), "\u5f53\u524d\u8d26\u6237\u6ca1\u6709\u8bbe\u5907", Toast.LENGTH_LONG).show();
		}else{
			if(v.getId() == R.id.id_web_map_mode1){
				this.mode=1;
				firstButton.setBackgroundResource(R.drawable.mode1a);
				webView.loadUrl(mapUrl);
				startLocationTimer();
			}else if (v.getId() == R.id.id_web_map_mode2){
				this.mode=2;
				secondButton.setBackgroundResource(R.drawable.mode2);
				webView.loadUrl(mapUrl);
				startLocationTimer();
			}else{
				this.mode=3;
				thirdButton.setBackgroundResource(R.drawable.mode3a);
				webView.loadUrl("file:///android_asset/index2.html");
				this.popupWindow = createPopupWindow(getApplicationContext());
				this.popupWindow.showAtLocation(thirdButton, Gravity.RIGHT | Gravity.TOP, 20, 130);
			}
		}

	}
	
	/**
	 * mode starts at 1, but no timer is started here. Polling begins only after a mode handler
	 * runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity2_web_google_map);
		initTabButtons();
		initWebView();
		AppManager.getInstance().addActivity(this);
		// This javascript: call is issued right after the page load that initWebView started. It
		// does nothing when there is no current device.
		showLastLocation();

	}

	@Override
	protected void onDestroy()
	{
		// Polling of modes 1 and 2 ends with the screen.
		if(timer!=null){
			// cancel stops future runs of the poll task. A poll that has already started is
			// allowed to finish.
			timer.cancel();
		}
		super.onDestroy();
	}
}
