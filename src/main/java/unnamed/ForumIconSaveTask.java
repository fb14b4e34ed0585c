/*
 * Caches a forum plate's icon on disk and records in preferences which cached file to use. The
 * cache file is the base cache path plus the plate image suffix. When the fragment has a plate
 * image URL and no file exists there yet, the task downloads the bytes, decodes them and saves the
 * bitmap. It then stores the suffix under KEY_FORUM_ICON, or the string "null" if saving failed.
 * Otherwise it stores the suffix straight away.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.helper.BitmapUtil;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.io.File;

public class ForumIconSaveTask implements Runnable {
  final ForumPostListFragment fragment;

  public ForumIconSaveTask(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void run() {
    try {
      // A cache file that already exists skips the download. A null URL also takes the else
      // branch, which still records the suffix.
      if (Helper.isNotNull(ForumPostListFragment.getPlateImageUrl(fragment))
              && !(new File(AppHelper.getBaseCachePath()
              + ForumPostListFragment.getPlateImageSuffix(fragment)).exists())) {
        Bitmap bitmap = null;
        byte[] bytes = BitmapUtil.getImage(ForumPostListFragment.getPlateImageUrl(fragment));
        // A null byte array leaves bitmap null, and that null goes on to saveBitmap and
        // recycleBitmap unchanged.
        if (bytes != null) {
          bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        if (BitmapUtil.saveBitmap(bitmap, AppHelper.getBaseCachePath()
                + ForumPostListFragment.getPlateImageSuffix(fragment))) {
          PreferencesHelper.getInstance().putString("KEY_FORUM_ICON",
                                                    ForumPostListFragment.getPlateImageSuffix(fragment));
        } else {
          PreferencesHelper.getInstance().putString("KEY_FORUM_ICON",
                                                    "null");
        }
        BitmapUtil.recycleBitmap(bitmap);
      } else {
        PreferencesHelper.getInstance().putString("KEY_FORUM_ICON",
                                                  ForumPostListFragment.getPlateImageSuffix(fragment));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
