/*
 * Builds the forum new-thread screen. It loads the thread categories for the current forum id and,
 * when CurrentUser reports born(), today's task list. The user then enters a title and body, picks
 * a category and attaches images from the camera, the system picker or a grid of recent media
 * images. Listener and adapter classes outside the fragment reach its fields only through the
 * static accessors, and submitPost() sends the title, content, typeId and selectedPaths held in
 * those fields. All server replies arrive in onResponseSuccess/onResponseError and are told apart
 * by request id. A successful post finishes the activity and, when the loaded task types include
 * "14", sends a follow-up task-finish request.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragmentActivity;
import com.bradavia.android.BbsBaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.GalleryImageEntity;
import com.bradavia.android.entity.PostThreadReqEntity;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.entity.response.PostTypeDataEntity;
import com.bradavia.android.entity.response.PostTypeEntity;
import com.bradavia.android.entity.response.PostTypeRespEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.UserAgentHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PostingBackClickListener;
import unnamed.PostingClickListener;
import unnamed.PostingFocusListener;
import unnamed.PostImageItemClickListener;
import unnamed.PostingGalleryAdapter;
import unnamed.PostingGalleryViewHolder;

/**
 * 论坛发帖页面
 * 
 */
public class ForumPostingFragment extends BbsBaseFragment
{

	/**
	 * File paths attached to the post, in the order they were added. addImage rejects a path that
	 * is already present, and submitPost uploads the list as an array.
	 */
	private	ArrayList<String>			selectedPaths	= new ArrayList<String>();
	/**
	 * Backing list for the image grid. Entry 0 is a camera tile (type 1), the last entry is a
	 * picker tile (type 2), and the entries between hold image paths, so loops over real images
	 * run from index 1 to size() - 2. initViews replaces it with the result of
	 * loadGalleryImages().
	 */
	private	ArrayList<GalleryImageEntity>	galleryImages	= new ArrayList<GalleryImageEntity>();
	/**
	 * Categories from the 1016 reply; null until that reply arrives.
	 */
	private List<PostTypeEntity>   		postTypes;

	private	TextView					submitButton;
	private	TextView					imageHintText;
	private	TextView					imageCountText;
	private	TextView					typeText;
	private	RelativeLayout				typeLayout;
	private	ImageView					typeArrow;
	private	EditText					titleEdit;
	private	EditText					contentEdit;
	private	GridView					imageGrid;

	private	String						postTitle;
	private	String						postContent;
	/**
	 * Target file of the pending camera capture. openCamera sets it, and onActivityResult clears
	 * it at the end of every result, successful or not.
	 */
	private	String						cameraImagePath;
	/**
	 * Category id sent with the post. It stays empty until the category reply sets it to the first
	 * category's id, or to "0" when the list is empty.
	 */
	private	String						typeId			= "";
	private	String						extraText;


	private	AlertDialog					dialog;
	private	PostingGalleryAdapter			imageAdapter;

	private	boolean						softInputShown;
	/**
	 * Not read inside this class; it is exposed through getMaxImages().
	 */
	private	int							maxImages		= 8;
	/**
	 * Grid cell last marked selected when a picker image matched a grid entry. addImage clears its
	 * check box before recording the next image.
	 */
	private	View						selectedView;
	
	View.OnClickListener		clickListener	= new PostingClickListener(this);
	View.OnFocusChangeListener	focusListener	= new PostingFocusListener(this);
	/**
	 * Task type ids from the today-task reply. It is null until that reply arrives and is checked
	 * for "14" after a successful post.
	 */
	private List<String>					taskTypes;
	private AdapterView.OnItemClickListener	itemClickListener	= new PostImageItemClickListener(this);

	// Accessors for the listeners and adapter in unnamed/
	public static ArrayList<GalleryImageEntity> getGalleryImages(ForumPostingFragment fragment)
	{
		return fragment.galleryImages;
	}

	public static ArrayList<String> getSelectedPaths(ForumPostingFragment fragment)
	{
		return fragment.selectedPaths;
	}

	public static TextView getImageCountText(ForumPostingFragment fragment)
	{
		return fragment.imageCountText;
	}

	public static TextView getImageHintText(ForumPostingFragment fragment)
	{
		return fragment.imageHintText;
	}

	public static void openCamera(ForumPostingFragment fragment)
	{
		fragment.openCamera();
	}

	public static void openGallery(ForumPostingFragment fragment)
	{
		fragment.openGallery();
	}

	public static int getMaxImages(ForumPostingFragment fragment)
	{
		return fragment.maxImages;
	}

	public static PostingGalleryAdapter getImageAdapter(ForumPostingFragment fragment)
	{
		return fragment.imageAdapter;
	}

	public static List<PostTypeEntity> getPostTypes(ForumPostingFragment fragment)
	{
		return fragment.postTypes;
	}

	public static TextView getTypeText(ForumPostingFragment fragment)
	{
		return fragment.typeText;
	}

	/**
	 * Setters here return the value just assigned, so a caller can assign and read in one
	 * expression.
	 */
	public static String setTypeId(ForumPostingFragment fragment, String typeId)
	{
		return fragment.typeId = typeId;
	}

	public static String getSelectedTypeId(ForumPostingFragment fragment)
	{
		return fragment.typeId;
	}

	public static AlertDialog getDialog(ForumPostingFragment fragment)
	{
		return fragment.dialog;
	}

	public static AlertDialog setDialog(ForumPostingFragment fragment, AlertDialog dialog)
	{
		return fragment.dialog = dialog;
	}

	public static EditText getTitleEdit(ForumPostingFragment fragment)
	{
		return fragment.titleEdit;
	}

	public static EditText getContentEdit(ForumPostingFragment fragment)
	{
		return fragment.contentEdit;
	}

	public static String setPostTitle(ForumPostingFragment fragment, String title)
	{
		return fragment.postTitle = title;
	}

	public static String getPostTitle(ForumPostingFragment fragment)
	{
		return fragment.postTitle;
	}

	public static String setPostContent(ForumPostingFragment fragment, String content)
	{
		return fragment.postContent = content;
	}

	public static String getPostContent(ForumPostingFragment fragment)
	{
		return fragment.postContent;
	}

	public static void submitPost(ForumPostingFragment fragment)
	{
		fragment.submitPost();
	}

	public static RelativeLayout getTypeLayout(ForumPostingFragment fragment)
	{
		return fragment.typeLayout;
	}

	public static GridView getImageGrid(ForumPostingFragment fragment)
	{
		return fragment.imageGrid;
	}

	public static void updateSoftInput(ForumPostingFragment fragment, boolean visible)
	{
		fragment.updateSoftInput(visible);
	}

	public static boolean isSoftInputShown(ForumPostingFragment fragment)
	{
		return fragment.softInputShown;
	}

	public static boolean setSoftInputShown(ForumPostingFragment fragment, boolean shown)
	{
		return fragment.softInputShown = shown;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_forum_posting, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// initViews must run before the requests below, because the category reply writes to
		// typeText.
		initViews(view);
		((ActionBarActivity) getActivity()).getSupportActionBar().hide();
		((BaseFragmentActivity) getActivity()).setSwipeBackEnable(false);

		hideGlobalLoading();
		loadPostTypes();
		// When born() is false, taskTypes stays null and no task-finish request follows a post.
		if (CurrentUser.getInstance().born())
		{
			loadTodayTasks();
		}
		
		Log.e("Fid", "" + UserAgentHelper.getsFid());
	}

	/**
	 * 初始化View对象
	 */
	private void initViews(View view)
	{
		((TextView) view.findViewById(R.id.forum_top_title_text)).setText(R.string.forum_posting_title);
		((ImageView) view.findViewById(R.id.common_back_image)).setOnClickListener(new PostingBackClickListener(this));
		submitButton = ((TextView) view.findViewById(R.id.forum_top_action_btn));
		submitButton.setText(R.string.forum_action_submit);
		submitButton.setOnClickListener(clickListener);

		titleEdit = ((EditText) view.findViewById(R.id.forum_posting_title_input));
		contentEdit = ((EditText) view.findViewById(R.id.forum_posting_content_input));
		imageCountText = ((TextView) view.findViewById(R.id.forum_posting_image_upload_text));
		imageHintText = ((TextView) view.findViewById(R.id.forum_posting_selected_image_info));
		typeText = ((TextView) view.findViewById(R.id.forum_posting_type_text));
		typeArrow = ((ImageView) view.findViewById(R.id.forum_posting_btm_type_arrow));
		typeLayout = ((RelativeLayout) view.findViewById(R.id.forum_posting_btm_type_layout));
		imageGrid = ((GridView) view.findViewById(R.id.forum_posting_image_gridview));

		typeText.setOnClickListener(clickListener);
		typeArrow.setOnClickListener(clickListener);
		titleEdit.setOnClickListener(clickListener);
		contentEdit.setOnClickListener(clickListener);
		contentEdit.setOnFocusChangeListener(focusListener);
		titleEdit.setOnFocusChangeListener(focusListener);

		// galleryImages is filled before the adapter is created from this fragment, then the grid
		// and its click listener are wired to it.
		galleryImages = loadGalleryImages();
		imageAdapter = new PostingGalleryAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(itemClickListener);
	}

	@Override
	public boolean onResponseSuccess(int reqId, String response, Object... object)
	{
		// Request id for replies other than the post. It is read from the first extra argument and
		// stays 0 when none is passed; such replies match no branch below and return true.
		int requestId = 0;
		// 1000 is the id that submitPost gives to upload(). Every other id is handled in the else
		// branch.
		if (reqId == 1000)
		{
			OperateHelper.dismissProgressDialog();
			BaseRespEntity baseResp = JsonHelper.fromJson(response, BaseRespEntity.class);
			if (Helper.isNull(baseResp))
			{
				ToastHelper.showToast("发帖失败请重试");
				return false;
			} else 
			{
				// Result code 0 means the thread was created: a local UPDATE_FORUM_USER_INFO
				// broadcast is sent, the host activity is finished and, if the task list includes
				// "14", finishPostTask() is called. Codes -10 and -11 show the server's own
				// message, and any other code shows a generic failure toast.
				if (Integer.parseInt(baseResp.getResultCode()) == 0)
				{
					LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("UPDATE_FORUM_USER_INFO"));
					getActivity().finish();
					ToastHelper.showToast("发帖成功");
					if (Helper.isNotEmpty(taskTypes) && taskTypes.contains("14"))
					{
						finishPostTask();
					}
				} else if (Integer.parseInt(baseResp.getResultCode()) == -10)
				{
					ToastHelper.showToast(baseResp.getResultMessage());
				} else if (Integer.parseInt(baseResp.getResultCode()) == -11)
				{
					ToastHelper.showToast(baseResp.getResultMessage());
				} else {
					ToastHelper.showToast("发帖失败请重试");
				}
			}
		} else {
			if (object.length != 0)
			{
				requestId = (Integer) object[0];
			}

			if (requestId == 1027)
			{
				TodayTaskRespEntity taskRespEntity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
				if (Helper.isNotNull(taskRespEntity))
				{
					// A missing list keeps the previous taskTypes rather than clearing it.
					if (Helper.isNotNull(taskRespEntity.getTypeList()))
					{
						taskTypes = taskRespEntity.getTypeList();
					}
				}
			} else if (requestId == 1036)
			{
				TaskFinishRespEntity taskFinishRespEntity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
				// On code 0, shows the reward hint and reloads today's tasks so that taskTypes is
				// fetched again.
				if (Helper.isNotNull(taskFinishRespEntity) && Integer.parseInt(taskFinishRespEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), taskFinishRespEntity.getData());
					loadTodayTasks();
				}
			} else if (requestId == 1033)
			{
				// Same handling as 1036, for the request sent by finishBonusTask().
				TaskFinishRespEntity taskFinishRespEntity = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
				if (Helper.isNotNull(taskFinishRespEntity) && Integer.parseInt(taskFinishRespEntity.getResultCode()) == 0)
				{
					OperateHelper.showFinishTaskHint(getActivity(), taskFinishRespEntity.getData());
					loadTodayTasks();
				}
			} else if (requestId == 1016)
			{
				PostTypeRespEntity postTypeRespEntity = JsonHelper.fromJson(response, PostTypeRespEntity.class);
				if (Helper.isNull(postTypeRespEntity))
				{
					return false;
				}
				PostTypeDataEntity forumTypeDataEntity = postTypeRespEntity.getTypeDataEntity();
				if (Helper.isNull(forumTypeDataEntity))
				{
					// A reply without its data part is reported as a server error. A reply that
					// fails to parse returns false without that message.
					showServerError();
					return false;
				}

				postTypes = forumTypeDataEntity.getTypes();
				// With no categories, the id "0" is sent and the category label is hidden.
				// Otherwise the first category becomes the default until another is picked; for
				// example, types [A(id 3), B(id 7)] give the label "A" and typeId "3".
				if (Helper.isEmpty(postTypes))
				{
					typeId = "0";
					typeText.setVisibility(View.GONE);
				} else {
					typeText.setText(postTypes.get(0).getName());
					typeId = postTypes.get(0).getTypeId();
				}
			}
			return true;
		}
		return true;

	}

	@Override
	public boolean onResponseError(int reqId, String response, VolleyError error, Object... object)
	{
		int requestId = 0;
		if (object.length != 0)
		{
			requestId = (Integer) object[0];
		}
		// Only a failed 1036 task-finish request gets its own toast and is reported as handled.
		// All other failures, including a failed post, go to the base class.
		if (requestId == 1036)
		{
			ToastHelper.showToast("失败任务完成失败！");
			return true;
		}
		return super.onResponseError(reqId, response, error, object);
	}

	/**
	 * 加载发帖分类
	 */
	private void loadPostTypes()
	{
		// Asks the forum API for the categories of the current forum id; the reply comes back
		// under id 1016.
		Map<String, String> params = new HashMap<String, String>();
		params.put("a", "ThreadClassData");
		params.put("m", "app");
		params.put("fid", UserAgentHelper.getsFid());
		get("http://forum-api.example/index.php?isdrivers=1", params, 1016);
	}

	/**
	 * 发帖
	 */
	private void submitPost()
	{
		// Both branches build the same AddThread request with id 1000, and file paths are attached
		// only when at least one image was chosen. postTitle and postContent are not read from the
		// edit fields here, so they must be set through the accessors before this runs.
		if (Helper.isNotEmpty(selectedPaths))
		{
			upload(
					1000, 
					"http://forum-api.example/index.php?isdrivers=1", 
					new PostThreadReqEntity.Builder()
										.setA("AddThread")
										.setFid(UserAgentHelper.getsFid())
										.setM("thread")
										.setTitle(postTitle)
										.setContent(postContent)
										.setTypeID(typeId)
										.getPostThreadReqEntity(),
					false,
					selectedPaths.toArray(new String[selectedPaths.size()]));
		}else {
			upload(
					1000, 
					"http://forum-api.example/index.php?isdrivers=1", 
					new PostThreadReqEntity.Builder()
										.setA("AddThread")
										.setFid(UserAgentHelper.getsFid())
										.setM("thread")
										.setTitle(postTitle)
										.setContent(postContent)
										.setTypeID(typeId)
										.getPostThreadReqEntity(),
					false);
		}
	}
	/**
	 * 加载日常任务
	 */
	private void loadTodayTasks()
	{
		// Sends no parameters. The reply, under id 1027, replaces taskTypes only when it carries a
		// list.
		Map<String, String> params = new HashMap<String, String>();
		get("http://task-api.example/app/NBbsMyTask?isdrivers=1", params, 1027);
	}

	/**
	 * 完成发帖任务
	 */
	private void finishPostTask()
	{
		Map<String, String> params = new HashMap<String, String>();
		// Reports task type 14 as done; the reply is handled under id 1036.
		params.put("typeid", "14");
		get("http://task-api.example/app/NBbsFinishTask?isdrivers=1", params, 1036);
	}

	/**
	 * 完成奖励
	 */
	@SuppressWarnings("unused")
	private void finishBonusTask()
	{
		Map<String, String> params = new HashMap<String, String>();
		// Reports task type 5 as done; the reply is handled under id 1033.
		params.put("typeid", "5");
		get("http://task-api.example/app/NBbsFinishTask?isdrivers=1", params, 1033);
	}

	/**
	 * 更新软键盘
	 */
	private void updateSoftInput(boolean visible)
	{
		// Acts on both the title and the content field. Showing requests the keyboard for each
		// field in turn, and hiding uses each field's window token.
		if (visible)
		{
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
					titleEdit,
					0);
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
					contentEdit,
					0);
		} else
		{
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					titleEdit.getWindowToken(),
					0);
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					contentEdit.getWindowToken(),
					0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. Request code 0 is the capture started by openCamera, and 1 is
		// the picker started by openGallery.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 0:
				{
					// The camera writes to cameraImagePath, so the result intent's data is not
					// used here. addImage shows the not-found toast if the file was not written.
					addImage(cameraImagePath, requestCode);
					imageCountText.setText(String.valueOf(selectedPaths.size()));
					imageHintText.setText(String.format(
							getResources().getString(R.string.forum_posting_hint_format),
							selectedPaths.size(),
							3 - selectedPaths.size()));
				}
				break;
				case 1:
				{
					if (Helper.isNotNull(data) && Helper.isNotNull(data.getData()))
					{
						try
						{
							String[] filePathColumn = new String[] { Images.Media.DATA };
							Uri uri = data.getData();
							// Resolves the picked content URI to a file path through the DATA
							// column of the first row. A null cursor or missing column throws and
							// lands in the catch, which shows the not-found toast.
							Cursor cursor = getActivity().managedQuery(uri, filePathColumn, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA);
							cursor.moveToFirst();
							addImage(cursor.getString(column_index), requestCode);
						} catch (Exception e)
						{
							e.printStackTrace();
							ToastHelper.showToast(R.string.forum_posting_cannot_find_image);
						}
					} else
					{
						ToastHelper.showToast(R.string.forum_posting_cannot_find_image);
					}
				}
				break;
			}
		}
		// Cleared after every result, so a later capture cannot reuse a stale path.
		cameraImagePath = null;
	}

	/**
	 * 打开相机
	 */
	private void openCamera()
	{
		Intent intent = new Intent();
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The current time in milliseconds gives each capture a new file under the cache path.
		// EXTRA_OUTPUT tells the camera to write the image to that file.
		cameraImagePath = AppHelper.getBaseCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(
				".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
		startActivityForResult(intent, 0);
	}

	/**
	 * 打开媒体选择器
	 */
	private void openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// Request code 1 routes the result to the picker branch of onActivityResult.
		startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
	}

	/**
	 * 添加图片
	 */
	private void addImage(String path, int requestCode)
	{

		// Empty paths and missing files get a toast. A path that is already selected returns
		// without change, so the same image is not attached twice.
		if (Helper.isEmpty(path) || !new File(path).exists())
		{
			ToastHelper.showToast(R.string.forum_posting_cannot_find_image);
		} else
		{
			if (selectedPaths.contains(path))
			{
				return;
			}
			// Clears the check mark set by the previous picker match before recording the new
			// path.
			if (Helper.isNotNull(selectedView))
			{
				((PostingGalleryViewHolder) selectedView.getTag()).checkBox.setSelected(false);
			}
			selectedPaths.add(path);
			imageCountText.setText(String.valueOf(selectedPaths.size()));
			// The hint gets the selected count and 3 minus it; for example, 2 selected gives 2 and
			// 1.
			imageHintText.setText(String.format(
					getResources().getString(R.string.forum_posting_hint_format),
					selectedPaths.size(),
					3 - selectedPaths.size()));
			// When the grid list has exactly 9 entries, or the image came from the picker, an
			// existing grid slot is reused instead of adding one. Otherwise the image is inserted
			// just before the trailing picker tile and the adapter is refreshed.
			if (galleryImages.size() == 9 || requestCode == 1)
			{
				if (requestCode == 1)
				{
					// For a picker image already shown in the grid, only that cell's check box is
					// set and the cell is remembered in selectedView. Grid children are looked up
					// by the same index as the list.
					for (int index = 1; index < galleryImages.size() - 1; index++)
					{
						if (galleryImages.get(index).getImagePath().equals(path))
						{
							View subView = imageGrid.getChildAt(index);
							((PostingGalleryViewHolder) subView.getTag()).checkBox.setSelected(true);
							selectedView = subView;
							return;
						}
					}
				}
				// Otherwise the first middle slot whose image is unselected and whose cell is laid
				// out takes the new path, a check mark and the new thumbnail. If no slot
				// qualifies, the path stays selected with no grid cell showing it.
				for (int index = 1; index < galleryImages.size() - 1; index++)
				{
					View subView = imageGrid.getChildAt(index);
					if (!selectedPaths.contains(galleryImages.get(index).getImagePath())
							&& Helper.isNotNull(subView)
							&& Helper.isNotNull((PostingGalleryViewHolder) subView.getTag()))
					{
						galleryImages.get(index).setImagePath(path);
						((PostingGalleryViewHolder) subView.getTag()).checkBox.setSelected(true);
						ImageLoader.getInstance().displayImage(
								"file://" + galleryImages.get(index).getImagePath(),
								((PostingGalleryViewHolder) subView.getTag()).image);
						return;
					}
				}
			} else
			{
				GalleryImageEntity image = new GalleryImageEntity();
				image.setImagePath(path);
				// Example: with [camera, a, b, picker], the new image lands at index 3, giving
				// [camera, a, b, new, picker].
				galleryImages.add(galleryImages.size() - 1, image);
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 加载图片
	 */
	private ArrayList<GalleryImageEntity> loadGalleryImages()
	{
		// Queries external media images ordered by _ID ascending and keeps only rows whose file
		// still exists. Any exception is printed and keeps whatever was collected so far.
		ArrayList<GalleryImageEntity> images = new ArrayList<GalleryImageEntity>();
		try
		{
			String[] columns = { Images.Media.DATA, Images.Media._ID };
			Cursor cursor = getActivity().managedQuery(Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
					Images.ImageColumns._ID);
			if (cursor != null && cursor.getCount() > 0)
			{
				while (cursor.moveToNext())
				{
					GalleryImageEntity galleryImage = new GalleryImageEntity();
					int dataColumn = cursor.getColumnIndex(Images.Media.DATA);
					File file = new File(cursor.getString(dataColumn));
					if (file.exists())
					{
						galleryImage.setImagePath(cursor.getString(dataColumn));
						images.add(galleryImage);
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// After the reverse, the highest _ID comes first, and only the first 10 are kept.
		Collections.reverse(images);
		if (Helper.isNotEmpty(images) && images.size() >= 10)
		{
			// Copying the subList detaches it from the larger list.
			images = new ArrayList<GalleryImageEntity>(images.subList(0, 10));
		}
		GalleryImageEntity cameraTile = new GalleryImageEntity();
		GalleryImageEntity galleryTile = new GalleryImageEntity();
		cameraTile.setType(1);
		galleryTile.setType(2);
		// Example: 25 existing images give 10 entries, so the returned list has 12 (camera tile,
		// 10 images, picker tile). With no images it holds just the two tiles.
		images.add(0, cameraTile);
		images.add(images.size(), galleryTile);
		return images;
	}
}
