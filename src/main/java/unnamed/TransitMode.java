/*
 * Source-only annotation that limits an int to one of three FragmentTransaction transition
 * constants: none, fragment open or fragment close.
 */
package unnamed;

import android.support.annotation.IntDef;
import android.support.v4.app.FragmentTransaction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ FragmentTransaction.TRANSIT_NONE, FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
        FragmentTransaction.TRANSIT_FRAGMENT_CLOSE })
@Retention(RetentionPolicy.SOURCE)
public @interface TransitMode {
}
