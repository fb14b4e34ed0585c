/*
 * Shows a forum thread page in a pull-to-refresh WebView, with a reply panel below it that can
 * attach photos and mention friends, and posts the reply to the forum API. Listener classes built
 * with this fragment handle the panel's clicks, text changes and gallery taps, and they reach its
 * private state through the static accessors. A successful reply (request 1002) clears the panel,
 * and may then claim a daily task reward, but only when the today-task list, fetched under flag
 * 1027, includes type "2". A claimed task triggers a new today-task request. Camera, gallery and
 * friend-picker results come back through onActivityResult under request codes 0, 1 and 2.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BbsBaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.GalleryImageEntity;
import com.bradavia.android.entity.ReplyThreadReqEntity;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.helper.OperateHelper;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.CommentGalleryItemClickListener;
import unnamed.CommentPanelClickListener;
import unnamed.ForumPostCommentTextWatcher;
import unnamed.GalleryImageAdapter;
import unnamed.PostingGalleryViewHolder;

public class ForumPostCommentFragment extends BbsBaseFragment
{

    private PullToRefreshWebView webRefresh;
    private WebView webView;
    /**
     * 回复框
     */
    private RelativeLayout replyPanel;
    /**
     * 回复输入框
     */
    private EditText commentInput;
    /**
     * 图片选择面板
     */
    private GridView galleryGrid;

    /**
     * Grid cell whose check box was last marked from a picker result; its check box is cleared
     * before another image is selected.
     */
    private View selectedItemView;
    /**
     * 活动Url
     */
    private String detailUrl;

    /**
     * Read and written only by the listener classes through the static accessors.
     */
    private boolean uploading = false;

    /**
     * Read and written only by the listener classes through the static accessors.
     */
    private boolean loadingTasks = false;
    /**
     * 返回的任务类型id集合
     */
    private List<String> taskTypeIds;
    /**
     * 选择的图像
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * 图片
     */
    private ArrayList<GalleryImageEntity> galleryImages = new ArrayList<>();
    /**
     * 图片适配器
     */
    private GalleryImageAdapter galleryAdapter;
    /**
     * 最大数
     */
    private int maxImages = 8;
    /**
     * @ 出现 的 位置
     */
    private List<Integer> atPositions = new ArrayList<>();

    /**
     * Friends picked through request code 2, appended in pick order and never cleared here.
     */
    private List<UserEntity> friendList = new ArrayList<>();

    private List<String> friendIds = new ArrayList<>();

    /**
     * 回复输入框文字监听器
     */
    private TextWatcher textWatcher = new ForumPostCommentTextWatcher(ForumPostCommentFragment.this);

    /**
     * 帖子评论面板点击事件监听器
     */
    private View.OnClickListener clickListener = new CommentPanelClickListener(ForumPostCommentFragment.this);

    /**
     * 帖子画廊图片条目点击监听器
     */
    private AdapterView.OnItemClickListener itemClickListener = new CommentGalleryItemClickListener(ForumPostCommentFragment.this);

    /**
     * 照相机图片路径
     */
    private String cameraImagePath;

    /**
     * These static accessors hand out the fragment's own field values, so a list returned here is
     * the live list that the fragment keeps using.
     */
    public static List<Integer> getAtPositions(ForumPostCommentFragment fragment)
    {
        return fragment.atPositions;
    }

    /**
     * Returns the value it was given, so the caller can set the flag and test it in one
     * expression.
     */
    public static boolean setUploading(ForumPostCommentFragment fragment, boolean uploading)
    {
        fragment.uploading = uploading;
        return uploading;
    }

    public static EditText getCommentInput(ForumPostCommentFragment fragment)
    {
        return fragment.commentInput;
    }

    public static boolean setLoadingTasks(ForumPostCommentFragment fragment, boolean loadingTasks)
    {
        fragment.loadingTasks = loadingTasks;
        return loadingTasks;
    }

    public static List<UserEntity> getFriendList(ForumPostCommentFragment fragment)
    {
        return fragment.friendList;
    }

    public static List<String> getFriendIds(ForumPostCommentFragment fragment)
    {
        return fragment.friendIds;
    }

    public static void performSendReply(ForumPostCommentFragment fragment)
    {
        fragment.sendReply();
    }

    public static boolean isUploading(ForumPostCommentFragment fragment)
    {
        return fragment.uploading;
    }

    public static RelativeLayout getReplyPanel(ForumPostCommentFragment fragment)
    {
        return fragment.replyPanel;
    }

    public static boolean isLoadingTasks(ForumPostCommentFragment fragment)
    {
        return fragment.loadingTasks;
    }

    public static GridView getGalleryGrid(ForumPostCommentFragment fragment)
    {
        return fragment.galleryGrid;
    }

    public static ArrayList<String> getSelectedPaths(ForumPostCommentFragment fragment)
    {
        return fragment.selectedPaths;
    }

    public static int getMaxImages(ForumPostCommentFragment fragment)
    {
        return fragment.maxImages;
    }

    public static ArrayList<GalleryImageEntity> getGalleryImages(ForumPostCommentFragment fragment)
    {
        return fragment.galleryImages;
    }

    public static GalleryImageAdapter getGalleryAdapter(ForumPostCommentFragment fragment)
    {
        return fragment.galleryAdapter;
    }

    public static void performOpenCamera(ForumPostCommentFragment fragment)
    {
        fragment.openCamera();
    }

    public static void performOpenGalleryPicker(ForumPostCommentFragment fragment)
    {
        fragment.openGalleryPicker();
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needs arguments that include this key; sendReply later reads tid and id from the query
        // string of this URL.
        detailUrl = getArguments().getString("KEY_WEB_DETAIL_URL");
        getDetailActivity().setDetailTitle(R.string.activity);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_post_comment, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindWebView(view);
        bindCommentViews(view);
        webView.loadUrl(detailUrl);
        // Today's tasks are fetched only when born() is true, and this fetch is the only thing
        // that first fills taskTypeIds.
        if (!CurrentUser.getInstance().born())
        {
            return;
        } else
        {
            requestTodayTask();
        }
    }

    /**
     * @Title: bindWebView
     * @Description: 绑定控件
     */
    private void bindWebView(View view)
    {
        webRefresh = (PullToRefreshWebView) view.findViewById(R.id.post_webview);
        webRefresh.setScrollingWhileRefreshingEnabled(true);
        // All later settings apply to the WebView wrapped inside the pull-to-refresh view.
        webView = webRefresh.getRefreshableView();
        if (NetworkHelper.isNetworkAvailable(getActivity()))
        {
            // With a network the default cache rules apply; without one, cached pages are used
            // even if they are stale, before the network is tried.
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 有网络正常加载
        } else
        {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没有网络优先读取cache
        }
        webView.getSettings().setSupportZoom(false);// 不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);// 隐藏缩放工具条
        webView.getSettings().setJavaScriptEnabled(true);// 支持JS
        // Images stay blocked during loading; MyWebViewClient.onPageFinished unblocks them once a
        // page that is not blank is done.
        webView.getSettings().setBlockNetworkImage(true);// false正常
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条停靠右边
        // The client drives the fragment's global loading, content and error views from page
        // events.
        webView.setWebViewClient(initWebViewClient());// 页面打开不启动系统浏览器
    }

    /**
     * @Title: onResponseSuccess
     * @Description: 请求成功
     */
    @Override public boolean onResponseSuccess(int what, String url, Object... params)
    {
        boolean result = false;
        BaseRespEntity baseRespEntity = null;
        TodayTaskRespEntity todayTaskEntity = null;
        TaskFinishRespEntity taskFinishEntity = null;
        int requestFlag = 0;
        // A reply post is told apart by what, while task requests are told apart by the flag
        // passed as params[0].
        if (what == 1002)
        {// 回复
            OperateHelper.dismissProgressDialog();
            baseRespEntity = JsonHelper.fromJson(url, BaseRespEntity.class);
            if (Helper.isNull(baseRespEntity))
            {
                ToastHelper.showToast(R.string.please_try_again_later);
                return result;
            }
            result = true;
            // Result code 0 means the reply was accepted. Any other code shows the server's
            // message, and the panel and text stay as they are.
            if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
            {// 回复成功
                replyPanel.setVisibility(View.GONE);
                commentInput.setText("");
                AppHelper.hideSoftInputFromWindow(commentInput);

                // Puts the pull-to-refresh view into its refreshing state after the reply goes
                // through.
                webRefresh.setRefreshing();

                ToastHelper.showToast(R.string.comment_ok);
                // 回复任务

                if (CurrentUser.getInstance().getStars() < 3)
                {
                    // 未达3星
                    if (Helper.isNotEmpty(taskTypeIds) && taskTypeIds.contains("2"))
                    {
                        requestReplyTask();
                    }
                }
                // This test is the complement of the one above, so exactly one task request can
                // follow a reply. Fewer than 3 stars claims typeid 2, and 3 or more claims typeid
                // 7, but both require "2" in today's task types.
                if (CurrentUser.getInstance().getStars() >= 3)
                {
                    // 达三星
                    if (Helper.isNotEmpty(taskTypeIds) && taskTypeIds.contains("2"))
                    {
                        requestMentionTask();
                    }
                }
            } else
            {
                ToastHelper.showToast(baseRespEntity.getResultMessage());
            }
        } else
        {
            // With no params the flag stays 0, and the response falls through to the base class.
            if (params.length != 0)
            {
                requestFlag = (Integer) params[0];
            }
            // 1027, 1030 and 1035 match the flags passed by requestTodayTask, requestReplyTask and
            // requestMentionTask.
            if (requestFlag == 1027)
            {// 今日任务
                todayTaskEntity = JsonHelper.fromJson(url, TodayTaskRespEntity.class);
                // A null response or a missing type list leaves taskTypeIds as it was.
                if (Helper.isNotNull(todayTaskEntity) && Helper.isNotNull(todayTaskEntity.getTypeList()))
                {
                    taskTypeIds = todayTaskEntity.getTypeList();
                }
                result = true;
            } else if (requestFlag == 1030)
            {// 回复任务
                taskFinishEntity = JsonHelper.fromJson(url, TaskFinishRespEntity.class);
                // The reward hint is shown only for result code 0; the response is still counted
                // as handled either way.
                if (Helper.isNotNull(taskFinishEntity) && Integer.parseInt(taskFinishEntity.getResultCode()) == 0)
                {
                    OperateHelper.showFinishTaskHint(getActivity(), taskFinishEntity.getData());
                    // Fetching today's tasks again refreshes taskTypeIds, so a finished task type
                    // stops triggering further claims.
                    requestTodayTask();
                }
                result = true;
            } else if (requestFlag == 1035)
            {
                taskFinishEntity = JsonHelper.fromJson(url, TaskFinishRespEntity.class);
                if (Helper.isNotNull(taskFinishEntity) && Integer.parseInt(taskFinishEntity.getResultCode()) == 0)
                {
                    OperateHelper.showFinishTaskHint(getActivity(), taskFinishEntity.getData());
                    requestTodayTask();
                }
                result = true;
            } else
            {
                // Any other flag is left to the base fragment.
                result = super.onResponseSuccess(what, url, params);
            }
        }
        return result;
    }

    /**
     * @Title: onResponseError
     * @Description: 请求错误
     */
    @Override public boolean onResponseError(int what, String url, VolleyError error, Object... params)
    {
        return super.onResponseError(what, url, error, params);
    }

    /**
     * @Title: bindCommentViews
     * @Description: 绑定回复面板控件
     */
    private void bindCommentViews(View view)
    {

        commentInput = (EditText) view.findViewById(R.id.comment_input);
        replyPanel = (RelativeLayout) view.findViewById(R.id.reply_panel);
        Button atBtn = (Button) view.findViewById(R.id.at_friend);
        Button emotionBtn = (Button) view.findViewById(R.id.emotion_btn);
        Button cameraBtn = (Button) view.findViewById(R.id.camera_btn);
        ImageView shrinkImg = (ImageView) view.findViewById(R.id.shrink_img);
        galleryGrid = (GridView) view.findViewById(R.id.gallery_grid);
        atBtn.setOnClickListener(clickListener);
        emotionBtn.setOnClickListener(clickListener);
        cameraBtn.setOnClickListener(clickListener);
        shrinkImg.setOnClickListener(clickListener);

        // 显示gallery
        // 最近照片
        galleryImages = loadGalleryImages();
        // 显示最近照片
        galleryAdapter = new GalleryImageAdapter(ForumPostCommentFragment.this);
        // The adapter gets the fragment rather than the list, and it is notified when
        // galleryImages changes in addSelectedImage.
        galleryGrid.setAdapter(galleryAdapter);
        galleryGrid.setOnItemClickListener(itemClickListener);
        commentInput.addTextChangedListener(textWatcher);
    }

    /**
     * 加载图片
     *
     * @Title: loadGalleryImages
     */
    private ArrayList<GalleryImageEntity> loadGalleryImages()
    {
        ArrayList<GalleryImageEntity> entities = new ArrayList<>();
        try
        {
            // 查询的列
            String[] projection = {Images.ImageColumns.DATA, Images.ImageColumns._ID};
            // Rows are sorted by ascending _ID, so the list is reversed below to put the highest
            // ids first.
            Cursor cursor = getActivity().managedQuery(Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, Images.Media._ID);
            if (Helper.isNotNull(cursor) && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    GalleryImageEntity entity = new GalleryImageEntity();
                    // 图片的直接路径
                    int imageData = cursor.getColumnIndex(Images.ImageColumns.DATA);
                    // Rows whose file no longer exists on disk are skipped.
                    if (new File(cursor.getString(imageData)).exists())
                    {
                        entity.setImagePath(cursor.getString(imageData));
                        entities.add(entity);
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any query failure is printed and yields an empty photo list, which still receives the
        // camera and more entries below.
        Collections.reverse(entities);
        // 最多显示8张
        if (Helper.isNotEmpty(entities) && entities.size() >= 6)
        {
            // Keeps the first six after the reversal, for example the 6 highest-id photos out of
            // 20.
            entities = new ArrayList<>(entities.subList(0, 6));
        }
        GalleryImageEntity cameraEntity = new GalleryImageEntity();
        GalleryImageEntity moreEntity = new GalleryImageEntity();
        cameraEntity.setType(1);
        moreEntity.setType(2);
        // Type 1 is placed at index 0 and type 2 at the end, so real photos sit at indexes 1 to
        // size-2. Six photos plus these two give 8 entries, equal to maxImages.
        entities.add(0, cameraEntity);
        entities.add(entities.size(), moreEntity);
        return entities;
    }

    /**
     * 发送回复
     *
     * @Title: sendReply
     */
    private void sendReply()
    {
        String sendUser = "";
        // Joins friend ids with commas and no trailing comma, so ["12","34"] becomes "12,34". With
        // no friends, an empty string is sent.
        if (Helper.isNotEmpty(friendIds))
        {
            for (int index = 0; index < friendIds.size(); index++)
            {
                if (index == friendIds.size() - 1)
                {
                    sendUser += friendIds.get(index);
                } else
                {
                    sendUser += friendIds.get(index) + ",";
                }
            }
        }
        // The thread id comes from the tid parameter and the post id from the id parameter of the
        // detail URL.
        Uri myUri = Uri.parse(detailUrl);
        String tid = null;
        String pid = null;
        try
        {
            tid = myUri.getQueryParameter("tid");
            pid = myUri.getQueryParameter("id");
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        } catch (UnsupportedOperationException e)
        {
            e.printStackTrace();
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        // When either id is missing the method returns before any request or progress dialog, so
        // nothing tells the user.
        if (Helper.isNull(tid) || Helper.isNull(pid))
        {
            return;
        }
        // Selected image paths are sent as extra upload files only when there are some; otherwise
        // the same request is sent without files.
        if (Helper.isNotEmpty(selectedPaths))
        {
            upload(1002, "http://api.example/index.php?isdrivers=1", new ReplyThreadReqEntity.Builder().setSendUser(sendUser)
                    .setA("RepliesThread")
                    .setM("thread")
                    .setTid(tid)
                    .setSendpid(pid)
                    .setMsg(commentInput.getText().toString().trim()).getReplyThreadReqEntity(), false, selectedPaths.toArray(new String[selectedPaths.size()]));
        } else
        {
            upload(1002, "http://api.example/index.php?isdrivers=1", new ReplyThreadReqEntity.Builder().setSendUser(sendUser)
                    .setA("RepliesThread")
                    .setM("thread")
                    .setTid(tid)
                    .setSendpid(pid)
                    .setMsg(commentInput.getText().toString().trim()).getReplyThreadReqEntity(), false);
        }

        // This progress dialog is dismissed in onResponseSuccess when the 1002 response arrives.
        OperateHelper.showLoadingProgress(getActivity());
    }

    /**
     * @Title: requestTodayTask
     * @Description: 今日任务
     */
    private void requestTodayTask()
    {
        get("http://card.example/app/NBbsMyTask?isdrivers=1", new HashMap<String, String>(), 1027);
    }

    /**
     * @Title: requestReplyTask
     * @Description: 回复
     */
    private void requestReplyTask()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        // Claims task type 2, and its response is handled under flag 1030.
        map.put("typeid", "2");
        get("http://card.example/app/NBbsFinishTask?isdrivers=1", map, 1030);
    }

    /**
     * @Title: requestMentionTask
     * @Description: 回复
     */
    private void requestMentionTask()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        // Claims task type 7, and its response is handled under flag 1035.
        map.put("typeid", "7");
        get("http://card.example/app/NBbsFinishTask?isdrivers=1", map, 1035);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:// 相机
                    // The camera writes to the file whose path openCamera stored before launching
                    // it.
                    path = cameraImagePath;
                    addSelectedImage(path, requestCode);
                    break;
                case 1:// 相册
                    if (Helper.isNotNull(data) && Helper.isNotNull(data.getData()))
                    {
                        try
                        {
                            // 查询的列
                            String[] projection = {Images.ImageColumns.DATA};
                            // Resolves the picked content URI to a file path through the DATA
                            // column. Any failure shows the file-error toast.
                            Cursor cursor = getActivity().managedQuery(data.getData(), projection, null, null, null);
                            int column_index = cursor.getColumnIndexOrThrow(Images.ImageColumns.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(column_index);
                            addSelectedImage(path, requestCode);
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            ToastHelper.showToast(R.string.file_error);
                        }
                    } else
                    {
                        ToastHelper.showToast(R.string.file_error);
                    }
                    break;
                case 2:// @朋友
                    // Each picked friend appends "@name" to the end of the input. For "hi"
                    // followed by "@bob", the text becomes "hi@bob" and position 5, its last
                    // character, is recorded.
                    List<UserEntity> list = data.getParcelableArrayListExtra("KEY_LIST_FRIENDS");
                    friendList.addAll(list);
                    String atText;
                    UserEntity entity;
                    for (int index = 0; index < list.size(); index++)
                    {
                        entity = list.get(index);
                        atText = "@".concat(entity.getUserName());
                        // 追加到输入框末尾
                        commentInput.setText(commentInput.getText().toString().concat(atText));
                        // 记录当前文字末尾的位置
                        atPositions.add(commentInput.getText().toString().length() - 1);
                        // Ids are added in the same order as atPositions, so the two lists match
                        // index by index.
                        friendIds.add(entity.getUserId());
                    }
                    // 光标置于最后
                    commentInput.setSelection(commentInput.getText().toString().length());
                    break;
                default:
                    break;
            }
        }
        // Cleared after every result, including cancelled ones, so a stale camera path is never
        // reused.
        cameraImagePath = null;
    }

    /**
     * 照相
     *
     * @Title: openCamera
     */
    private void openCamera()
    {
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The current time in milliseconds gives each capture its own file name in the cache
        // directory.
        String fileName = String.valueOf(System.currentTimeMillis()).concat(".jpg");
        // 缓存路径
        cameraImagePath = AppHelper.getBaseCachePath().concat(fileName);
        // 根据文件地址创建文件
        File file = new File(cameraImagePath);
        Uri uri = Uri.fromFile(file);
        // 将拍摄的照片保存到指定路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 sends the result to the camera case of onActivityResult.
        startActivityForResult(intent, 0);
    }

    /**
     * @Title: openGalleryPicker
     * @Description: 相册
     */
    private void openGalleryPicker()
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1 sends the chosen image to the gallery case of onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
    }

    /**
     * @param path
     * @Title: addSelectedImage
     * @Description: 添加图片数据至gridView
     */
    private void addSelectedImage(final String path, int requestCode)
    {
        // Missing or deleted files are rejected with a toast before any selection state changes.
        if (Helper.isEmpty(path) || !new File(path).exists())
        {
            ToastHelper.showToast(R.string.file_error);
            return;
        }
        // A path that is already selected is ignored, so picking the same image twice changes
        // nothing.
        if (!selectedPaths.contains(path))
        {
            if (Helper.isNotNull(selectedItemView))
            {
                PostingGalleryViewHolder holder = (PostingGalleryViewHolder) selectedItemView.getTag();
                holder.checkBox.setSelected(false);
            }
            // Reached only for a path not yet selected, so selectedPaths always ends up holding
            // just this one path.
            if (!selectedPaths.contains(path))
            {
                selectedPaths.clear();
            }
            selectedPaths.add(path);
            // Camera shots are added as a new cell while the list is below maxImages. Gallery
            // picks, and camera shots once the list is full, try the existing cells instead.
            if (galleryImages.size() != maxImages && requestCode != 1)
            {
                GalleryImageEntity mImageEntity = new GalleryImageEntity();
                mImageEntity.setImagePath(path);
                // Inserted at size-1, just before the trailing more entry. With 5 photos the list
                // has 7 entries, and the new one goes in at index 6.
                galleryImages.add(galleryImages.size() - 1, mImageEntity);
                galleryAdapter.notifyDataSetChanged();

            } else
            {
                if (requestCode == 1)
                {
                    // A gallery pick that is already shown as a photo cell is just checked, and
                    // that cell is remembered in selectedItemView.
                    for (int index = 1; index < galleryImages.size() - 1; index++)
                    {
                        if (galleryImages.get(index).getImagePath().equals(path))
                        {
                            View currentView = galleryGrid.getChildAt(index);
                            PostingGalleryViewHolder currentHolder2 = (PostingGalleryViewHolder) currentView.getTag();
                            currentHolder2.checkBox.setSelected(true);
                            selectedItemView = currentView;
                            return;
                        }
                    }
                }
                // Otherwise the first photo cell with an unselected path and a view holder is
                // reused for the new image.
                for (int index = 1; index < galleryImages.size() - 1; index++)
                {
                    View currentView = galleryGrid.getChildAt(index);
                    if (!selectedPaths.contains(galleryImages.get(index).getImagePath()))
                    {
                        // Grid positions whose child view or holder is missing are skipped.
                        if (Helper.isNull(currentView) || Helper.isNull((PostingGalleryViewHolder) currentView.getTag()))
                        {
                            continue;
                        }
                        PostingGalleryViewHolder currentHolder2 = (PostingGalleryViewHolder) currentView.getTag();
                        // Overwrites that entry's path in place, so the list keeps its size, and
                        // then loads the new file into the cell.
                        galleryImages.get(index).setImagePath(path);
                        currentHolder2.checkBox.setSelected(true);
                        ImageLoader.getInstance().displayImage("file://" + galleryImages.get(index).getImagePath(), currentHolder2.image);
                        return;
                    }
                }
            }
        }

    }

    /**
     * @Title: initWebViewClient
     * @Description: 初始化WebViewClient
     */
    protected WebViewClient initWebViewClient()
    {
        // The global view, loading view, error view and error hint come from the base fragment,
        // and the client switches them as pages load.
        WebViewClient client = new ForumPostCommentFragment$MyWebViewClient(this, getGlobalView(), getGlobalLoading(), getGlobalError(), getGlobalErrorHint());
        return client;
    }
}
