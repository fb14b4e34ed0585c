/*
 * Holds three int flags and an array of the framework attributes name, id and tag, in that order.
 */
package unnamed;

class ViewAttrIds
{
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_ZERO = 0;
    public static final int[] ATTR_NAME_ID_TAG = new int[] { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
}
