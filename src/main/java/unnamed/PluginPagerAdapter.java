/*
 * Pager adapter that holds the plugin window's pages as views in a list, starting with the main
 * view. Each add or remove calls notifyDataSetChanged, so the pager asks getItemPosition where
 * every existing view now sits. instantiateItem attaches a page's view to the container and
 * returns the view itself as the item key.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import android.support.v4.view.PagerAdapter;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * @ClassName: PluginPagerAdapter
 * @Description: 功能窗体对应的页面适配器
 */
public class PluginPagerAdapter extends PagerAdapter {

    final PluginsWindow window;
    
    private ArrayList<View> pages = new ArrayList<View>();
    
    /**
     * Returns the backing list itself, so edits made through it are not announced to the pager
     * unless the caller notifies it.
     */
    public static ArrayList getPages(PluginPagerAdapter pluginPagerAdapter){
        return pluginPagerAdapter.pages;
    }
      
    /**
     * 初始化适配器
     * @param pluginsWindow 使用此适配器的主窗口
     * @param mainView 第一个显示的窗体
     */
    public PluginPagerAdapter(PluginsWindow pluginsWindow,View mainView) {
        this.window=pluginsWindow;
        pages.add(mainView);
    }
    public int getItemPosition(Object object)  
    {  
        
        // Returning POSITION_NONE for a view no longer in the list makes the pager remove it; a
        // view still present keeps its list index.
        int index = pages.indexOf(object);  
        if (index == -1)  
            return POSITION_NONE;  
        else  
            return index;  
    }  
      
    public Object instantiateItem(ViewGroup container, final  int position) {  
        try {
            // A view can have only one parent, so it is detached from any old parent first; index
            // 0 puts it first among the container's children.
            if(pages.get(position).getParent() == null) {  
                container.addView(pages.get(position),0);   
                } else{  
                    ((ViewGroup)pages.get(position).getParent()).removeView(pages.get(position));  
                    container.addView(pages.get(position), 0);  
                }}
        catch (Exception e) {
            e.printStackTrace();   
        }  
        return (pages.get(position));  
    }  
      
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView((View)object);  
    }  
  
    @Override  
    public int getCount() {  
        return pages.size();  
    }  
    @Override  
    public boolean isViewFromObject(View view,Object object) {  
        // Identity comparison works because instantiateItem returns the view itself as the item.
        return (view== object);  
    }  
    
    /**
     * 添加一个新的窗口
     * @param newPage
     */
    public void addPage(View newPage){
        pages.add(newPage);
        this.notifyDataSetChanged();
    }
    
    /**
     * 获取指定位置的窗口
     * @param location
     * @return 
     */
    public View getPage(int location){
        return pages.get(location);
    }
    /**
     * 移除指定位置的窗口
     * @param location
     */
    public void removePage(int location){
        // Locations at or past the end are ignored; example: with 2 pages, removePage(2) does
        // nothing.
        if(location<pages.size()){
            pages.remove(location);
            this.notifyDataSetChanged();
        }

    }
}
