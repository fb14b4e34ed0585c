/*
 * Shows one gift pack's detail screen and handles the user's actions on it. On view creation it
 * binds the widgets, builds a three-tab pager of child fragments and requests the detail.
 * onResponseSuccess then dispatches on the request code carried in params (10001 detail, 1023
 * receive, 1024 tao list, 1025 reserve): it either fills the views or shows one shared Dialog
 * whose content view is replaced each time. The countdown parts are computed once from the end
 * time; countdownRunnable then advances them while timeStatus is 1. The listener and runnable
 * classes reach private state (dialog, cooldown counter, page number, countdown values and views)
 * only through the static accessors at the end.
 */
package com.bradavia.android.fragment.gift;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.adapter.ForumGiftTaoAdapter;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.CommonGiftEntity;
import com.bradavia.android.entity.response.DataGiftEntity;
import com.bradavia.android.entity.response.ForumGiftTaoEntity;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.BounceBackViewPager;
import com.bradavia.android.widget.RoundAngleImageView;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ProgressDialogHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.GiftDetailClickListener;
import unnamed.GiftDetailEmailTipClickListener;
import unnamed.GiftDetailCloseClickListener;
import unnamed.GiftDetailCooldownRunnable;
import unnamed.GiftDetailCountdownRunnable;

public class GiftDetailFragment extends BaseFragment {

    /**
     * Raw percentage string from the detail response, set only when the server sends one;
     * bindGiftData parses it as a number to size the progress fill.
     */
    String remainPercentage;
    /**
     * Stays "0" unless the detail carries a product id; onPause sends it in the analytics event
     * argument either way.
     */
    private String productId = "0";
    private List<ForumGiftTaoEntity> taoEntities;
    private ForumGiftTaoAdapter taoAdapter;
    /**
     * One Dialog, created lazily by showDialog and reused for every dialog type; each showDialog
     * call replaces its content view, and onDestroy dismisses it if it is showing.
     */
    private Dialog dialog = null;
    private LinearLayout statusLayout;
    private TextView statusText;
    private RoundAngleImageView coverImage;
    private TextView titleText;
    private TextView useBeansText;
    private View progressBar;
    private View progressFill;
    private TextView percentageText;
    private TextView ruleText;
    private int retryCount = 0;
    private LinearLayout infoLayout;
    private RoundAngleImageView thumbImage;
    private TextView itemNameText;
    private TextView itemPriceText;
    private TextView dialogLeftText;
    private TextView dialogRightText;
    private TextView itemStockText;
    private Button actionButton;
    private String emptyText = "";
    private LinearLayout countdownLayout;
    private TextView dayText;
    private TextView minuteText;
    private TextView hourText;
    private TextView secondText;
    /**
     * Boxed and null until startCountdown runs; countdownRunnable reads and rewrites them through
     * getDays/setDays and the matching accessors.
     */
    private Long countdownDays;
    private Long countdownHours;
    private Long countdownMinutes;
    private Long countdownSeconds;
    // 列表显示标志
    public boolean isListShown = false;
    /**
     * Starts true and is cleared only when a tao request (1024) comes back with no data and a
     * "HintMessage" result code.
     */
    public boolean showHintMessages = true;
    /**
     * One listener shared by the rule text, status layout, mid ad image, action button and several
     * dialog buttons, so it must tell them apart by view.
     */
    public View.OnClickListener mOnClick = new GiftDetailClickListener(this);
    public Handler listHandler = new Handler();
    /**
     * Posted one second after the tao dialog is shown, unless isListShown is already set; onPause
     * removes it.
     */
    public Runnable listRunnable = new GiftDetailCooldownRunnable(this);
    public Handler countdownHandler = new Handler();
    /**
     * Posted one second after binding, only when timeStatus is 1. onPause removes it and onResume
     * posts it again under the same condition.
     */
    public Runnable countdownRunnable = new GiftDetailCountdownRunnable(this);
    private String downloadUrl;
    private int giftId;
    private String giftTitle;
    private ListView taoListView;
    private RelativeLayout midAdLayout;
    public RecommendEntity midAd;
    private ImageView midAdImage;
    private String requestKey;
    /**
     * Activity state from the detail response. 1 is running (countdown shown), -1 ended, -2
     * preview and -3 invalid. It stays 0 until a detail is bound, so onResume and onPause leave
     * the countdown alone before then.
     */
    public int timeStatus;
    private String shareUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = this.getArguments();
        // Requires arguments to be present; a missing "GiftId" reads as 0 and is sent as packid=0
        // in every request.
        giftId = mBundle.getInt("GiftId");
        // Share link built from the gift id; only the share menu item uses it.
        shareUrl = "http://m.gamegift.example/packdetailapp-" + String.valueOf(giftId) + ".shtm";
        // The title is set only when the host is a detail activity.
        if (Helper.isNotNull(getDetailActivity())) {
            getDetailActivity().setDetailTitle(R.string.title_gift_detail);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gift_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before the request goes out, because the response writes
        // straight into them.
        bindViews(view);
        requestDetail();
    }

    private void bindViews(View view) {
        statusLayout = (LinearLayout) view.findViewById(R.id.layout_gift_status);
        statusText = (TextView) view.findViewById(R.id.txt_gift_status);
        progressFill = (View) view.findViewById(R.id.view_gift_culmulate_fill);
        progressBar = (View) view.findViewById(R.id.view_gift_culmulate_bar);
        coverImage = (RoundAngleImageView) view.findViewById(R.id.img_cover);
        useBeansText = (TextView) view.findViewById(R.id.txt_gift_use_beans);
        percentageText = (TextView) view.findViewById(R.id.txt_gift_culmulate);
        titleText = (TextView) view.findViewById(R.id.txt_gift_name);
        ruleText = (TextView) view.findViewById(R.id.txt_gift_rule);
        infoLayout = (LinearLayout) view.findViewById(R.id.mid_ad_info);
        midAdImage = (ImageView) view.findViewById(R.id.img_mid_ad_image);
        midAdLayout = (RelativeLayout) view.findViewById(R.id.layout_mid_ad);
        thumbImage = (RoundAngleImageView) view.findViewById(R.id.img_product_thumb);
        itemNameText = (TextView) view.findViewById(R.id.txt_product_name);
        itemPriceText = (TextView) view.findViewById(R.id.txt_product_price);
        itemStockText = (TextView) view.findViewById(R.id.txt_product_stock);
        actionButton = (Button) view.findViewById(R.id.btn_product_action);
        countdownLayout = (LinearLayout) view.findViewById(R.id.layout_countdown);
        dayText = (TextView) view.findViewById(R.id.txt_countdown_day);
        minuteText = (TextView) view.findViewById(R.id.txt_countdown_minute);
        hourText = (TextView) view.findViewById(R.id.txt_countdown_hour);
        secondText = (TextView) view.findViewById(R.id.txt_countdown_second);
        // Runs after onCreate has set giftId, which the child pages receive in their arguments.
        setupPager(view);
        ruleText.setOnClickListener(mOnClick);
        statusLayout.setOnClickListener(mOnClick);
        midAdImage.setOnClickListener(mOnClick);
        actionButton.setOnClickListener(mOnClick);


    }

    private void bindGiftData(DataGiftEntity dataGiftEntity) {

        // A packid of 0 means the pack is not sold in this client. The notice (type 8) cannot be
        // cancelled, and nothing else is bound, so productId stays "0" and timeStatus stays 0.
        if (dataGiftEntity.getPackid() == 0) {
            showDialog(8, "此礼包不在本客户端发售范围，请到领取的渠道查看");
        } else {
            if (Helper.isNotNull(dataGiftEntity.getProductId())) {
                productId = String.valueOf(dataGiftEntity.getProductId());
            }
            giftTitle = dataGiftEntity.getTitle();
            titleText.setText(giftTitle);
            downloadUrl = dataGiftEntity.getSoftDownlod();
            // The loader's placeholder is a shared setting, so it is set just before each display
            // call; the mid ad further down sets a different one.
            ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.ic_placeholder_gift);
            ProjectApplication.getsFinalBitmap().display(coverImage, dataGiftEntity.getImageUrl());

            if (Helper.isNotNull(dataGiftEntity.getUseGaoBeans()) && Helper.isNotEmpty(dataGiftEntity.getUseGaoBeans())) {
                String beansText = "消耗搞豆：" + dataGiftEntity.getUseGaoBeans();
                if (Helper.isNotNull(beansText)) {
                    // The red style starts at index 5, the length of the five-character prefix, so
                    // only the bean count is highlighted.
                    useBeansText.setText(ProjectHelper.textStylesRED(beansText, 5, beansText.length()));
                }
            }

            if (Helper.isNotNull(dataGiftEntity.getRemainPercentage())) {
                remainPercentage = dataGiftEntity.getRemainPercentage();
                percentageText.setText(remainPercentage + "%");
            }
            WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // progress bar is 1/3 of the screen width
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            para.width = windowManager.getDefaultDisplay().getWidth() / 3;
            progressBar.setLayoutParams(para);
            RelativeLayout.LayoutParams paraFill = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The fill is the bar width scaled by the remaining percentage, and the integer
            // division by 3 happens first. Example: a 1080-pixel screen gives a 360-pixel bar, and
            // "25" gives 360 × 0.25 = 90 pixels. remainPercentage, when present, must parse as a number here.
            paraFill.width = (int) ((windowManager.getDefaultDisplay().getWidth() / 3 * ((Helper.isNotNull(remainPercentage) ? Double.parseDouble(remainPercentage) : 0) * 0.01)));
            progressFill.setLayoutParams(paraFill);
            // 活动状态
            timeStatus = dataGiftEntity.getTimeStatus();
            // Only status 1 computes the countdown, schedules the first tick and shows the
            // countdown layout. -3 also changes the background. Any unlisted value leaves the
            // status text as the layout had it.
            if (timeStatus == 1) {
                startCountdown(dataGiftEntity);
                statusText.setText(R.string.gift_status_going);
                countdownHandler.postDelayed(countdownRunnable, 1000);
                countdownLayout.setVisibility(View.VISIBLE);
            } else if (timeStatus == -1) {
                statusText.setText(R.string.gift_status_ended);
            } else if (timeStatus == -2) {
                statusText.setText(R.string.gift_status_preview);
            } else if (timeStatus == -3) {
                statusText.setText(R.string.gift_status_invalid);
                statusLayout.setBackgroundResource(R.drawable.bg_status_invalid);
            }
            // 中部广告图
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    0);
            // The mid ad spans the screen width with a height of 22% of it; for example, 1080
            // pixels gives 1080 × 0.22 = 237.6, cast down to 237.
            layoutParams.width = windowManager.getDefaultDisplay().getWidth();
            layoutParams.height = (int) (layoutParams.width * 0.22);
            midAdImage.setLayoutParams(layoutParams);
            if (Helper.isNotNull(dataGiftEntity.getMidAd()) || Helper.isNotEmpty(dataGiftEntity.getMidAd())) {
                // Kept in a public field; clicks on the image go to mOnClick.
                midAd = dataGiftEntity.getMidAd();
                ProjectApplication.getsFinalBitmap().configLoadingImage(R.drawable.ic_placeholder);
                ProjectApplication.getsFinalBitmap().display(midAdImage,
                        midAd.getRecommendUrl());

                midAdImage.setVisibility(View.VISIBLE);
            } else {
                midAdImage.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onResponseSuccess(int requestType, String data, Object... params) {
        // When the base class reports it has handled the response, nothing here runs.
        if (super.onResponseSuccess(requestType, data, params)) return true;
        // The dispatch uses the code passed as the first extra param, not requestType; with no
        // params it is 0, which matches no branch below.
        int mRequestType = params.length != 0 ? (Integer) params[0] : 0;
        CommonGiftEntity mEntityGift = JsonHelper.fromJson(data, CommonGiftEntity.class);
        // A body that does not parse is treated as a server error, and the progress dialog is
        // closed here because the later dismiss is skipped.
        if (Helper.isNull(mEntityGift)) {
            showServerError();
            ProgressDialogHelper.dismissProgressDialog();
            return false;
        }

        DataGiftEntity entityGift = mEntityGift.getData();
        // Null data is expected only for reserve (1025) and tao (1024) replies, which go on to the
        // code below. For any other code, including 1023 and 10001, null data ends here as a
        // server error, so the later branches for those codes always have non-null data.
        if (Helper.isNull(entityGift)) {
            // For a reservation, both "0" and "HadAppoint" show the type 2 dialog, which chooses
            // its text by comparing the message; other result codes show nothing.
            if (mRequestType == 1025) {
                if (mEntityGift.getResultCode().equals("0")) {
                    showDialog(2, mEntityGift.getResultMessage());
                } else if (mEntityGift.getResultCode().equals("HadAppoint")) {
                    showDialog(2, mEntityGift.getResultMessage());
                }
            } else if (mRequestType == 1024) {
                if (mEntityGift.getResultCode().equals("HintMessage")) {
                    ToastHelper.showToast(mEntityGift.getResultMessage());
                    showHintMessages = false;
                }
            } else {
                showServerError();
                return false;
            }
        }
        ProgressDialogHelper.dismissProgressDialog();
        // The detail is bound only while the fragment is attached, because bindGiftData asks the
        // activity for the window service.
        if (mRequestType == 10001) {
            if (Helper.isNotNull(getActivity())) {
                bindGiftData(entityGift);
            }
        } else if (mRequestType == 1023) {
            // Receive results map to dialog types: email check to 3, insufficient beans to 5, a
            // hint to 6 when its message is the exact "already received" text and to 7 otherwise.
            // Any other code counts as success and shows type 0 with the gift key.
            if (mEntityGift.getResultCode().equals("EmailCheckMessage")) {
                showDialog(3, entityGift.getGiftKey());
            } else if (mEntityGift.getResultCode().equals("NoMoney")) {
                showDialog(5, mEntityGift.getResultMessage());
            } else if (mEntityGift.getResultCode().equals("HintMessage")) {
                if (mEntityGift.getResultMessage().equals("已经领取过该礼包")) {
                    showDialog(6, mEntityGift.getResultMessage());
                } else {
                    showDialog(7, mEntityGift.getResultMessage());
                }

            } else {
                showDialog(0, entityGift.getGiftKey());
            }
        } else if (mRequestType == 1024) {
            // A hint with data only shows a toast; with null data the toast was already shown
            // above, and nothing more happens here.
            if (mEntityGift.getResultCode().equals("HintMessage")) {
                if (Helper.isNotNull(entityGift)) {
                    ToastHelper.showToast(mEntityGift.getResultMessage());
                }
            } else if (Helper.isNotNull(entityGift)) {
                if (Helper.isNull(entityGift.getTaoEntityList())) {
                    ToastHelper.showToast("这么多的淘号都无法满足您，小子也无能为力啦");
                } else {
                    taoEntities = entityGift.getTaoEntityList();
                    // On a page other than the first, the previous adapter is cleared before being
                    // replaced by a new adapter over the new list.
                    if (mPageNum != 0) {
                        taoAdapter.clearData();
                    }
                    taoAdapter = new ForumGiftTaoAdapter(getActivity(), taoEntities);
                    showDialog(1, null);
                }
            }

        }

        // Both loading indicators are closed only on the paths that reach here; the error paths
        // return earlier.
        hideGlobalLoading();
        OperateHelper.dismissProgressDialog();
        return true;
    }

    @Override
    public boolean onResponseError(int requestType, String url, VolleyError error, Object... params) {
        return super.onResponseError(requestType, url, error, params);
    }

    private void requestDetail() {
        HashMap<String, String> paramsMaps = new HashMap<String, String>();
        // Every request sends the gift id as packid, and the code passed to get comes back as
        // params[0] for the dispatch in onResponseSuccess.
        paramsMaps.put("packid", "" + giftId);
        get("http://card.gamegift.example/app/BbsPackDetail?isdrivers=1", paramsMaps, 10001);
    }

    private void requestGetPack() {
        HashMap<String, String> paramsMaps = new HashMap<String, String>();
        paramsMaps.put("packid", "" + giftId);
        get(ProjectHelper.getUserAgent1(), "http://card.gamegift.example/app/BbsGetPack?isdrivers=1", paramsMaps, 1023);
    }

    private void requestTaoPack() {
        HashMap<String, String> paramsMaps = new HashMap<String, String>();
        paramsMaps.put("packid", "" + giftId);
        // The page index is the current mPageNum, which the outside runnable and listener move
        // through resetGiftState and setGiftStatus.
        paramsMaps.put("pageindex", "" + mPageNum);
        get("http://card.gamegift.example/app/BbsGetTaoPack?isdrivers=1", paramsMaps, 1024);
    }

    private void requestReservePack() {
        HashMap<String, String> paramsMaps = new HashMap<String, String>();
        paramsMaps.put("packid", "" + giftId);
        get("http://card.gamegift.example/app/BbsReservePack?isdrivers=1", paramsMaps, 1025);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_detail, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // 分享
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("KEY_SHARE_TITLE", giftTitle);
                intent.putExtra("KEY_SHARE_URL", shareUrl);
                intent.putExtra("KEY_SHARE_IS_TASK", false);
                startActivity(intent);
                ProjectHelper.sendUMengEvent(getActivity(), "001", "礼包分享");
                break;
        }
        // The share branch does not consume the event; the base class result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        // A global reload fetches only the detail again; dialogs and countdown state are left as
        // they are.
        requestDetail();
    }

    /**
     * Computes the time left as days, hours, minutes and seconds. The current time is formatted
     * and then parsed back with the same pattern, so both ends drop milliseconds and are read in
     * the default time zone. If either parse fails, countdown stays 0 and all four parts are 0. An
     * end time already passed gives negative parts.
     */
    private void startCountdown(DataGiftEntity dataGiftEntity) {
        // 获取结束时间
        String endTime = dataGiftEntity.getEndtime();
        // 获取当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String currentTime = simpleDateFormat.format(date);
        long countdown = 0;
        try {
            countdown = simpleDateFormat.parse(endTime).getTime() - simpleDateFormat.parse(currentTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 倒计时转换
        countdownDays = countdown / 1000 / 60 / 60 / 24;
        countdownHours = countdown / 1000 / 60 / 60 - countdownDays * 24;
        countdownMinutes = countdown / 1000 / 60 - countdownHours * 60 - countdownDays * 24 * 60;
        countdownSeconds = countdown / 1000 - countdownMinutes * 60 - countdownHours * 60 * 60 - countdownDays * 24 * 60 * 60;


    }

    /**
     * Picks the content for the shared dialog by type, sets it to 80% of the display width centred
     * horizontally, and shows it. Types 3, 4, 7 and 8 go through setupDialogLayout.
     */
    private void showDialog(int type, String msg) {
        if (Helper.isNull(dialog)) {
            dialog = new Dialog(getActivity(), R.style.dialog);
        }
        Window dialogWindow = dialog.getWindow();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        switch (type) {
            // The key is copied to the clipboard as soon as the dialog opens, but only when it is
            // non-null; the text view shows it either way.
            case 0:
                // 领取礼包成功（显示礼包码）
                dialog.setContentView(R.layout.dialog_success_gift_detail);
                TextView giftKeyText = (TextView) dialog.findViewById(R.id.txt_gift_key);
                Button copyButton = (Button) dialog.findViewById(R.id.btn_copy_key);
                giftKeyText.setText("礼包码：" + msg);
                if (Helper.isNotNull(msg)) {
                    AppHelper.copyToClipboard(getActivity(), msg);
                }
                copyButton.setOnClickListener(mOnClick);
                dialog.show();
                break;
            case 1:
                // The tao list dialog; countdownRunnable is not involved here. The left text's
                // click goes to mOnClick, and the right text is the view that the outside runnable
                // fetches through getCooldownText.
                dialog.setContentView(R.layout.dialog_tao_gift_detail);
                taoListView = (ListView) dialog.findViewById(R.id.lv_tao_list);
                taoListView.setAdapter(taoAdapter);
                dialogLeftText = (TextView) dialog.findViewById(R.id.txt_tao_left);
                dialogRightText = (TextView) dialog.findViewById(R.id.txt_tao_right);
                if (mPageNum > 0) {
                    taoListView.setAdapter(taoAdapter);
                    taoAdapter.notifyDataSetChanged();
                }
                dialog.show();
                // The cooldown tick is started at most once while isListShown is false, so showing
                // the list again does not queue a second one.
                if (!isListShown) {
                    listHandler.postDelayed(listRunnable, 1000);
                }
                dialogLeftText.setOnClickListener(mOnClick);
                break;
            case 2:
                // 预约结果
                dialog.setContentView(R.layout.dialog_space_gift_detail);
                TextView titleText = (TextView) dialog.findViewById(R.id.txt_tips_title);
                TextView contentText = (TextView) dialog.findViewById(R.id.txt_tips_content);
                // msg must be non-null here. Only an exact match with the success message gives
                // the success title and text; any other message gives the fixed failure texts.
                if (msg.equals("预约成功")) {
                    titleText.setText(msg);
                    contentText.setText(R.string.tip_content_append);
                } else {
                    titleText.setText(R.string.tip_title_space_fail);
                    contentText.setText(R.string.tip_content_append1);
                }
                Button actionButton = (Button) dialog.findViewById(R.id.btn_action);
                actionButton.setText(R.string.i_know);
                actionButton.setOnClickListener(mOnClick);
                dialog.show();
                break;
            // Types 3 and 4 take their texts from resources, so msg is not used.
            case 3:
                // 邮箱显示
                setupDialogLayout(type, "");
                break;
            case 4:
                // 重置密码
                setupDialogLayout(type, "");
                break;
            case 5:
                // 搞豆不足
                dialog.setContentView(R.layout.dialog_space_gift_detail);
                titleText = (TextView) dialog.findViewById(R.id.txt_tips_title);
                contentText = (TextView) dialog.findViewById(R.id.txt_tips_content);
                titleText.setText("搞豆不足");
                contentText.setText(msg);
                actionButton = (Button) dialog.findViewById(R.id.btn_action);
                actionButton.setVisibility(View.GONE);
                dialog.show();
                break;
            case 6:
                // 已经领取该礼包
                dialog.setContentView(R.layout.dialog_space_gift_detail);
                titleText = (TextView) dialog.findViewById(R.id.txt_tips_title);
                contentText = (TextView) dialog.findViewById(R.id.txt_tips_content);
                titleText.setText(R.string.title_gift_get);
                contentText.setText(R.string.content_should_know1);
                actionButton = (Button) dialog.findViewById(R.id.btn_action);
                actionButton.setText(R.string.i_know);
                actionButton.setOnClickListener(mOnClick);
                dialog.show();
                break;
            case 7:
                setupDialogLayout(5, msg);
            case 8:
                setupDialogLayout(8, msg);
        }

    }

    /**
     * Fills the same tips layout that types 2, 5 and 6 use. Type 3 hands its button to the email
     * tip listener, 4 to mOnClick, 5 hides the button, and 8 uses the close listener. Other type
     * values leave the layout's default texts.
     */
    private void setupDialogLayout(int type, String msg) {
        dialog.setContentView(R.layout.dialog_space_gift_detail);
        TextView titleText = (TextView) dialog.findViewById(R.id.txt_tips_title);
        TextView contentText = (TextView) dialog.findViewById(R.id.txt_tips_content);
        Button actionButton = (Button) dialog.findViewById(R.id.btn_action);
        if (type == 3) {
            titleText.setText(getActivity().getResources().getString(R.string.tip_title_no_email));
            contentText.setText(getActivity().getResources().getString(R.string.tip_content_no_email));
            actionButton.setText(getActivity().getResources().getString(R.string.go_to_make));
            actionButton.setOnClickListener(new GiftDetailEmailTipClickListener(this));
        } else if (type == 4) {
            titleText.setText(getActivity().getResources().getString(R.string.tip_title_no_pwd));
            contentText.setText(getActivity().getResources().getString(R.string.tip_content_no_pwd));
            actionButton.setText(getActivity().getResources().getString(R.string.go_to_reset));
            actionButton.setOnClickListener(mOnClick);
        } else if (type == 5) {
            titleText.setText(getActivity().getResources().getString(R.string.tip_title_no_email));
            contentText.setText(msg);
            actionButton.setVisibility(View.GONE);
        } else if (type == 8) {
            // The dialog is reused, and nothing in this class sets cancelable back to true, so
            // later contents stay non-cancelable too.
            dialog.setCancelable(false);
            titleText.setText("温馨提示");
            contentText.setText(msg);
            actionButton.setText("知道了");
            actionButton.setOnClickListener(new GiftDetailCloseClickListener(this));
        }
        dialog.show();
    }

    private void setupPager(View view) {
        // The three pages share one argument bundle carrying the gift id. They are held by the
        // child fragment manager, so they live and die with this fragment, and the tabs start on
        // the first page.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_GIFT_ID", giftId);
        List<Fragment> fragments = new ArrayList<Fragment>();
        GiftPageDetailFragment detailFragment = new GiftPageDetailFragment();
        GiftPageConvertFragment convertFragment = new GiftPageConvertFragment();
        GiftPageRecommendFragment recommendFragment = new GiftPageRecommendFragment();
        detailFragment.setArguments(bundle);
        convertFragment.setArguments(bundle);
        recommendFragment.setArguments(bundle);
        fragments.add(detailFragment);
        fragments.add(convertFragment);
        fragments.add(recommendFragment);
        BounceBackViewPager viewPager = (BounceBackViewPager) view.findViewById(R.id.container_page);
        TextTabPageIndicator tabPageIndicator = (TextTabPageIndicator) view.findViewById(R.id.indicator_pager);
        PagerListFragmentAdapter adapter = new PagerListFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * Spm
         */
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
        if (timeStatus == 1) {
            // Removing before posting keeps at most one tick queued, even if the runnable was
            // still pending.
            countdownHandler.removeCallbacks(countdownRunnable);
            countdownHandler.postDelayed(countdownRunnable, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list tick is removed on every pause; the countdown is removed only when it can have
        // been posted.
        listHandler.removeCallbacks(listRunnable);
        if (timeStatus == 1) {
            countdownHandler.removeCallbacks(countdownRunnable);
        }
        /**
         * Spm
         */
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        // The source column and channel come from preferences, with "0" as the default for each;
        // the event argument carries the gift id and productId.
        SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "",
                SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
                SpmAgentHelper.getTargetSource(SmpConstants.LANMU.SMP_GIFT_DETAIL),
                SpmAgentHelper.getEventArgument(String.valueOf(giftId), productId, SmpConstants.ARGUMENT.SMP_GIFT_DETAIL, "0"));
    }

    @Override
    public void onDestroy() {
        // A dialog still on screen is dismissed before the fragment is destroyed.
        if (Helper.isNotNull(dialog) && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Static accessors for the listeners and runnables in unnamed/. retryCount is the tao-list
     * cooldown in seconds (0 means a new group may be fetched); mPageNum is the tao-list page.
     */
    public static Dialog getDialog(GiftDetailFragment fragment) {
        return fragment.dialog;
    }

    public static String getDownloadUrl(GiftDetailFragment fragment) {
        return fragment.downloadUrl;
    }

    public static int getCooldownState(GiftDetailFragment fragment) {
        return fragment.retryCount;
    }

    public static int getCooldownSeconds(GiftDetailFragment fragment) {
        // Post-decrement: the caller gets the value before it drops. For example, a count of 5
        // returns 5 and leaves 4.
        return fragment.retryCount--;
    }

    public static int setGiftState(GiftDetailFragment fragment, int value) {
        fragment.retryCount = value;
        return value;
    }

    public static int resetGiftState(GiftDetailFragment fragment) {
        // Returns the page number before the increment; the next tao request then sends the new
        // value.
        return fragment.mPageNum++;
    }

    public static int setGiftStatus(GiftDetailFragment fragment, int value) {
        fragment.mPageNum = value;
        return value;
    }

    public static void requestGiftLink(GiftDetailFragment fragment) {
        fragment.requestTaoPack();
    }

    public static void requestReceive(GiftDetailFragment fragment) {
        fragment.requestGetPack();
    }

    public static void requestReserve(GiftDetailFragment fragment) {
        fragment.requestReservePack();
    }

    public static void requestGiftAction(GiftDetailFragment fragment, int type, String msg) {
        fragment.showDialog(type, msg);
    }

    public static TextView getCooldownText(GiftDetailFragment fragment) {
        return fragment.dialogRightText;
    }

    public static TextView getCooldownLabel(GiftDetailFragment fragment) {
        return fragment.dialogLeftText;
    }

    public static Long getDays(GiftDetailFragment fragment) {
        return fragment.countdownDays;
    }

    public static Long getHours(GiftDetailFragment fragment) {
        return fragment.countdownHours;
    }

    public static Long getMinutes(GiftDetailFragment fragment) {
        return fragment.countdownMinutes;
    }

    public static Long getSeconds(GiftDetailFragment fragment) {
        return fragment.countdownSeconds;
    }

    public static Long setDays(GiftDetailFragment fragment, Long value) {
        fragment.countdownDays = value;
        return value;
    }

    public static Long setHours(GiftDetailFragment fragment, Long value) {
        fragment.countdownHours = value;
        return value;
    }

    public static Long setMinutes(GiftDetailFragment fragment, Long value) {
        fragment.countdownMinutes = value;
        return value;
    }

    public static Long setSeconds(GiftDetailFragment fragment, Long value) {
        fragment.countdownSeconds = value;
        return value;
    }

    public static TextView getDaysView(GiftDetailFragment fragment) {
        return fragment.dayText;
    }

    public static TextView getHoursView(GiftDetailFragment fragment) {
        return fragment.hourText;
    }

    public static TextView getMinutesView(GiftDetailFragment fragment) {
        return fragment.minuteText;
    }

    public static TextView getSecondsView(GiftDetailFragment fragment) {
        return fragment.secondText;
    }

}
