/*
 * Runs the floating launcher icon, shown as the StandOut window with id 1000, and the actions
 * around it. When its layout is created, it imports bundled plugin descriptions from XML resources
 * into the database, sizes and skins the icon, and shows a daily update badge for the current app.
 * Other windows drive it through onReceiveData request codes. These codes switch record or replay
 * inject mode, resize the logo, start screenshots, or show capture and record pop-ups. Touches on
 * the body post messages to uiHandler, and a tap either opens or notifies the plugins window (id
 * 1001) or toggles InjectEventsService. handTranslate snaps the icon to the nearer side and arms a
 * five-second hideTimer.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.daldeno.android.gamemaster.sdk.R;
import com.daldeno.android.gamemaster.sdk.R$xml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.entity.db.AppDayIncrementDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.helper.MasterHelper;
import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;
import master.com.tmiao.android.gamemaster.helper.MasterToastHelper;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;
import master.com.tmiao.android.gamemaster.helper.StatisticsHelper;
import master.com.tmiao.android.gamemaster.service.InjectEventsService;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.task.RefreshDBItemTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.LaunchTimerTask;
import unnamed.LaunchUiHandler;
import unnamed.ScreenCapMenuListener;
import unnamed.ScreenRecordMenuListener;
import unnamed.ShakeSensorListener;
import unnamed.TakePhotoResultReceiver;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class LaunchWindow extends BaseStandOutWindow{
	
	/**
	 * Inject type taken from request 10001; compared with TYPE_RECORD and TYPE_REPLAY for toasts
	 * and cleared by resetInjectStatus.
	 */
	String operationType;
	AppInfoDbEntity currentAppInfo;
    /**
     * Static flag that request 110001 requires before a screenshot starts; onDestroy resets it to
     * false so it does not carry into a new instance.
     */
    public static boolean isCLickToShot = false;
	/**
	 * True between request 10001 and request 10002 or 10003; while set, a tap on the icon toggles
	 * InjectEventsService instead of opening plugins.
	 */
	boolean injecting;
    /**
     * Tracks whether the last tap sent ACTION_START, so the next tap sends ACTION_STOP.
     */
    boolean injectStarted;
    /**
     * Drawable name currently used for the logo; request 10002 checks it to choose the small or
     * the normal logo when restoring the icon.
     */
    public String logoResName ;
    /**
     * Set by handTranslate to run LaunchTimerTask after 5000 ms. It is cancelled by the next snap,
     * by touch events that reach the end of onTouchBody, and in onDestroy.
     */
    public Timer hideTimer;
    /**
     * Touch-down point on window 1000, relative to the touched view, used on MOVE and UP to tell a
     * tap from a drag.
     */
    private float touchDownX ;
    private float touchDownY ;
    private TakePhotoResultReceiver photoResultReceiver ; 
    private TextView dayIncrementView;
    /**
     * Sum of the current app's gift, notice and strategy day counts; zero makes
     * updateDayIncrementView return without showing anything.
     */
    private int dayIncrementCount = 0 ;
    
	/**
	 * Set when a screenshot service starts and cleared in handleScreenShotResult, so further
	 * 110001 requests are ignored until the result arrives.
	 */
	boolean shotInProgress = false ;
	/**
	 * Handler bound to this window; onTouchBody posts empty messages 0, 1, 2 and 4 to it.
	 */
	public Handler uiHandler = new LaunchUiHandler(this) ;
	private SensorManager sensorManager;
	private SensorEventListener shakeListener = new ShakeSensorListener(this); 
	private Vibrator vibrator;
    private View.OnClickListener screenCapListener = new ScreenCapMenuListener(this) ; 
    private View.OnClickListener screenRecordListener = new ScreenRecordMenuListener(this) ;
    
    private int windowWidth = 0 ;
    public boolean onLeftEdge = true;
    /**
     * Tap tolerance in pixels: on ACTION_UP, a shift of more than 3 px on either axis counts as a
     * drag.
     */
    public static final long TOUCH_RANGE_PX = 3L;
    
    public void onCreate() {
        // Registers a global (not local) receiver for TAKE_PHOTO_RESULT, then lets the base class
        // register its local receiver; onDestroy unregisters it.
        photoResultReceiver = new TakePhotoResultReceiver(this) ; 
        IntentFilter intentFilter = new IntentFilter(MasterConstant.Action.TAKE_PHOTO_RESULT) ;
        registerReceiver(photoResultReceiver, intentFilter) ;
        super.onCreate() ;
    }

	@Override
	public void createAndAttachView(int id, FrameLayout frame) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.master_window_launch, frame, true);
		dayIncrementView = (TextView) view.findViewById(R.id.txv_day_increatment);
		
		// Runs before isSmallLogoEnabled, so a CHANGE_LOGO_SIZE row imported here is already
		// visible to that query.
		loadPluginInfoFromXml();
		
		currentAppInfo = queryCurrentAppInfo();
		
		if (Helper.isNotNull(currentAppInfo)){
			// Example: 2 gifts + 0 notices + 5 strategies give a badge count of 7;
			// updateDayIncrementView caps the shown text at 99.
			dayIncrementCount = currentAppInfo.getGiftDayCount() + currentAppInfo.getNoticeDayCount() + currentAppInfo.getStrategyDayCount();
			updateDayIncrementView(currentAppInfo.getPackageName());
		}
		
		boolean isSmallSize = isSmallLogoEnabled();
		// True picks R.dimen.master_logo_size and the master_ic_window_logo drawable, false picks
		// the _small dimension and drawable; width and height read the same dimension, so the icon
		// is square.
		int sizeWidth = (int)getResources().getDimension(isSmallSize ? R.dimen.master_logo_size : R.dimen.master_logo_size_small) ;
        int sizeHeight = (int)getResources().getDimension(isSmallSize ? R.dimen.master_logo_size : R.dimen.master_logo_size_small) ;
        View launcherIcon = view.findViewById(R.id.imv_window_launch_enter) ;
        View loadingIcon = view.findViewById(R.id.progress_imv_window_launch_enter) ;
        ViewGroup.LayoutParams lp = launcherIcon.getLayoutParams();
        
        lp.width = sizeWidth ;
        lp.height = sizeHeight ;
        // The same LayoutParams object is set on the icon and its progress overlay, so both get
        // the same size.
        launcherIcon.setLayoutParams(lp);
        loadingIcon.setLayoutParams(lp);
        
        logoResName = isSmallSize ? "master_ic_window_logo" : "master_ic_window_logo_small" ;
        
        // Resolved by name at runtime; getIdentifier returns 0 when no drawable of that name
        // exists.
        int logoSource = getResources().getIdentifier(logoResName, "drawable", getPackageName()) ;
		launcherIcon.setBackgroundResource(logoSource);
		loadingIcon.setBackgroundResource(logoSource) ;
	}
	
	/**
	 * Lists every field of the generated R$xml class by reflection and parses each resource whose
	 * name starts with master_plugin_info_. For each plugin tag, the first attribute holds Base64
	 * text that decodes to JSON for a PluginInfoDbEntity. The entity is saved when no row has its
	 * pluginId, and updated only when the bundled version is higher.
	 */
	private void loadPluginInfoFromXml()
	{
		Field[] xmlResFileds = R$xml.class.getFields();
		if (Helper.isEmpty(xmlResFileds))
		{
			return;
		}
		
		for (Field field: xmlResFileds)
		{
			String fieldName = field.getName();
			if (Helper.isNotNull(fieldName) && !fieldName.startsWith("master_plugin_info_"))
			{
				continue;
			}
			
			// Resolves the id by name against this package rather than reading the field value; 0
			// means not found, and the file is skipped.
			int resId = getResources().getIdentifier(fieldName, "xml", getPackageName());
			if (resId <= 0)
			{
				continue;
			}
			
			XmlResourceParser parser = getResources().getXml(resId);
			
			try
			{
				// Pull-parser loop: inspect the current event, then advance with next() until
				// END_DOCUMENT; each START_TAG named plugin that has attributes is one entry.
				while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
				{
					if (parser.getEventType() == XmlPullParser.START_TAG)
					{
						if ("plugin".equals(parser.getName()) && parser.getAttributeCount() > 0)
						{
							String infoInBase64 = parser.getAttributeValue(0);
							String pluginInfoStr = Helper.decodeToStringByBase64(infoInBase64);
							PluginInfoDbEntity pluginInfo = JsonHelper.fromJson(pluginInfoStr, PluginInfoDbEntity.class);
							// Example: bundled version 3 against stored version 2 updates the row,
							// while a stored version of 3 or higher keeps it; only the first
							// matching row is compared.
							List<PluginInfoDbEntity> dbInfos = DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, String.format("pluginId='%s'", pluginInfo.getPluginId()));
							if (Helper.isEmpty(dbInfos))
							{
								DbHelper.getDb().save(pluginInfo);
							}
							else if (pluginInfo.getVersion() > dbInfos.get(0).getVersion())
							{
								DbHelper.getDb().update(pluginInfo);
							}
						}
					}
					parser.next();
				}
			}
			catch (XmlPullParserException e)
			{
				// A parse or read error stops only the current file; the finally block closes the
				// parser and the loop moves on to the next resource.
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				parser.close();
			}
		}
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig) ;
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    // After a configuration change, window 1000 is moved to x 0 and centred vertically. With a
	    // 1920 px tall screen and a 200 px window, y = 960 - 100 = 860. It returns early when that
	    // window is not open.
	    Window maskContentWindow = getWindow(1000) ;
	    if(Helper.isNull(maskContentWindow)) return  ;
	    int windowHeight = maskContentWindow.getHeight() ;
	    int newOffsetY = displayMetrics.heightPixels / 2 - windowHeight / 2 ;
	    maskContentWindow.edit().setPosition(0,newOffsetY).commit() ;
	    // Then has ScreenShotHelper show its browse view again under the new configuration.
	    ScreenShotHelper.reShowShotBrowse() ;
	}
	
	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
	    // Restores the position that onClose saved; with nothing stored, x is 0 and y is
	    // Integer.MIN_VALUE, passed unchanged into StandOutLayoutParams.
	    int x = PreferencesHelper.getInstance().getInt("FLOAT_LAST_POSITION_X", 0) ;
        int y = PreferencesHelper.getInstance().getInt("FLOAT_LAST_POSITION_Y", Integer.MIN_VALUE) ;
        StandOutLayoutParams params = new StandOutLayoutParams(id,
                StandOutLayoutParams.WRAP_CONTENT,
                StandOutLayoutParams.WRAP_CONTENT,
                x, y) ;
		return params ;
	}
	
	@Override
	public int getFlags(int id){
		// Adds body moving to the base flags; the position the user drags to is what onClose
		// stores.
		return super.getFlags(id) | StandOutFlags.FLAG_BODY_MOVE_ENABLE ;
	}

	@Override
	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		// The checks below are independent ifs on requestCode; codes not listed have no further
		// effect in this class.
		super.onReceiveData(id, requestCode, data, fromCls, fromId);
		
		if(requestCode == 120002){
			MasterToastHelper.showToastAtWindow(this, getString(R.string.master_hint_no_root));
		}
		if(requestCode == 120003){
			MasterToastHelper.showToastAtWindow(this, getString(R.string.master_label_scanmem_show_modify_success)) ;
		}
		if(requestCode == 10003){
			resetInjectStatus() ;
		}
  		// 10001 enters inject mode: the bundle's type is kept and both icon views switch to the
  		// start drawable.
  		if(requestCode == 10001){
  			injecting = true ;
  			operationType = data.getString("type") ;
			View luncherView = getLauncherView();
            View progressView = getLauncherProgressView() ;
            if(Helper.isNotNull(luncherView)){
                luncherView.setBackgroundResource(R.drawable.master_ic_start);
                progressView.setBackgroundResource(R.drawable.master_ic_start);
            }
		}
		// 10002 leaves inject mode and restores the logo. It uses the small drawable unless
		// logoResName is null or exactly master_ic_window_logo, then shows a fixed toast for
		// TYPE_RECORD or TYPE_REPLAY.
		if(requestCode == 10002){
			injecting = false ;
			injectStarted = false ;
			View luncherView = getLauncherView();
            View progressView = getLauncherProgressView() ;
			if(Helper.isNotNull(luncherView)){
                if(!Helper.isNull(logoResName) && !"master_ic_window_logo".equals(logoResName)){
                    luncherView.setBackgroundResource(R.drawable.master_ic_window_logo_small);
                    progressView.setBackgroundResource(R.drawable.master_ic_window_logo_small);
                }else{
                    luncherView.setBackgroundResource(R.drawable.master_ic_window_logo);
                    progressView.setBackgroundResource(R.drawable.master_ic_window_logo);
                }
            }
			String type = data.getString("type");
			if("TYPE_RECORD".equals(type)){
				MasterToastHelper.showToastAtWindow(this, "录制结束");
			}
			if("TYPE_REPLAY".equals(type)){
				MasterToastHelper.showToastAtWindow(this, "播放结束");
			}
		}
		// 8004 resizes the icon to the given pixel size and switches to the _transparent variant
		// of the named drawable, e.g. master_ic_window_logo_small becomes
		// master_ic_window_logo_small_transparent; logoResName keeps that name afterwards.
		if(requestCode == 8004) {
		    int width = data.getInt("LOGO_WIDTH") ;
		    int height = data.getInt("LOGO_HEIGHT") ;
		    logoResName = data.getString("LOGO_RES") + "_transparent" ;
		    int resId = getResources().getIdentifier(logoResName, "drawable", getPackageName()) ;
            View luncherView = getLauncherView();
            View progressView = getLauncherProgressView() ;
            if(Helper.isNotNull(luncherView)){
                ViewGroup.LayoutParams lp = luncherView.getLayoutParams();
                lp.width = width ;
                lp.height = height ;
                luncherView.setLayoutParams(lp);
                progressView.setLayoutParams(lp);
                luncherView.setBackgroundResource(resId);
                progressView.setBackgroundResource(resId);
            }
		}
        if(requestCode == 110001){
            // Starts a screenshot only when none is running and isCLickToShot is set;
            // shotInProgress stays true until handleScreenShotResult clears it.
            if(!shotInProgress && isCLickToShot){
                shotInProgress = true ;
                ScreenShotHelper.initView(getWindow(1000)) ;
                Intent takeScreenShotService = new Intent(this, TakeScreenShotService.class) ;
                startService(takeScreenShotService) ;
            }
        }
        if(requestCode == 130001){
            MasterPopHelper.showScreenRecordPop(getWindow(1000), screenRecordListener) ;
        }
        
        if(requestCode == 130011){
            showScreenCapPop() ;
        }
		
	}
	
    /**
     * Shows the capture pop-up on window 1000. When the SHAKE_TO_SCREEN_CAP preference is on, it
     * also fetches the sensor and vibrator services and registers shakeListener on the default
     * accelerometer. The static getters below expose these fields to other classes.
     */
    private void showScreenCapPop() {
        MasterPopHelper.showScreenCapPop(getWindow(1000), screenCapListener) ;
        if(PreferencesHelper.getInstance().getBoolean("SHAKE_TO_SCREEN_CAP", false)){
            sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE); 
            vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE) ;
            sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), (SensorManager.SENSOR_DELAY_NORMAL)); 
        }
    }

    /**
     * Both lookups return null when window 1000 is not open; callers check only the launcher view,
     * since both views come from the same inflated layout.
     */
    private View getLauncherView(){
	    Window window = getWindow(1000) ;
		return Helper.isNull(window) ? null : window.findViewById(R.id.imv_window_launch_enter) ;
	}
	
	private View getLauncherProgressView(){
        Window window = getWindow(1000) ;
        return Helper.isNull(window) ? null : window.findViewById(R.id.progress_imv_window_launch_enter) ; 
	}

    @Override
    public void onReceiveBroadcast(String action, String message) {
        
    }
	
    /**
     * Code 0 opens fullFileName in the browse view; any other code shows the bundle's reason, or
     * the generic failure string when the reason is empty. shotInProgress is cleared first, and
     * screenShotFinish runs in both cases, so a later 110001 request can start a new shot.
     */
    private void handleScreenShotResult(int resultCode, String fullFileName, Bundle errorData){
        shotInProgress = false ;
        switch (resultCode) {
            case 0:
                File shotFilePath = new File(fullFileName) ;
                ScreenShotHelper.showScreenShotBrowse(shotFilePath) ;
                break ;
            default:
                String reason = Helper.isNotEmpty(errorData.getString("reason")) ? errorData.getString("reason") : ResourceHelper.getString(R.string.master_hint_screenshot_fail) ;
                MasterToastHelper.showToastAtWindow(this, reason) ;
                break ;
        }
        ScreenShotHelper.screenShotFinish() ;
    }

	@Override
	public boolean focusOnShow() {
		// The window does not take focus when first shown; onWindowAdded calls
		// setFocusOnShow(true) once it has been added.
		return false;
	}
	
    @Override
    public void onWindowAdded(int id, Window window) {
        super.onWindowAdded(id, window) ;
        setFocusOnShow(true) ;
        // Each add also shows the help pop-up and the MIUI permission pop-up anchored to the new
        // window.
        MasterPopHelper.showHelpPop(window, getApplicationContext() ) ;
        MasterPopHelper.showMiuiPermission(window, getApplicationContext()) ;
    }
    
    @Override
    public boolean onHide(int id, Window window) {
        // Hiding or closing the launcher also closes the plugins window.
        closePluginsWindow() ;
        return super.onHide(id, window);
    }
	
	@Override
	public boolean onClose(int id, Window window) {
		closePluginsWindow();
		// Saves the window's current x and y before closing, so getParams can restore them on the
		// next show.
		if(Helper.isNotNull(getWindow(id))){
			PreferencesHelper.getInstance().putInt("FLOAT_LAST_POSITION_X", getWindow(id).getLayoutParams().x);
			PreferencesHelper.getInstance().putInt("FLOAT_LAST_POSITION_Y", getWindow(id).getLayoutParams().y);
		}
		return super.onClose(id, window);
	}
	
	@Override
	public void onDestroy() {
	    // Unregisters the global photo receiver, clears the static screenshot flag and cancels any
	    // pending hide timer before the base class unregisters its local receiver.
	    if(Helper.isNotEmpty(photoResultReceiver)){
	        unregisterReceiver(photoResultReceiver) ;
	    }
	    isCLickToShot = false;
	    if(Helper.isNotNull(hideTimer)){
	        hideTimer.cancel() ;
	        hideTimer = null ;
	    }
	    super.onDestroy();
	}
    
    private void closePluginsWindow() {
        // Closes every PluginsWindow and stops its service, but only when window 1001 exists.
        if(StandOutWindow.isWindowExist(1001, PluginsWindow.class)){
            StandOutWindow.closeAll(this, PluginsWindow.class) ;
            stopService(new Intent(this, PluginsWindow.class));
        }
    }
	
	@Override
    public boolean onTouchBody(int id,  Window window,  View view,  MotionEvent event) {
	    // Defaults to "0" when no current app row was found; used only as the payload of
	    // statistics events.
	    String pid = "0";
        if(Helper.isNotNull(currentAppInfo)){
            pid = currentAppInfo.getPid();
        }
        
        int action = event.getAction() ;
		// DOWN on window 1000 records the start point and posts 0 unless injecting. MOVE posts 4
		// after a shift of at least 3 px on both axes. UP hides the badge, posts 2, then treats a
		// shift over TOUCH_RANGE_PX on either axis as a drag and anything else as a tap.
		if(id == 1000 && action == event.ACTION_DOWN){
		    touchDownX = event.getX() ;
		    touchDownY = event.getY() ;
		    if (!injecting){
                uiHandler.sendEmptyMessage(0);
            }
		}
	
		if(action == event.ACTION_MOVE) {
		    // Example: moving 5 px right and 2 px down does not post 4 here, because both axes
		    // must shift by 3 px; the UP test needs only one axis above 3 px.
		    if(Math.abs(touchDownX - event.getX()) >=3 && Math.abs(touchDownY - event.getY()) >= 3 && !injecting){
		        uiHandler.sendEmptyMessage(4) ;
		    }
		}
		
		if(id == 1000 && action == event.ACTION_UP) {
		    if(Helper.isNotNull(dayIncrementView)){
		        dayIncrementView.setVisibility(View.GONE);
		    }
		    uiHandler.sendEmptyMessage(2);
		    if (Math.abs(touchDownX - event.getX()) > TOUCH_RANGE_PX || Math.abs(touchDownY - event.getY()) > TOUCH_RANGE_PX){
		        if (!injecting){
	                uiHandler.sendEmptyMessage(1) ;
	            }
            }
		    else
		    {
				// While injecting, a tap toggles InjectEventsService: the first tap sends
				// ACTION_START and shows the stop drawable, the next sends ACTION_STOP; the event
				// is consumed either way.
				if (injecting)
	            {
	                if (injectStarted)
	                {
	                    injectStarted = false;
	                    Intent intent = new Intent(this, InjectEventsService.class);
	                    intent.setAction("ACTION_STOP");
	                    startService(intent);
	                }
					else
					{
	                    injectStarted = true;
	                    getWindow(1000).findViewById(R.id.imv_window_launch_enter).setBackgroundResource(R.drawable.master_ic_stop);
	                    
	                    Intent intent = new Intent(this, InjectEventsService.class);
	                    intent.setAction("ACTION_START");
	                    startService(intent);
	                    if("TYPE_RECORD".equals(operationType)){
	                        MasterToastHelper.showToastAtWindow(this, "开始录制");
	                    }
	                    if("TYPE_REPLAY".equals(operationType)){
	                        MasterToastHelper.showToastAtWindow(this, "开始播放");
	                    }
	                }
	                return true ;
				}
	            
	            uiHandler.sendEmptyMessage(1) ;
	
	            final int pluginBoardWindow = 1001 ;
	            // A normal tap logs statistics event 40001 with the pid, then shows plugins window
	            // 1001, or sends it request 8001 from window 1000 if it already exists.
	            if (!StandOutWindow.isWindowExist(pluginBoardWindow, PluginsWindow.class)){
				    StatisticsHelper.event(getApplicationContext(), 40001, pid);
					show(this, PluginsWindow.class, pluginBoardWindow);
	            }
			    else{
			        StatisticsHelper.event(getApplicationContext(), 40001, pid);
			        sendData(1000, PluginsWindow.class, pluginBoardWindow, 8001, null);
			    }
				return true ;
		    }
		}
		// Reached by DOWN, MOVE, drags and any other action: a pending hide timer is cancelled,
		// and false leaves further handling to the base class.
		if(Helper.isNotNull(hideTimer)){
		    hideTimer.cancel() ;
		    hideTimer = null ;
		}
		return false ;
	}
	
	/**
	 * Defaults to true and reads the first CHANGE_LOGO_SIZE plugin row, returning true only when
	 * its icon name is master_plugin_icon_2small. An empty result makes get(0) throw, and the
	 * catch turns that into the default true.
	 */
	private boolean isSmallLogoEnabled() {
		boolean isSmallIcon= true ;
		try {
		    PluginInfoDbEntity changeLogoSizePlugin = DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, String.format("pluginId='%s'", "CHANGE_LOGO_SIZE")).get(0);
            isSmallIcon = "master_plugin_icon_2small".equals(changeLogoSizePlugin.getIconResName()) ;
        } catch (Exception e) {
            
        }
        return isSmallIcon ;
	}
	
	/**
	 * Leaves inject mode and restores the normal logo drawable on both views, whatever logoResName
	 * holds.
	 */
	public void resetInjectStatus() {
		injecting = false;
		injectStarted = false;
		operationType = null;
		View luncherView = getLauncherView() ;
        View progressView = getLauncherProgressView() ;
		if(Helper.isNotNull(luncherView)){
            luncherView.setBackgroundResource(R.drawable.master_ic_window_logo);
            progressView.setBackgroundResource(R.drawable.master_ic_window_logo);
        }
	}
	
	/**
	 * Looks up the current package's row; returns the first match, or null when none exists.
	 */
	private AppInfoDbEntity queryCurrentAppInfo(){
		String packageName = MasterHelper.getCurrentApplication(this);
		List<AppInfoDbEntity> appInfoDbEntities = DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class, String.format("packageName='%s'", packageName));
		if(Helper.isNotEmpty(appInfoDbEntities)){
		    return appInfoDbEntities.get(0);
		}
		return null ;
	}
	
	/**
	 * With an existing row, the badge is shown and the row's click time refreshed only when
	 * MasterHelper.isClickTimeDisabled returns true for the stored time; otherwise the badge is
	 * hidden. With no row, a new row is saved with the current time and the badge is shown.
	 */
	private void updateDayIncrementView(String packageName) {
	    if(dayIncrementCount == 0 || Helper.isNull(dayIncrementView)) return ;
	    List<AppDayIncrementDbEntity> appDayIncrement = DbHelper.getDb().findAllByWhere(AppDayIncrementDbEntity.class, String.format("packagename='%s'", packageName));
	    if(Helper.isNotNull(appDayIncrement) && appDayIncrement.size() > 0){
	        AppDayIncrementDbEntity appIncrement = appDayIncrement.get(0);
	        if(MasterHelper.isClickTimeDisabled(appIncrement.getDaycreamtClickTime())){
	            appIncrement.setDaycreamtClickTime(String.valueOf(System.currentTimeMillis()));
	            new RefreshDBItemTask<AppDayIncrementDbEntity>(this).execute(appIncrement) ;
	            dayIncrementView.setVisibility(View.VISIBLE);
	            dayIncrementView.setText(dayIncrementCount + "");
	            // Counts above 99 display as 99, e.g. 130 shows "99" and overwrites the text set
	            // just before.
	            if(dayIncrementCount > 99){
	                dayIncrementView.setText("99");
	            }
	        }else{
	            dayIncrementView.setVisibility(View.GONE);
	        }
	    }else{
            AppDayIncrementDbEntity appIncrement = new AppDayIncrementDbEntity();
            appIncrement.setPackageName(packageName);
            appIncrement.setDaycreamtClickTime(String.valueOf(System.currentTimeMillis()));
            dayIncrementView.setVisibility(View.VISIBLE);
            dayIncrementView.setText(dayIncrementCount + "");
            // The new row is saved directly here, whereas an existing row is updated through
            // RefreshDBItemTask.
            DbHelper.getDb().save(appIncrement) ;
            if(dayIncrementCount > 99){
                dayIncrementView.setText("99");
            }
	    }
	}
    
    /**
     * Snaps window 1000 to the nearer side using its left x. On a 1080 px wide screen, x = 400
     * goes to 0 and sets onLeftEdge, while x = 700 goes to 1080 minus the window width. Any
     * earlier hideTimer is replaced by a new one that runs LaunchTimerTask after 5000 ms. Nothing
     * happens while injecting.
     */
    public void handTranslate(){
        if(!injecting){
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            Window window = getWindow(1000) ;
            if(Helper.isNull(window)) return  ;
            int currentWidth = window.getLayoutParams().x ;
            int offsetHeight = window.getLayoutParams().y ;
            windowWidth = window.getWidth() ;
            if(currentWidth < screenWidth / 2){
                onLeftEdge = true ;
                window.edit().setPosition(0,offsetHeight).commit() ;
            }else{
                onLeftEdge = false ;
                window.edit().setPosition(screenWidth - windowWidth, offsetHeight).commit() ;
            }
            if(Helper.isNotNull(hideTimer)){
                hideTimer.cancel() ;
                hideTimer = null ;
            }
            hideTimer = new Timer() ;
            hideTimer.schedule(new LaunchTimerTask(this), 5000) ;
        }
    }

    /**
     * Static accessors for the private sensor manager, shake listener and vibrator; the sensor
     * manager and vibrator stay null until showScreenCapPop runs with shake enabled.
     */
    public static SensorManager getSensorManager(LaunchWindow window) {
        return window.sensorManager;
    }

    public static SensorEventListener getShakeListener(LaunchWindow window) {
        return window.shakeListener;
    }

    public static Vibrator getVibrator(LaunchWindow window) {
        return window.vibrator;
    }

    /**
     * Static bridges that let other classes call the private showScreenCapPop and
     * handleScreenShotResult.
     */
    public static void invokeShowScreenCapPop(LaunchWindow window) {
        window.showScreenCapPop();
    }

    public static void dispatchScreenShotResult(LaunchWindow window, int resultCode, String fullFileName, Bundle errorData) {
        window.handleScreenShotResult(resultCode, fullFileName, errorData);
    }
}
