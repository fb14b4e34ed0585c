/*
 * Looks up a stored app record by package name and reports the result to a gift list view. run
 * queries the local database and, on a hit, sets the gift toolbar title from the first matching
 * record. It then sends message 1 (found) or 0 (not found) to the view's UI handler after an 800
 * ms delay.
 */
package unnamed;

import android.os.Message;

import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;

/**
 * @ClassName: GiftAppLookupTask
 * @Description: 查询本地数据库
 */
public class GiftAppLookupTask implements Runnable {
    final GameGiftListView view;
    final String packageName;

    public GiftAppLookupTask(GameGiftListView object,String pkg) {
        this.view = object;
        this.packageName=pkg;
    }
    
    @Override
    public void run() {
        // 单引号转义，避免拼接进查询条件时被注入
        String safeName = packageName == null ? null : packageName.replace("'", "''");
        // Example: the package a'b becomes the condition packageName='a''b'.
        List<AppInfoDbEntity> tmp = DbHelper.getDb().findAllByWhere(AppInfoDbEntity.class,
                String.format("packageName='%s'", safeName));
        Message msg = GameGiftListView.getUiHandler(view).obtainMessage();
        if (Helper.isNotEmpty(tmp)) {
            GameGiftListView.setGiftToolbarTitle(view, tmp.get(0));
            // Only the first match is used when several rows share the package name.
            msg.what = 1;
        }
        else {
            msg.what = 0;
        }
        GameGiftListView.getUiHandler(view).sendMessageDelayed(msg, 800);
    }
}
