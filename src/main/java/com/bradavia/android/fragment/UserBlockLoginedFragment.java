/*
 * Shows the signed-in user's profile block: it fills the name, bean and character values, level
 * bar and counters from server data, toggles a new-message badge, and lets the user replace the
 * avatar or the header background. Data requests go through the inherited get(url, params, tag),
 * and onResponseSuccess and onResponseError route each reply by the integer tag passed back as the
 * first extra parameter. Image picking, camera capture and cropping are launched through the
 * parent fragment with request codes 1 to 6, and getResultData continues each step. The
 * cameraImagePath and cropImagePath fields carry the chosen output file from the launching method
 * to that step. The static access and get methods let the listener classes reach private members.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.AppInfoEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.entity.response.UserInfoRespEntity;
import com.bradavia.android.entity.response.UserTodayTaskEntity;
import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.helper.UriHelper;
import com.bradavia.android.widget.CircleImageViewAvatar;
import com.bradavia.android.widget.ScrollListView;
import com.bradavia.android.widget.TextProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.UserAvatarDialogListener;
import unnamed.UserBlockClickListener;
import unnamed.UserBlockMenuClickListener;
import unnamed.UserBlockDialogListener;
import unnamed.UserBlockLoginReceiver;
import unnamed.AvatarUploadListener;

/**
 * 登录视图
 */
public class UserBlockLoginedFragment extends BaseFragment {

    /**
     * Built with this fragment at construction; registered for the "UPDATE_USER_INFO" local
     * broadcast in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver updateReceiver = new UserBlockLoginReceiver(this);
    private LocalBroadcastManager broadcastManager;
    /**
     * All null until bindViews runs, so the response handlers that write to them depend on the
     * view having been created first.
     */
    private TextView             titleView,
                                 nameView,
                                 beansView,
                                 manValueView,
                                 levelView,
                                 nextLevelView,
                                 subscribeCountView,
                                 packCountView,
                                 taskCountView;
    private CircleImageViewAvatar avatarView;
    private TextProgressBar       expProgressBar;

    private ScrollListView subscribeListView, taskListView;

    /**
     * Task type list from the tag-1056 reply; stays null until a reply that carries a list
     * arrives, and the listeners read it through getTypeList.
     */
    private List<String>           typeList;

    private List<UserTodayTaskEntity> todayTasks;

    private RelativeLayout backgroundLayout;

    /**
     * The initial timestamped name is replaced by openCamera and again by cropForAvatar, so after
     * an avatar crop this names the crop output, which tag 3 uploads.
     */
    private String cameraImagePath = AppHelper.getBaseCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
    /**
     * Empty until cropForBackground points it at head.png in the cache directory; request code 6
     * decodes from it.
     */
    private String cropImagePath = "";

    /**
     * Holds the upload dialog from showUploadProgress so dismissProgress, including a call from
     * the upload listener, can close it.
     */
    private Dialog   progressDialog;
    /**
     * Loaded from the cached head.png in bindViews and replaced by the newly cropped background in
     * getResultData.
     */
    private Bitmap   headBitmap;

    /**
     * Badge shown or hidden by the tag-1050 reply from the stored KEY_NEW_MSG flag.
     */
    private ImageView newMsgIcon;

    // 供外部监听器调用
    public static Bitmap accessDecodeSampledBitmap(UserBlockLoginedFragment fragment, String path) {
        // Each of these bridges takes the fragment explicitly and only forwards to, or returns,
        // the matching private member.
        return fragment.decodeSampledBitmap(path);
    }

    public static void accessLoadData(UserBlockLoginedFragment fragment) {
        fragment.loadData();
    }

    public static void accessOpenGallery(UserBlockLoginedFragment fragment, int choice) {
        // choice becomes the activity request code: getResultData treats 1 as an avatar pick and 4
        // as a background pick.
        fragment.openGallery(choice);
    }

    public static void accessShowAvatarDialog(UserBlockLoginedFragment fragment) {
        fragment.showAvatarDialog();
    }

    public static void accessOpenCamera(UserBlockLoginedFragment fragment, int choice) {
        // As with the gallery, choice is the request code: 2 continues to the avatar crop, 5 to
        // the background crop.
        fragment.openCamera(choice);
    }

    public static RelativeLayout getBackgroundLayout(UserBlockLoginedFragment fragment) {
        return fragment.backgroundLayout;
    }

    public static void accessDismissProgress(UserBlockLoginedFragment fragment) {
        // Lets the upload listener close the progress dialog once the upload finishes.
        fragment.dismissProgress();
    }

    public static CircleImageViewAvatar getAvatarView(UserBlockLoginedFragment fragment) {
        return fragment.avatarView;
    }

    public static List getTypeList(UserBlockLoginedFragment fragment) {
        return fragment.typeList;
    }

    public static void accessRequestFinishTask(UserBlockLoginedFragment fragment) {
        // Sends the tag-1029 request; its success and error replies are handled in this fragment.
        fragment.requestFinishTask();
    }

    public static void accessShowBackgroundDialog(UserBlockLoginedFragment fragment) {
        fragment.showBackgroundDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 广播,用于更新用户信息
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The registration happens before any view exists, and it stays in place until onDestroy,
        // so the receiver can fire while the fragment is stopped.
        broadcastManager.registerReceiver(updateReceiver, new IntentFilter("UPDATE_USER_INFO"));

        // mkdirs also creates missing parent directories; it only runs when the path is absent, so
        // repeated creation is a no-op.
        File filesDir = new File(AppHelper.getBaseFilePath().concat("KEY_UNFINISH_IDS"));
        if ( !filesDir.exists())
        {
            filesDir.mkdirs();
        }
    }

    /**
     * 取消广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; broadcastManager is set there, so onCreate must
        // have run first.
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frg_user_block_logined, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before loadData, since every response handler writes into these
        // fields.
        bindViews(view);
        // 加载数据
        loadData();
    }



    /**
     * 加载数据
     */
    @Override
    public void globalReload() {
        super.globalReload();
        // Reruns the same three requests as the first load after the base class has done its own
        // reload work.
        loadData();
    }

    @Override
    public void onResume() {
        // Reloading here refreshes the counts and badge each time the fragment returns to the
        // foreground, in addition to the load in onViewCreated.
        super.onResume();
        // 加载数据
        loadData();
        // Paired with getEndDate in onPause; both are keyed by the simple class name.
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
    }

    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        // The event source is built from the stored column and channel values, each defaulting to
        // "0" when nothing has been saved.
        SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "",
                "",
                SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU",
                        "0"),
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO",
                                "0")), SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_USER_CENTER),
                SpmAgentHelper.getEventArgument("0", "0", SmpConstants.ARGUMENT.SMP_USER_CENTER, "0"));
    }

    /**
     * Fires the user-info (1011) and notification (1050) requests unconditionally and the
     * today-task request (1056) only when CurrentUser reports born().
     */
    private void loadData() {
        // 请求用户信息
        requestUserInfo();
        //请求查看是否有通知消息
        requestNotification();
        // 请求每日任务
        if(CurrentUser.getInstance().born()){
            requestTodayTasks();
        }
    }

    private void requestNotification() {
        // Tag 1050 routes the reply to the badge branch of onResponseSuccess.
        HashMap<String, String> params = new HashMap<>();
        params.put("a", "IsMemberNotiNew");
        params.put("m", "notification");
        get("http://appassistantapi.example/index.php?isdrivers=1", params, 1050);
    }

    /**
     * 请求 PackCenter
     */
    private void requestPackCenter() {
        get("http://card.example/app/PackCenter?isdrivers=1", null, 1040);
    }

    /**
     * 根据请求类型处理返回数据
     */
    @Override
    public boolean onResponseSuccess(int action, String response, Object... params) {
        // Stays true for every branch except a user-info reply that cannot be parsed.
        boolean result = true;
        int type = 0;
        // With no extra parameters the tag stays 0, which matches no branch, so the reply is
        // ignored and true is returned.
        if (params.length != 0) {
            type = (int) params[0];
        }

        if (type == 1056) {
            TodayTaskRespEntity responseEntity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
            if (Helper.isNotNull(responseEntity) && Helper.isNotNull(responseEntity.getTypeList())) {
                typeList = responseEntity.getTypeList();
                // Example: a reply with four task types shows "4"; a reply without a list leaves
                // the previous count, possibly the one set by bindUserEntity.
                taskCountView.setText(typeList.size() + "");
            }
        }
        else if (type == 1029) {
            TaskFinishRespEntity responseEntity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
            // A null parsed entity maps to -1, so only an explicit result code of 0 counts as
            // success.
            int resultCode = Helper.isNotNull(responseEntity) ? Integer.parseInt(responseEntity.getResultCode()) : -1;
            if (resultCode == 0) {
                // After showing the hint the whole block reloads so the counters reflect the
                // finished task.
                OperateHelper.showFinishTaskHint(getActivity(), responseEntity.getData());
                loadData();
            }
        }
        else if(type == 1050)
        {
            // Only a parsed reply with data updates the stored flag; isNew 1 stores true, any
            // other value stores false.
            CommonEntity responseEntity = JsonHelper.fromJson(response, CommonEntity.class);
            if(Helper.isNotNull(responseEntity))
            {
                DataEntity data = responseEntity.getData();
                if(Helper.isNotNull(data))
                {
                    int isNew = data.getIsNew();
                    if(isNew==1)
                    {
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",true);
                    }else{
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG",false);
                    }
                }
            }
            // The badge reads the stored flag rather than the reply, so an unparseable reply
            // leaves the badge at the last known state.
            if(PreferencesHelper.getInstance().getBoolean("KEY_NEW_MSG",false))
            {
                newMsgIcon.setVisibility(View.VISIBLE);
            }else{
                newMsgIcon.setVisibility(View.GONE);
            }

        }else if (type == 1011) {
            // Tag 1011 is the user-info reply that drives most of the visible fields.
            UserInfoRespEntity responseEntity = JsonHelper.fromJson(response, UserInfoRespEntity.class);
            // A null parse shows the server-error view and returns false; global loading is hidden
            // only on the successful path.
            if (Helper.isNull(responseEntity)) {
                showServerError();
                result = false;
            } else {
                UserEntity userEntity = responseEntity.getUserEntity();
                bindUserEntity(userEntity);
                hideGlobalLoading();
            }
        }
        return result;
    }

    /**
     * 根据请求类型处理错误
     */
    @Override
    public boolean onResponseError(int action, String response, VolleyError error, Object... params) {
        // Only the finish-task request (1029) is handled locally, with a toast; every other tag
        // falls through to the base handler.
        int type = 0;
        if (params.length != 0) {
            type = (int) params[0];
        }
        if (type == 1029) {
            ToastHelper.showToast("头像设置任务失败！");
            return true;
        }
        return super.onResponseError(action, response, error, params);
    }

    /**
     * 获取选择的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void getResultData(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK stops with a toast, whatever the request code. Codes 1
        // and 4 resolve a gallery URI to a file path, and codes 2 and 5 reuse the camera output
        // file; all four then go to the avatar or background crop. Code 3 closes any open dialog,
        // shows the upload dialog and uploads cameraImagePath, which cropForAvatar has just
        // pointed at the crop output. Code 6 applies the background.
        String imagePath;
        if (Activity.RESULT_OK != resultCode) {
            ToastHelper.showToast("图像获取失败");
            return;
        }
        switch (requestCode) {
            // 相册
            case 1:
                // 获取选择相册的图像的地址
                imagePath = UriHelper.getImageAbsolutePath(getActivity(), data.getData());
                // A URI that cannot be resolved to a file path ends here; nothing is cropped.
                if (Helper.isEmpty(imagePath)) {
                    ToastHelper.showToast("图像获取失败");
                    return;
                }
                cropForAvatar(Uri.fromFile(new File(imagePath)));
                break;
            // 拍照
            case 2:
                // The camera writes to the file named in EXTRA_OUTPUT, so the file's existence is
                // checked instead of reading the returned intent; a missing file ends silently.
                if (new File(cameraImagePath).exists()) {
                    cropForAvatar(Uri.parse("file://".concat(cameraImagePath)));
                }
                break;
            // 裁剪
            case 3:
                // 关闭进度框
                dismissProgress();
                // 显示进度条
                showUploadProgress();
                // 请求服务器上传头像
                uploadAvatar(cameraImagePath);
                break;
            // 相册
            case 4:
                // 获取选择相册的图像的地址
                imagePath = UriHelper.getImageAbsolutePath(getActivity(), data.getData());
                if (Helper.isEmpty(imagePath)) {
                    ToastHelper.showToast("图像获取失败");
                    return;
                }
                cropForBackground(Uri.fromFile(new File(imagePath)));
                break;
            // 拍照
            case 5:
                if (new File(cameraImagePath).exists()) {
                    cropForBackground(Uri.parse("file://".concat(cameraImagePath)));
                }
                break;
            case 6:
                // Decodes the 300x200 crop with sampling, shows it as the header background, and
                // writes it back to head.png.
                headBitmap = decodeSampledBitmap(cropImagePath);
                BitmapDrawable drawable = new BitmapDrawable(headBitmap);
                backgroundLayout.setBackgroundDrawable(drawable);
                // cropImagePath is the same head.png that saveBitmap writes, so the crop output is
                // overwritten with a full-quality PNG of the decoded bitmap.
                saveBitmap(headBitmap);
                // Marks the background as user-chosen rather than the default.
                PreferencesHelper.getInstance().putBoolean("KEY_IS_DEFAULT", false);
                break;
        }
    }

    /**
     * 绑定视图
     */
    private void bindViews(final View view) {
        // Looks up every view this fragment writes to and attaches the shared clickListener to the
        // menu entries.
        titleView = (TextView) view.findViewById(R.id.tv_lev_explain);

        nameView = (TextView) view.findViewById(R.id.txv_user_name);
        beansView = (TextView) view.findViewById(R.id.txv_user_gaoBean);
        manValueView = (TextView) view.findViewById(R.id.txv_user_manValue);
        avatarView = (CircleImageViewAvatar) view.findViewById(R.id.imv_user_avater);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.rel_user_head);
        
        // decodeFile returns null when no background has been saved yet, leaving headBitmap null.
        headBitmap = BitmapFactory.decodeFile(AppHelper.getBaseCachePath() + "head.png");

        (view.findViewById(R.id.rel_user_message)).setOnClickListener(clickListener);
        (view.findViewById(R.id.lin_game_subscribe)).setOnClickListener(clickListener);
        (view.findViewById(R.id.lin_my_gif)).setOnClickListener(clickListener);
        (view.findViewById(R.id.txv_my_collect)).setOnClickListener(clickListener);
        (view.findViewById(R.id.lin_unfinish_task)).setOnClickListener(clickListener);
        
        subscribeCountView = (TextView) view.findViewById(R.id.txv_game_subscrible_count);
        packCountView = (TextView) view.findViewById(R.id.txv_my_gift_count);
        taskCountView = (TextView) view.findViewById(R.id.txv_unfinish_task_count);
        
        (view.findViewById(R.id.txv_my_post)).setOnClickListener(clickListener);
        (view.findViewById(R.id.txv_my_friend)).setOnClickListener(clickListener);
        (view.findViewById(R.id.txv_my_know)).setOnClickListener(clickListener);
        (view.findViewById(R.id.txv_my_find)).setOnClickListener(clickListener);
        
        // Both icons are hidden, so although they get the listener they receive no clicks while
        // GONE.
        ImageView skinImg = (ImageView) view.findViewById(R.id.imv_user_magic);
        skinImg.setVisibility(View.GONE);
        ImageView vipImg = (ImageView) view.findViewById(R.id.imv_user_setting);
        vipImg.setVisibility(View.GONE);
        skinImg.setOnClickListener(clickListener);
        vipImg.setOnClickListener(clickListener);
        
        (view.findViewById(R.id.txv_user_setting)).setOnClickListener(clickListener);
        (view.findViewById(R.id.txv_help_and_service)).setOnClickListener(clickListener);

        levelView = (TextView) view.findViewById(R.id.txv_level_bottom);
        nextLevelView = (TextView) view.findViewById(R.id.txv_level_top);
        expProgressBar = (TextProgressBar) view.findViewById(R.id.pgb_level);

        avatarView = (CircleImageViewAvatar) view.findViewById(R.id.imv_user_avater);
        avatarView.setFocusable(true);
        avatarView.setFocusableInTouchMode(true);
        avatarView.requestFocus();

        // The badge icon is toggled later by the tag-1050 reply.
        newMsgIcon = (ImageView)view.findViewById(R.id.imv_user_message);

        avatarView.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
    }

    /**
     * 选择用户背景
     */
    private void showBackgroundDialog() {
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("背景图片选取");
        builder.setItems(new String[] { "相册", "拍照", "默认" }, new UserAvatarDialogListener(this)).show();
    }

    /**
     * 根据实体属性绑定数据
     */
    private void bindUserEntity(UserEntity userEntity) {
        // Nothing is updated when the entity is empty, so all fields keep their previous values.
        if (!Helper.isEmpty(userEntity)) {
            // The level is also stored as the current user's star count for other screens.
            CurrentUser.getInstance().setStars(userEntity.getLevel());

            //头像
            String profileimage = CurrentUser.getInstance().getProfileimageurl();

            // A URL ending in "middle" or "small" has that text replaced by "big", for example
            // ".../a_middle" becomes ".../a_big"; replace affects every occurrence in the URL, not
            // just the suffix. Other endings are not loaded here.
            if(Helper.isNotNull(profileimage)){
                if(profileimage.endsWith("middle")){
                    String profile = profileimage.replace("middle","big");
                    ImageLoader.getInstance().displayImage(profile, avatarView);
                }else if(profileimage.endsWith("small")){
                    String profile = profileimage.replace("small","big");
                    ImageLoader.getInstance().displayImage(profile, avatarView);
                }
            }
            // When a photo URL is present it is requested afterwards into the same avatar view.
            if(Helper.isNotNull(CurrentUser.getInstance().getPhotoUrl()))
            {
                ImageLoader.getInstance().displayImage(CurrentUser.getInstance().getPhotoUrl(), avatarView);
            }

            // Replaces the shared menu listener that bindViews attached to the avatar with the
            // avatar-specific listener.
            avatarView.setOnClickListener(new UserBlockClickListener(this));

            nameView.setText(userEntity.getUserName());
            // The prefix "镐豆:" is three characters, so the span starts at index 3; for 120 beans
            // the text is "镐豆:120" and the span covers 3 to 6, colouring only the digits.
            String subBeans = "镐豆:" + String.valueOf(userEntity.getGao7Beans());
            SpannableString beansText = new SpannableString(subBeans);
            // The colour resource is read as a string and parsed, so it must be in a form
            // Color.parseColor accepts, such as "#RRGGBB".
            beansText.setSpan(new ForegroundColorSpan(Color.parseColor(ResourceHelper.getString(R.color.user_value_highlight))),
                    3,
                    String.valueOf(userEntity.getGao7Beans()).length() + 3,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beansView.setText(beansText);

            nameView.setText(userEntity.getUserName());
            String subManvalue = "人品:" + String.valueOf(userEntity.getManValue());
            SpannableString manValueText = new SpannableString(subManvalue);
            manValueText.setSpan(new ForegroundColorSpan(Color.parseColor(ResourceHelper.getString(R.color.user_value_highlight))),
                    3,
                    String.valueOf(userEntity.getManValue()).length() + 3,
                    android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            manValueView.setText(manValueText);

            // Level 5 shows "Lv5" at the bottom and "Lv6" at the top of the bar.
            levelView.setText("Lv" + String.valueOf(userEntity.getLevel()));
            nextLevelView.setText("Lv" + String.valueOf(userEntity.getLevel() + 1));
            // The bar's maximum is the experience required and its progress is the experience
            // held; the maximum is set first so the progress is measured against it.
            expProgressBar.setMax(userEntity.getExperienceRequest());
            expProgressBar.setProgress(userEntity.getExperienceHave());

            // These counters come from the user-info reply; the task count can later be
            // overwritten by the tag-1056 reply, whichever arrives last.
            subscribeCountView.setText(userEntity.getSubscribeNums() + "");
            packCountView.setText(userEntity.getPackNums() + "");
            // getMissonNums is the accessor name as it stands.
            taskCountView.setText(userEntity.getMissonNums() + "");
        }
    }

    private void requestBbsShop() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", CurrentUser.getInstance().getUserid());
        params.put("pk", "bbsapp");
        get("http://card.example/app/BbsShopAction?isdrivers=1", params);
    }

    /**
     * Identifies the user by the forum id and tags the reply 1011.
     */
    private void requestUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "home");
        params.put("a", "UserInfo");
        params.put("userId", CurrentUser.getInstance().getBbsid());
        get("http://appassistantapi.example/index.php?isdrivers=1", params, 1011);
    }

    /**
     * 请求论坛商店
     */
    private void requestNBbsShop() {
        get("http://card.example/app/NBbsShopAction?isdrivers=1", new HashMap<String, String>(), 1027);
    }

    /**
     * 请求当日任务
     */
    private void requestTodayTasks() {
        get("http://card.example/app/NBbsMyTask?isdrivers=1", new HashMap<String, String>(), 1056);
    }

    private ArrayList<GameSubscribeEntity> loadSubscribedGames() {
        ArrayList<GameSubscribeEntity> subscribeList = new ArrayList<>();
        List<GameRespEntity> gameList = Gao7DbHelper.getDb(getActivity()).findAllByWhere(GameRespEntity.class, String.format("issubscribe='%s'", "1"));

        if (gameList.size() > 0) {
            Iterator<GameRespEntity> iterator = gameList.iterator();
            while (iterator.hasNext()) {
                GameRespEntity gameEntity = iterator.next();
                String pkn = gameEntity.getPkn();
                if ( !IsGameHelper.isAppExiest(getActivity(), pkn)) {
                    iterator.remove();
                    Gao7DbHelper.getDb(getActivity()).delete(gameEntity);
                }
            }
        }

        for (GameRespEntity game : gameList) {
            String bid = game.getBid();
            String pkn = game.getPkn();
            String pid = game.getPid();

            AppInfoEntity appInfo = IsGameHelper.getAppInfoEntity(getActivity(), pkn);
            GameSubscribeEntity entity = new GameSubscribeEntity();
            entity.setForumId(bid);
            entity.setProductsId(pid);
            entity.setForumTitle(appInfo.getAppName());
            entity.setBitmap(BitmapUtil.drawable2Bitmap(appInfo.getAppIcon()));
            entity.setPkn(appInfo.getPackageName());
            subscribeList.add(entity);
        }
        return subscribeList;
    }

    /**
     * 请求完成任务
     */
    private void requestFinishTask() {
        // Tag 1029: success shows the finish hint and reloads, failure shows a toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("typeid", "12");
        get("http://card.example/app/NBbsFinishTask?isdrivers=1", params, 1029);
    }

    /**
     * 显示选择头像的对话框
     */
    private void showAvatarDialog() {
        // Closes any open progress dialog before offering gallery or camera; the listener decides
        // what each item starts.
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("头像选取");
        builder.setItems(new String[] { "相册", "拍照" }, new UserBlockDialogListener(this)).show();
    }

    /**
     * 开启相册选择图片
     *
     * @param choice
     */
    private void openGallery(int choice) {
        // Shows an image picker for any image type; if no app can handle it the exception is only
        // logged and the user sees nothing.
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Started from the parent fragment, so the result is delivered to that parent rather
            // than to this fragment.
            getParentFragment().startActivityForResult(intent, choice);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用拍照
     *
     * @param choice
     */
    private void openCamera(int choice) {
        try {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A fresh timestamped file for each capture keeps earlier photos from being
            // overwritten.
            cameraImagePath = AppHelper.getBaseCachePath().concat(String.valueOf(System.currentTimeMillis()))
                    .concat(".jpg");
            // EXTRA_OUTPUT makes the camera save the full image to this file instead of returning
            // a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            getParentFragment().startActivityForResult(intent, choice);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统图片处理
     *
     * @param uri
     */
    private void cropForAvatar(Uri uri) {
        try {
            // Sends the picked or captured image to the crop activity for a square 200x200 avatar;
            // the result always comes back as request code 3.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX , aspectY: 宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX , outputY : 裁剪图片宽高
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("scale", true);

            // Reassigned to a new file for the crop output; the photo path is no longer kept, and
            // this new path is what code 3 uploads.
            cameraImagePath = AppHelper.getBaseCachePath().concat(String.valueOf(System.currentTimeMillis()))
                    .concat(".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            // With return-data false the crop result is read from the output file, not from the
            // returned intent.
            intent.putExtra("return-data", false);
            // The request code is fixed at 3 whatever choice started the flow.
            getParentFragment().startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统图片处理
     *
     * @param uri
     */
    private void cropForBackground(Uri uri) {
        try {
            // Crops to a 3:2 ratio at 300x200, the same size decodeSampledBitmap targets; the
            // result comes back as request code 6.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX , aspectY: 宽高的比例
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            // outputX , outputY : 裁剪图片宽高
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 200);
            intent.putExtra("scale", true);
            // Always the same head.png that bindViews reads and saveBitmap writes, so each new
            // background replaces the previous one.
            cropImagePath = AppHelper.getBaseCachePath().concat("head").concat(".png");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropImagePath)));

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            // Fixed request code 6, handled in getResultData by decoding and saving the
            // background.
            getParentFragment().startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按 300x200 的目标尺寸采样解码图片
     *
     * @param path
     * @return
     */
    private Bitmap decodeSampledBitmap(String path) {
        // The first pass reads only the dimensions; the second decodes the pixels with the chosen
        // sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        // Ratios are truncated toward zero: a 1200x800 image gives 4 and 4, so inSampleSize 4
        // yields 300x200; 900x200 gives width 3 over height 1, so 3 is chosen.
        int heightRatio = (int) (opts.outHeight / 200f);
        int widthRatio = (int) (opts.outWidth / 300f);
        // Images no larger than 300x200 in both directions decode at full size; an unreadable file
        // reports -1 for both sizes, the ratios truncate to 0, and the decode below returns null.
        if (heightRatio <= 0 && widthRatio <= 0) {
            opts.inSampleSize = 1;
        } else if (heightRatio > widthRatio) {
            opts.inSampleSize = heightRatio;
        } else {
            opts.inSampleSize = widthRatio;
        }

        // BitmapFactory rounds inSampleSize down to a power of two, so a chosen value of 3
        // actually samples by 2.
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }

    public void saveBitmap(Bitmap bitmap)
    {
        // A null bitmap writes nothing, leaving any existing head.png in place.
        if(!Helper.isNull(bitmap))
        {
            File f = new File(AppHelper.getBaseCachePath()+"head.png");
            try
            {
                f.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            FileOutputStream fOut = null;
            try
            {
                fOut = new FileOutputStream(f);
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try
            {
                fOut.flush();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            try
            {
                fOut.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

    }
    /**
     * 显示上传进度
     */
    private void showUploadProgress() {
        // The returned dialog is kept so the upload listener can close it through dismissProgress.
        progressDialog = ProgressDialog.show(getActivity(), "头像上传", "上传中…");
    }

    /**
     * 关闭进度框
     */
    private void dismissProgress() {
        // Only a dialog that is currently showing is dismissed and cleared; any other stays
        // referenced.
        if (Helper.isNotNull(progressDialog) && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 请求服务器上传头像
     *
     * @param selectedUrl
     */
    private void uploadAvatar(String selectedUrl) {
        // The user's forum id and its signature are wrapped into a small JSON object.
        String json = String.format("{\"BbsId\":\"%s\",\"BbsIdSignature\":\"%s\"}", CurrentUser.getInstance().getBbsid(),
                CurrentUser.getInstance().getBbsidsignature());
        HashMap params = new HashMap<>();
        // The JSON is Base64-encoded and sent with the literal prefix in the "par" form field.
        params.put("par", "XXx" + EncryptHelper.encodeByBase64(json));

        HashMap<String, File> files = new HashMap<>();
        files.put("Avatar", new File(selectedUrl));

        // A multipart request with the image under "Avatar" and the user-agent header supplied by
        // RequestHelper.
        RequestEntity requestEntity = new RequestEntity.Builder().setUrl("http://ucenter.example/api/edithead")
                .setRequestHeader(RequestHelper.getUserAgent1()).setFilesMap(files).setRequestParamsMap(params)
                .getRequestEntity();
        // The listener receives the local path along with the fragment, so it can work with the
        // uploaded image once the reply arrives.
        RequestHelper.upload(requestEntity, new AvatarUploadListener(this,selectedUrl));
    }

    private void requestSubscribeIndex() {
        HashMap<String, String> params = new HashMap<>();
        params.put("a", "SubscribeIndex");
        params.put("m", "subscribe");
        get("http://appassistantapi.example/index.php?isdrivers=1", params, 1054);
    }

    /**
     * Field initializers run at construction, so this listener already exists when bindViews
     * attaches it to the menu entries.
     */
    private View.OnClickListener clickListener = new UserBlockMenuClickListener(this);
}
