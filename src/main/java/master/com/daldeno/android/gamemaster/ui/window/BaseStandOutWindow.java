/*
 * Supplies the shared setup for the app's StandOut floating windows: the app name and icon, extra
 * window flags, show and hide animations, and a persistent notification that opens LaunchActivity.
 * It also attaches a CurrentAppReceiver to the local broadcast bus for the
 * CHANGED_CURRENT_APPLICATION action. The receiver is registered in onCreate and unregistered in
 * onDestroy, both through one lazily created LocalBroadcastManager. Subclasses implement
 * onReceiveBroadcast and may OR more flags onto getFlags.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.daldeno.android.gamemaster.sdk.R;

import android.support.v4.content.LocalBroadcastManager;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.activity.LaunchActivity;

import unnamed.CurrentAppReceiver;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;

public abstract class BaseStandOutWindow extends StandOutWindow {
    /**
     * Created on first use by getLocalBroadcastManager; read it only through that method so
     * callers never see null.
     */
    private LocalBroadcastManager localBroadcastManager ;
    private CurrentAppReceiver currentAppReceiver ;
    
    @Override
    public String getAppName() {
        return getString(R.string.master_app_name);
    }
    
    @Override
    public int getAppIcon() {
        return R.drawable.master_ic_launcher;
    }

    @Override 
    public int getFlags(int id) {
        // Adds hide support, edge limits and no focus indicator to whatever the base class
        // returns; LaunchWindow ORs body moving onto this result.
        return super.getFlags(id )
                | StandOutFlags.FLAG_WINDOW_HIDE_ENABLE
                | StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUS_INDICATOR_DISABLE;
    }

    @Override
    public void onCreate() {
        // The same receiver instance is kept in the field so onDestroy can unregister exactly what
        // was registered here.
        currentAppReceiver = new CurrentAppReceiver(this);
        getLocalBroadcastManager().registerReceiver(currentAppReceiver, new IntentFilter(MasterConstant.Action.CHANGED_CURRENT_APPLICATION));
        super.onCreate();
    }

    @Override
    public Animation getShowAnimation(int id) {
        Animation inAnimation = AnimationUtils.loadAnimation(this,
                R.anim.master_toshow);
        inAnimation = AnimationUtils.loadAnimation(this,
                R.anim.master_toshow);
        return inAnimation;
    }
	
    @Override
    public Animation getHideAnimation(int id) {
        Animation outAnimation = AnimationUtils.loadAnimation(this,
                R.anim.master_window_tohide);
        return outAnimation;
    }
    
    @Override
    public Intent getPersistentNotificationIntent(int id) {
        // A tap on the notification starts LaunchActivity as a launcher MAIN intent; NEW_TASK is
        // required because the start comes from a service context, not an activity.
        Intent intent = new Intent(getApplicationContext(), LaunchActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER) ;
        intent.setAction(Intent.ACTION_MAIN) ;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ; 
        return intent;
    }
    
    @Override
    public String getPersistentNotificationTitle(int id) {
        return getString(R.string.master_app_name);
    }

    @Override
    public String getPersistentNotificationMessage(int id) {
        return getString(R.string.master_app_sub_name);
    }
    
    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the base teardown runs.
        getLocalBroadcastManager().unregisterReceiver(currentAppReceiver) ;
        super.onDestroy();
    }
    
    protected LocalBroadcastManager getLocalBroadcastManager(){
        if(null == localBroadcastManager){
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        return localBroadcastManager ;
    }
    
    /**
     * Subclass hook taking an action and a message; LaunchWindow implements it as a no-op.
     */
    public abstract void onReceiveBroadcast(String action, String message) ;
}
