/*
 * Lists the user's subscribed games as rows, each with a cover image, the forum title and an
 * action button. Each bind stores the row position in the button's tag and attaches a
 * GameSubscribeMineClickListener. The static helpers let that listener and the dialog's confirm
 * and dismiss listeners open the confirmation dialog, read it, and reach the owner's remove
 * callback. remove deletes a row by index and refreshes the list. A single Dialog instance is
 * created lazily and reused, and its content and listeners are reset on every show.
 */
package com.bradavia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.widget.RoundAngleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.GameSubscribeMineClickListener;
import unnamed.GameSubscribeMineConfirmListener;
import unnamed.GameSubscribeMineDismissListener;
import unnamed.GameSubscribeMineViewHolder;

/**
 * @ClassName GameSubscribleMineAdapter
 * @Description 我预约的游戏
 */
public class GameSubscribleMineAdapter extends AbstractRefreshAdapter<GameSubscribeEntity> {
    /**
     * Stays null until the first showConfirmDialog call and is then reused, so at most one dialog
     * exists per adapter.
     */
    private Dialog dialog = null;

    private Context context;
    private DisplayImageOptions imageOptions;
    /**
     * Callback supplied by the owner at construction and exposed only through getRemoveListener.
     */
    private OnRemoveListener removeListener;

    // Accessors used by the item and dialog click listeners
    public static OnRemoveListener getRemoveListener(GameSubscribleMineAdapter adapter) {
        return adapter.removeListener;
    }

    /**
     * Lets code outside the class reach the private showConfirmDialog for a given row.
     */
    public static void openConfirmDialog(GameSubscribleMineAdapter adapter, int postion) {
        adapter.showConfirmDialog(postion);
    }

    public static Dialog getDialog(GameSubscribleMineAdapter adapter) {
        return adapter.dialog;
    }

    public GameSubscribleMineAdapter(Context context, OnRemoveListener listener) {
        super(context);
        this.context = context;
        this.removeListener = listener;

        // The stub drawable covers the loading state, empty URLs and failed loads, and images are
        // cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.stub)
                .showImageForEmptyUri(R.drawable.stub).showImageOnFail(R.drawable.stub).cacheInMemory(true)
                .cacheOnDisc(true).build();

    }

    public interface OnRemoveListener {
        public void removeListener(int postion);
    }

    /**
     * <p>
     * Description: 移除索引位置的item
     * </p>
     *
     * @param postion
     */
    public void remove(int postion) {

        // Any index outside 0..getCount()-1 is ignored rather than throwing; on an empty list
        // every index is ignored.
        if (postion < 0 || postion >= getCount()) {
            return;
        }

        // Removing shifts later items down by one, so the list is redrawn to rebind positions and
        // button tags.
        getItemList().remove(postion);
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameSubscribeMineViewHolder viewHolder = null;
        if (Helper.isNull(convertView)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_game_subscrible_mine, null);

            viewHolder = new GameSubscribeMineViewHolder();
            viewHolder.coverImage = (RoundAngleImageView) convertView.findViewById(R.id.image);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.txv_gamesub_name);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.txv_gamesub_localname);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.get);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GameSubscribeMineViewHolder) convertView.getTag();
        }

        GameSubscribeEntity entity = getItem(position);

        // A bitmap already on the entity takes precedence: the title goes in nameView and
        // subtitleView becomes INVISIBLE, so it keeps its space. Without a bitmap, the title goes
        // in subtitleView, nameView is GONE, and the cover comes from the URL or a default image.
        if (Helper.isNotNull(entity.getBitmap())) {
            viewHolder.subtitleView.setVisibility(View.INVISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setText(entity.getForumTitle());
            viewHolder.coverImage.setImageBitmap(BitmapUtil.handleAppIcon(entity.getBitmap()));

        } else {
            viewHolder.subtitleView.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.subtitleView.setText(entity.getForumTitle());

            // An empty URL sets the default drawable explicitly, so a recycled row does not keep
            // the previous item's cover.
            if (Helper.isNotEmpty(entity.getForumImg())) {
                ImageLoader.getInstance().displayImage(entity.getForumImg(), viewHolder.coverImage, imageOptions);
            } else {
                viewHolder.coverImage.setImageResource(R.drawable.image_userinfo_hearder_default);
            }
        }

        // The tag is rewritten on every bind because a recycled button would otherwise carry an
        // old position.
        viewHolder.actionButton.setTag(position);
        viewHolder.actionButton.setOnClickListener(new GameSubscribeMineClickListener(this));

        return convertView;
    }

    /**
     * Each call rebuilds the dialog's content view and attaches fresh confirm and cancel listeners
     * bound to this position, so a reused dialog always acts on the latest row.
     */
    private void showConfirmDialog(final int postion) {
        if (Helper.isNull(dialog)) {
            dialog = new Dialog(context, R.style.MyDialog);
        }

        Window dialogWindow = dialog.getWindow();
        Display d = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the display width, truncated to an int; for example, 1080 px gives
        // 864 px.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.setContentView(R.layout.dialog_confirm);

        Button btnCommon = (Button) dialog.findViewById(R.id.confirm);
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel);

        // The confirm listener carries the row position, and the cancel listener only needs the
        // adapter to reach the dialog.
        btnCommon.setOnClickListener(new GameSubscribeMineConfirmListener(this, postion));
        btnCancel.setOnClickListener(new  GameSubscribeMineDismissListener(this));

        dialog.show();
    }
}
