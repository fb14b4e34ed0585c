/*
 * Pairs a component name with a binder; the constructor sets both package-visible final fields
 * once and nothing here changes them.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * @ClassName: ComponentBinder
 * @Description: 包裹binder
 */
public class ComponentBinder {

   final ComponentName componentName;
   
   final IBinder binder;

    public ComponentBinder(ComponentName name, IBinder service) {
        this.componentName = name;
        this.binder = service;
    }
}
