/*
 * Shows one gift pack. onCreate reads the pack id and title from the arguments, and onViewCreated
 * binds the views and requests the detail. onResponseSuccess then routes each reply by its request
 * tag (10001 detail, 1023 claim, 1024 tao list, 1025 reserve), either to binding or to a popup.
 * Every popup reuses one Dialog, and showDialog swaps its layout by a type code. Handler runnables
 * drive a one-second countdown and a list refresh and are removed in onDestroyView and onDestroy.
 * The static methods at the end let code outside the class read and change private state and start
 * requests.
 */
package com.bradavia.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.adapter.ForumGiftTaoAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.CommonGiftEntity;
import com.bradavia.android.entity.response.DataGiftEntity;
import com.bradavia.android.entity.response.ForumGiftTaoEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.ButtonClickListener;
import unnamed.EmailCheckClickListener;
import unnamed.DismissClickListener;
import unnamed.GiftDetailRefreshRunnable;
import unnamed.CountdownRunnable;

/**
 * 礼包详情
 */
public class GiftDetailFragment extends BaseFragment
{
    /**
     * Read from the "GiftId" argument. It is sent as packid with every request and is built into
     * shareUrl.
     */
    private int giftId;
    private String title = "";
    /**
     * Built once in onCreate from giftId and handed to the share screen together with giftTitle.
     */
    private String shareUrl;
    private String softDownloadUrl;
    private String giftTitle;
    private String downloadUrl;


    /**
     * Countdown parts written by buildCountdownText and reachable through the static get/set pairs
     * below. They are Long objects, so they stay null until a running pack has been bound.
     */
    private Long remainDays;
    private Long remainHours;
    private Long remainMinutes;
    private Long remainSeconds;

    /**
     * 倒计时使用handler来以1s为间隔来刷新时间数据
     */
    Handler countdownHandler = new Handler();
    /**
     * Posted one second after a running pack is bound. It is removed from both the handler and
     * statusText when the view or fragment is destroyed.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);

    /**
     * While false, opening the tao list dialog posts refreshRunnable after one second. This class
     * only reads it.
     */
    public boolean autoRefreshEnabled = false;
    /**
     * Cleared when a tao list reply has no data and a HintMessage result code. This class only
     * writes it.
     */
    public boolean hintEnabled = true;
    /**
     * Last time status from the detail reply. The codes are listed where bindGiftData reads it.
     */
    public int timeStatus;


    private RoundAngleImageView giftImage;
    private TextView useBeansText;
    private TextView remainText;
    private TextView statusText;
    private TextView titleText;
    private TextView actionText;
    private LinearLayout descContainer;
    private TextView ruleText;
    private Button statusButton;
    private RelativeLayout headerLayout;
    private RoundAngleImageView appIcon;
    private TextView appNameText;
    private TextView appSizeText;
    private TextView developerText;
    private Button extraButton;


    /**
     * One Dialog shared by all popups. showDialog creates it on first use, and each call replaces
     * its content view, so only one popup is shown at a time.
     */
    private Dialog dialog = null;
    private TextView dialogHintText;
    private TextView dialogCloseText;
    /**
     * Changed and read only through the static accessors at the end of the class.
     */
    private int pendingCount = 0;

    private List<ForumGiftTaoEntity> taoEntities;
    private ListView taoListView;
    private ForumGiftTaoAdapter taoAdapter;


    // refresh
    public Handler refreshHandler = new Handler();
    /**
     * Posted by the tao list dialog when autoRefreshEnabled is false. It is removed in onDestroy.
     */
    public Runnable refreshRunnable = new GiftDetailRefreshRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The arguments must be present, because getInt is called on them without a check.
        Bundle bundle = getArguments();
        giftId = bundle.getInt("GiftId");

        shareUrl = "http://m.giftportal.example/packdetailapp-"+giftId+".shtm";
        title = bundle.getString("Title");
        // A null or empty "Title" falls back to the default title resource. The detail activity
        // may not be attached yet, so both branches check it before use.
        if ("".equals(title) || !Helper.isNotNull(title)){
            if (Helper.isNotNull(getDetailActivity())){
                getDetailActivity().setDetailTitle(R.string.title_fragment_gift_detail);
            }
        }else{
            if (Helper.isNotNull(getDetailActivity())){
                getDetailActivity().setDetailTitle(title);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_gift_detail, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        bindViews(view);

        /** 请求统计 **/
        ProjectHelper.sendUMengEvent(getActivity(), "001", "礼包详情");

        // The views must be bound before the request is sent, because its reply writes straight
        // into them.
        requestDetail();

    }

    private void bindViews(View view){
        giftImage = (RoundAngleImageView) view.findViewById(R.id.giftImage);
        useBeansText = (TextView) view.findViewById(R.id.useBeansText);
        remainText = (TextView) view.findViewById(R.id.remainText);
        statusText = (TextView) view.findViewById(R.id.statusText);
        titleText = (TextView) view.findViewById(R.id.titleText);
        actionText = (TextView) view.findViewById(R.id.actionText);
        descContainer = (LinearLayout) view.findViewById(R.id.descContainer);
        ruleText = (TextView) view.findViewById(R.id.ruleText);
        statusButton = (Button) view.findViewById(R.id.statusButton);
        headerLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        // An alpha of 39 on the 0–255 scale leaves the header background about 15% opaque.
        headerLayout.getBackground().setAlpha(39);//0~255数值越小越透明
        // The layout it shares with gift.GiftDetailFragment holds that screen's tab pages, unused here.
        view.findViewById(R.id.indicator_pager).setVisibility(View.GONE);
        appIcon = (RoundAngleImageView) view.findViewById(R.id.appIcon);
        appNameText = (TextView) view.findViewById(R.id.appNameText);
        appSizeText = (TextView) view.findViewById(R.id.appSizeText);
        developerText = (TextView) view.findViewById(R.id.developerText);
        extraButton = (Button) view.findViewById(R.id.extraButton);

        // All three views share one listener, which has to tell them apart by the clicked view.
        actionText.setOnClickListener(clickListener);
        statusButton.setOnClickListener(clickListener);
        extraButton.setOnClickListener(clickListener);
    }

    // 绑定数据
    private void bindGiftData(DataGiftEntity dataGiftEntity){
        // A pack id of 0 opens the type 8 notice, which cannot be cancelled, and no other field is
        // bound.
        if (dataGiftEntity.getPackid() == 0){
            showDialog(8,"此礼包不在本客户端发售范围，请到领取的渠道查看");
        }else{
            // A non-empty title in the reply replaces the argument title on the screen.
            if (Helper.isNotNull(dataGiftEntity.getTitle()) && Helper.isNotEmpty(dataGiftEntity.getTitle())){
                title = dataGiftEntity.getTitle();
                getDetailActivity().setDetailTitle(title);
            }




            softDownloadUrl = dataGiftEntity.getSoftDownlod();
            ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_loading_small);
            ProjectApplication.getsFinalBitmap().display(giftImage, dataGiftEntity.getImageUrl());

            if (Helper.isNotNull(dataGiftEntity.getUseGaoBeans()) && Helper.isNotEmpty(dataGiftEntity.getUseGaoBeans())){
                String useBean = "消耗搞豆：" + dataGiftEntity.getUseGaoBeans();
                if (Helper.isNotNull(useBean)){
                    useBeansText.setText(ProjectHelper.textStylesBlue(getActivity(),useBean,5));
                }
            }
            // The percentage is checked only for null. Its value is put between the label and a
            // "%" sign.
            if (Helper.isNotNull(dataGiftEntity.getRemainPercentage())){
                String remarkText = "剩余情况：" + dataGiftEntity.getRemainPercentage() + "%";
                remainText.setText(ProjectHelper.textStylesBlue(getActivity(),remarkText,5));
            }

            // timeStatus: 1 进行中（倒计时）, -1 未开启, -2 可淘号, -3 已结束
            timeStatus = dataGiftEntity.getTimeStatus();
            String giftStatus = "";
            if (timeStatus == 1){
                giftStatus = buildCountdownText(dataGiftEntity);
                statusButton.setBackgroundResource(R.drawable.dw_green);
                statusButton.setText(R.string.info_collected);
                // Pending ticks are removed from both the handler and the status view before one
                // is posted. Binding again, for example after globalReload, then still leaves a
                // single one-second tick.
                countdownHandler.removeCallbacks(countdownRunnable);
                statusText.removeCallbacks(countdownRunnable);
                countdownHandler.postDelayed(countdownRunnable,1000);
            }else if (timeStatus == -1){
                giftStatus = "未开启";
                statusButton.setBackgroundResource(R.drawable.dw_yellow);
                statusButton.setText(R.string.info_order);
            }else if (timeStatus == -2){
                giftStatus = "可淘号";
                statusButton.setBackgroundResource(R.drawable.dw_blue);
                statusButton.setText(R.string.info_available);
            }else if (timeStatus == -3){
                giftStatus = "已结束";
                statusButton.setBackgroundResource(R.drawable.dw_grey);
                statusButton.setText(R.string.info_end);
            }
            statusText.setText(giftStatus);



            giftTitle = dataGiftEntity.getTitle();
            titleText.setText(giftTitle);

            String descItem = dataGiftEntity.getDescription();

            // The description is split into lines at full-width commas, enumeration commas and
            // spaces. Each separator is first turned into "<br/>", and then one piece is cut off
            // per loop pass.
            ArrayList<String> descItems = new ArrayList<String>();
            String left = "";
            String right = "";
            if (Helper.isNotNull(descItem)){
                descItem = descItem.replace("，", "<br/>");// 逗号分隔符
                descItem = descItem.replace("、", "<br/>");// 顿号分隔符
                descItem = descItem.replace(" ", "<br/>");// 空格分隔符
                dataGiftEntity.setDescription(descItem);
                // Example: "A，B C" becomes "A<br/>B<br/>C", which has 3 pieces. Pass 0 takes "A"
                // and leaves "B<br/>C". Pass 1 takes "B" and leaves "C". The last pass takes
                // whatever is left, "C". The +5 skips the five characters of "<br/>".
                for (int i = 0 ; i < dataGiftEntity.getDescription().split("<br/>").length; ++i){
                    if (i+1 == dataGiftEntity.getDescription().split("<br/>").length){
                        left = descItem;
                    }else{
                        left = descItem.substring(0,descItem.indexOf("<br/>"));
                        right = descItem.substring(left.length()+5,descItem.length());
                    }
                    descItem = right;
                    descItems.add(left);
                }
                TextView descView = null;
                for (String s : descItems){
                    descView = new TextView(getActivity());
                    descView.setPadding(0,10,0,0);
                    descView.setText(s);
                    // Lines that equal the pack title are not shown. The container is only
                    // appended to, so globalReload clears it.
                    if (!descView.getText().toString().equals(giftTitle)){
                        descContainer.addView(descView);
                    }
                }
            }

            if (Helper.isNotNull(dataGiftEntity.getRule())){
                ruleText.setText(Html.fromHtml(dataGiftEntity.getRule()));
            }

            ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.img_loading_small);
            // getRelateApps is used without a null check, so the detail reply must carry the
            // related app.
            ProjectApplication.getsFinalBitmap().display(appIcon,dataGiftEntity.getRelateApps().getIconUrl());
            appNameText.setText(dataGiftEntity.getRelateApps().getName());
            if (Helper.isNotNull(dataGiftEntity.getRelateApps().getSize()) && Helper.isNotEmpty(dataGiftEntity.getRelateApps().getSize())){
                String appSizeString = "大小:" + dataGiftEntity.getRelateApps().getSize()+"M";
                appSizeText.setText(appSizeString);
            }
            if (Helper.isNotNull(dataGiftEntity.getRelateApps().getDevelopName()) && Helper.isNotEmpty(dataGiftEntity.getRelateApps().getDevelopName())){
                String developText = "厂商:" + dataGiftEntity.getRelateApps().getDevelopName();
                developerText.setText(developText);
            }

            // Kept for outside classes, read through getDownloadUrl.
            downloadUrl = dataGiftEntity.getRelateApps().getDownloadUrl();
        }

    }

    /**
     * Formats the time from now until the entity's end time as days, hours, minutes and seconds.
     * When either date fails to parse, the difference stays 0.
     */
    private String buildRemainingTimeText(GiftRecommendRespEntity giftRecommendRespEntity){
        String remainingTime = "";
        String endTime = "";
        SimpleDateFormat simpleDateFormat = null;

        // now time
        String nowDate = "";
        simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        nowDate = simpleDateFormat.format(new Date());

        long millisecond = 0 ;
        endTime = giftRecommendRespEntity.getEndTime();

        try {
            millisecond = simpleDateFormat.parse(endTime).getTime() - simpleDateFormat.parse(nowDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long day = millisecond/1000/60/60/24;
        long hour = (millisecond/1000/60/60 - 24*day);
        long min = (millisecond/1000/60 - 60*hour - 24*day*60);
        long second =(millisecond/1000 - 60*hour - 24*day*60*60);

        remainingTime = day + "天" + hour + "小时" + min + "分" + second + "秒";
        return remainingTime;
    }


    @Override
    public boolean onResponseSuccess(int statusCode, String response, Object... args) {
        if (super.onResponseSuccess(statusCode, response, args)) {
            return true;
        }

        // args[0] is the tag passed to get: 10001, 1023, 1024 or 1025. With no args the tag is 0,
        // which matches no branch below.
        int constant = 0;
        if (args.length != 0) {
            constant = (int) args[0];
        }

        CommonGiftEntity giftEntity = JsonHelper.fromJson(response,CommonGiftEntity.class);

        // An unparseable reply shows the server error, closes the progress dialog and reports the
        // reply as not handled.
        if (Helper.isNull(giftEntity)){
            /* 服务器数据错误 */
            showServerError();
            ProgressDialogHelper.dismissProgressDialog();
            return false;
        }else{
            DataGiftEntity dataGiftEntity = giftEntity.getData();
            // A reply with no data is handled only for tags 1025 and 1024. For 1025 one of the two
            // known reserve messages opens the type 2 result dialog, and any other message shows
            // nothing. Any other tag without data ends as a server error.
            if (Helper.isNull(dataGiftEntity)
                    && constant == 1025){
                /* 数据为空 */
                if (giftEntity.getResultMessage().equals("预约成功")){
                    showDialog(2,giftEntity.getResultMessage());
                }else if (giftEntity.getResultMessage().equals("已经预约过该信息")){
                    showDialog(2,giftEntity.getResultMessage());
                }
            }else if(Helper.isNull(dataGiftEntity) && constant == 1024){
                if (giftEntity.getResultCode().equals("HintMessage")){
                    ToastHelper.showToast(giftEntity.getResultMessage());
                    hintEnabled = false;
                }
            }else if(Helper.isNull(dataGiftEntity)){
                /* 服务器错误 */
                showServerError();
                return false;
            }

            // The data may still be null here, but only for tags 1024 and 1025, and the branches
            // below check it before use.
            ProgressDialogHelper.dismissProgressDialog();

            // Tag 10001 binds the detail. Tag 1023 picks a dialog by result code. When the code is
            // none of the three known ones, the claim has succeeded and the gift key is shown.
            if (constant == 10001){
                bindGiftData(dataGiftEntity);
            }else if (constant == 1023){
                if (giftEntity.getResultCode().equals("EmailCheckMessage")){
                    showDialog(3,dataGiftEntity.getGiftKey());
                }else if (giftEntity.getResultCode().equals("NoMoney")){
                    /* 没有搞豆 */
                    showDialog(5,giftEntity.getResultMessage());
                }else if (giftEntity.getResultCode().equals("HintMessage")){
                    // An exact match on the already-claimed message opens dialog 6. Any other hint
                    // text opens dialog 7.
                    if (giftEntity.getResultMessage().equals("已经领取过该礼包")){
                        showDialog(6,giftEntity.getResultMessage());
                    }else {
                        showDialog(7,giftEntity.getResultMessage());
                    }
                }else{
                    showDialog(0, dataGiftEntity.getGiftKey());
                }


            }else if (constant == 1024){
                // A HintMessage with data shows a toast. The no-data case has already shown its
                // toast above, so the message is not shown twice.
                if (giftEntity.getResultCode().equals("HintMessage")){
                    if (Helper.isNotNull(dataGiftEntity)){
                        ToastHelper.showToast(giftEntity.getResultMessage());
                    }
                }else{
                    if (Helper.isNotNull(dataGiftEntity)){
                        if (Helper.isNull(dataGiftEntity.getTaoEntityList())){
                            ToastHelper.showToast("这么多的淘号都无法满足您，小子也无能为力啦");
                        }else{
                            taoEntities = dataGiftEntity.getTaoEntityList();
                            // From the second page on, the old adapter's rows are cleared before
                            // the adapter is replaced with one built on the new list.
                            if (mPageNum != 0){

                                taoAdapter.clearData();

                            }
                            taoAdapter = new ForumGiftTaoAdapter(getActivity(),taoEntities);

                            // The type 1 dialog attaches the adapter just built.
                            showDialog(1,null);
                        }
                    }
                }
            }

            // Both loading indicators are closed on every path that reaches this point.
            hideGlobalLoading();
            OperateHelper.dismissProgressDialog();

            return true;
        }


    }

    @Override
    public boolean onResponseError(int statusCode, String response,VolleyError error, Object... args) {
        if (super.onResponseError(statusCode, response, error, args)){
            return true;
        }

        return false;
    }


    /**
     * Tag 10001: its reply is routed to bindGiftData.
     */
    private void requestDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packid", ""+giftId);
        get("http://card.giftportal.example/app/BbsPackDetail", params, 10001);
    }

    /**
     * Tag 1023 claims the pack. Unlike the other requests, it also passes the user-agent value
     * from ProjectHelper.
     */
    private void requestGetGift() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packid", ""+giftId);
        get(ProjectHelper.getUserAgent1(), "http://card.giftportal.example/app/BbsGetPack", params, 1023);
    }
    /**
     * Tag 1024 sends the current mPageNum as pageindex. The page counter is moved only through
     * setPageNum and nextPageNum.
     */
    private void requestTaoList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packid", ""+giftId);
        params.put("pageindex", ""+mPageNum);

        get("http://card.giftportal.example/app/BbsGetTaoPack", params, 1024);
    }
    /**
     * Tag 1025 reserves the pack. Only replies without data get a dialog.
     */
    private void requestReserve() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packid", ""+giftId);
        get("http://card.giftportal.example/app/BbsReservePack", params, 1025);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_gift_detail,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Opens the share screen with the bound pack title and the URL built in onCreate.
            // giftTitle is null until the detail has been bound.
            case R.id.menu_share:

                /* 分享 */
                Intent share = new Intent(getActivity(), ShareActivity.class);
                share.putExtra("KEY_SHARE_TITLE", giftTitle);
                share.putExtra("KEY_SHARE_URL", shareUrl);
                share.putExtra("KEY_SHARE_IS_TASK", false);
                startActivity(share);
                /** 请求统计 **/
                ProjectHelper.sendUMengEvent(getActivity(), "001", "礼包分享");

                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        requestDetail();
        descContainer.removeAllViews();
    }

    /**
     * Field initialisers run when the fragment is constructed, so the listener exists before
     * bindViews and showDialog attach it.
     */
    View.OnClickListener clickListener = new ButtonClickListener(GiftDetailFragment.this);

    /**
     * Formatting now and parsing it back drops the milliseconds, so the difference is in whole
     * seconds. Example: 90,061,000 ms gives 1 day, then 25−24 = 1 hour, 1501−60−1440 = 1 minute
     * and 90061−60−3600−86400 = 1 second. An end time in the past gives negative parts. A parse
     * failure gives all zeros.
     */
    private String buildCountdownText(
            DataGiftEntity dataGiftEntity) {
        String remainingTime = "";
        String endTime = "";
        SimpleDateFormat simpleDateFormat = null;

        // now time
        String nowDate = "";
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        nowDate = simpleDateFormat.format(new Date());

        long millisecond = 0;
        endTime = dataGiftEntity.getEndtime();

        try {
            millisecond = simpleDateFormat.parse(endTime).getTime()
                    - simpleDateFormat.parse(nowDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        remainDays = millisecond / 1000 / 60 / 60 / 24;
        remainHours = (millisecond / 1000 / 60 / 60 - 24 * remainDays);
        remainMinutes = (millisecond / 1000 / 60 - 60 * remainHours - 24 * remainDays * 60);
        remainSeconds = (millisecond / 1000 - 60 * remainMinutes - 60 * 60 * remainHours - 24 * remainDays * 60 * 60);

        remainingTime = remainDays + "天" + remainHours + "小时" + remainMinutes + "分"
                + remainSeconds + "秒";
        return remainingTime;
    }

    /**
     * Type codes: 0 gift key, 1 tao list, 2 reserve result, 3 email check, 4 continue claiming, 5
     * not enough beans, 6 already claimed, 7 other claim hint, 8 pack not available.
     */
    private void showDialog(int type,String msg){

        if (Helper.isNull(dialog)){
            dialog = new Dialog(getActivity(),R.style.dialog_style);
        }
        // The dialog is reset to cancellable each time, which undoes the non-cancellable flag left
        // by a type 8 dialog.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        Display disPlay = getActivity().getWindowManager().getDefaultDisplay();


        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px display.
        params.width = (int) (disPlay.getWidth()*0.8);
        params.gravity = Gravity.CENTER_HORIZONTAL;


        switch (type){
            case 0: // 礼包码
                dialog.setContentView(R.layout.dialog_gift_welfare);
                TextView keyText = (TextView) dialog.findViewById(R.id.keyText);
                Button copyButton = (Button) dialog.findViewById(R.id.copyButton);
                keyText.setText("礼包码："+msg);
                // The key is shown even when it is null, but it is copied to the clipboard only
                // when it is present.
                if (Helper.isNotNull(msg)){
                    AppHelper.copyToClipboard(getActivity(),msg);
                }
                copyButton.setOnClickListener(clickListener);
                dialog.show();
                break;
            case 1: // 淘号列表
                dialog.setContentView(R.layout.dialog_gift_tao);
                taoListView = (ListView) dialog.findViewById(R.id.taoListView);
                taoListView.setAdapter(taoAdapter);
                dialogCloseText = (TextView) dialog.findViewById(R.id.taoCloseText);
                dialogHintText = (TextView) dialog.findViewById(R.id.taoHintText);
                // The adapter is attached again, and a change is signalled, only when a later page
                // is shown.
                if ( mPageNum > 0){
                    taoListView.setAdapter(taoAdapter);
                    taoAdapter.notifyDataSetChanged();
                }
                dialog.show();

                if (!autoRefreshEnabled){
                    refreshHandler.postDelayed(refreshRunnable, 1000);
                }
                dialogCloseText.setOnClickListener(clickListener);
                break;
            case 2: // 预约结果
                dialog.setContentView(R.layout.dialog_gift_reserve_success);// 用XML的ID找到对应布局文件
                TextView reserveTitleText = (TextView) dialog.findViewById(R.id.reserveTitleText);
                TextView reserveContentText = (TextView) dialog.findViewById(R.id.reserveContentText);

                // msg must be non-null here. Any text other than the exact success message shows
                // the "already reserved" strings.
                if (msg.equals("预约成功")){
                    reserveTitleText.setText(msg);
                    reserveContentText.setText(R.string.info_gift_reserve_content);
                }else{
                    reserveTitleText.setText(R.string.info_gift_reserve_title1);
                    reserveContentText.setText(R.string.info_gift_reserve_content1);
                }


                Button closeButton = (Button) dialog.findViewById(R.id.confirmButton);
                closeButton.setText(R.string.close);
                closeButton.setOnClickListener(clickListener);

                dialog.show();
                break;
            case 3: // 邮箱验证
                showCustomDialog(type,"");
                break;
            case 4: // 继续领取
                showCustomDialog(type,"");
                break;
            case 5: // 搞豆不足
                dialog.setContentView(R.layout.dialog_gift_reserve_success);// 用XML的ID找到对应布局文件
                TextView beansHintText = (TextView) dialog.findViewById(R.id.reserveTitleText);
                TextView beansReserveText = (TextView) dialog.findViewById(R.id.reserveContentText);
                beansHintText.setText("搞豆不足");
                beansReserveText.setText(msg);
                Button beansCloseButton = (Button) dialog.findViewById(R.id.confirmButton);
                // The close button is hidden, so the dialog can only be dismissed by cancelling
                // it.
                beansCloseButton.setVisibility(View.GONE);

                dialog.show();

                break;
            case 6: // 已经领取过该礼包
                dialog.setContentView(R.layout.dialog_gift_reserve_success);// 用XML的ID找到对应布局文件
                TextView selfHintText = (TextView) dialog.findViewById(R.id.reserveTitleText);
                TextView selfReserveText = (TextView) dialog.findViewById(R.id.reserveContentText);
                selfHintText.setText(R.string.info_gift_get_title);
                selfReserveText.setText(R.string.info_gift_get_content);
                Button selfCloseButton = (Button) dialog.findViewById(R.id.confirmButton);
                selfCloseButton.setText(R.string.close);
                selfCloseButton.setOnClickListener(clickListener);

                dialog.show();
                break;
            case 7: // 其他领取提示
                // Shows the custom layout's type 5, which has a hint title, the server message and
                // no button. This is not the type 5 of this method.
                showCustomDialog(5,msg);
                break;
            case 8: // 礼包不可用
                showCustomDialog(8,msg);
                break;
        }
    }

    /**
     * Expects dialog to exist already. Only showDialog calls it, and showDialog creates the dialog
     * first.
     */
    private void showCustomDialog(int type,String msg){
        dialog.setContentView(R.layout.dialog_gift_reserve_success);
        TextView hintTextCustom = (TextView) dialog.findViewById(R.id.reserveTitleText);
        TextView contentTextCustom = (TextView) dialog.findViewById(R.id.reserveContentText);
        Button buttonCustom = (Button) dialog.findViewById(R.id.confirmButton);
        if (type == 3){
            hintTextCustom.setText(getActivity().getResources().getString(R.string.info_gift_email_title));
            contentTextCustom.setText(getActivity().getResources().getString(R.string.info_gift_email));
            buttonCustom.setText(getActivity().getResources().getString(R.string.action_email_go));
            buttonCustom.setOnClickListener(new EmailCheckClickListener(GiftDetailFragment.this));
        }else if (type == 4){
            hintTextCustom.setText(getActivity().getResources().getString(R.string.info_gift_continue_title));
            contentTextCustom.setText(getActivity().getResources().getString(R.string.info_gift_continue));
            buttonCustom.setText(getActivity().getResources().getString(R.string.action_continue_get));
            buttonCustom.setOnClickListener(clickListener);
        }else if (type == 5){
            // Uses the same title string as the email check dialog, with the message as its body.
            hintTextCustom.setText(getActivity().getResources().getString(R.string.info_gift_email_title));
            contentTextCustom.setText(msg);
            buttonCustom.setVisibility(View.GONE);
        }else if (type == 8){
            // Type 8 can be closed only through its button until the next showDialog makes the
            // dialog cancellable again.
            dialog.setCancelable(false);
            hintTextCustom.setText("温馨提示");
            contentTextCustom.setText(msg);
            buttonCustom.setText("知道了");
            buttonCustom.setOnClickListener(new DismissClickListener(GiftDetailFragment.this));
        }


        dialog.show();
    }

    @Override
    public void onDestroyView(){
        // Ticks queued on the status view are removed before its views are released.
        statusText.removeCallbacks(countdownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Both runnables are removed from their handlers, so none runs against the fragment after
        // it is destroyed.
        refreshHandler.removeCallbacks(refreshRunnable);
        countdownHandler.removeCallbacks(countdownRunnable);

    }


    /**
     * Static accessors that let code outside the class read and change private state. Each setter
     * returns the value it stored.
     */
    public static int setPageNum(GiftDetailFragment fragment, int value) {
        fragment.mPageNum = value;
        return fragment.mPageNum;
    }

    public static Long setRemainMinutes(GiftDetailFragment fragment, Long value) {
        fragment.remainMinutes = value;
        return value;
    }

    public static void invokeRequestGift(GiftDetailFragment fragment) {
        fragment.requestGetGift();
    }

    public static void showDialogFor(GiftDetailFragment fragment, int type, String msg) {
        fragment.showDialog(type,msg);
    }

    public static int setPendingCount(GiftDetailFragment fragment, int value) {
        fragment.pendingCount = value;
        return fragment.pendingCount;
    }

    public static Long setRemainSeconds(GiftDetailFragment fragment, Long value) {
        fragment.remainSeconds = value;
        return value;
    }

    public static void invokeRequestReserve(GiftDetailFragment fragment) {
        fragment.requestReserve();
    }

    public static int getPendingCount(GiftDetailFragment fragment) {
        return fragment.pendingCount;
    }

    public static Long setRemainHours(GiftDetailFragment fragment, Long value) {
        fragment.remainHours = value;
        return value;
    }

    public static Long setRemainDays(GiftDetailFragment fragment, Long value) {
        fragment.remainDays = value;
        return value;
    }

    public static void invokeRequestTaoList(GiftDetailFragment fragment) {
        fragment.requestTaoList();
    }

    /**
     * Returns the page number from before the increment, so 0 is returned while mPageNum becomes
     * 1.
     */
    public static int nextPageNum(GiftDetailFragment fragment) {
        return fragment.mPageNum++;
    }

    public static String getDownloadUrl(GiftDetailFragment fragment) {
        return fragment.downloadUrl;
    }

    public static Dialog getDialog(GiftDetailFragment fragment) {
        return fragment.dialog;
    }

    public static TextView getDialogHintText(GiftDetailFragment fragment) {
        return fragment.dialogHintText;
    }

    public static TextView getDialogCloseText(GiftDetailFragment fragment) {
        return fragment.dialogCloseText;
    }

    /**
     * Returns the count from before the decrement.
     */
    public static int decrementPendingCount(GiftDetailFragment fragment) {
        return fragment.pendingCount--;
    }

    public static Long getRemainSeconds(GiftDetailFragment fragment) {
        return fragment.remainSeconds;
    }

    public static Long getRemainMinutes(GiftDetailFragment fragment) {
        return fragment.remainMinutes;
    }

    public static Long getRemainHours(GiftDetailFragment fragment) {
        return fragment.remainHours;
    }

    public static Long getRemainDays(GiftDetailFragment fragment) {
        return fragment.remainDays;
    }

    public static TextView getStatusText(GiftDetailFragment fragment) {
        return fragment.statusText;
    }
}
