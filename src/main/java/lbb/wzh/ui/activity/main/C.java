/*
 * Shared string constants in three groups (data keys, event names and tag names), plus PAGE_COUNT
 * fixed at 10, so callers compare against one spelling of each value.
 */
package lbb.wzh.ui.activity.main;

public class C {

    public static final String HEAD_DATA="data";
    public static final String VH_CLASS="vh";
    public static final String COUNT="count";

    public static final String EVENT_LOGIN="login";
    public static final String EVENT_HEADDATA="get_headdata";
    public static final String EVENT_COUNT="get_count";
    public static final String EVENT_DEL_ITEM="delete_item";
    public static final String EVENT_UPDATE_ITEM="update_item";


    public static final int PAGE_COUNT=10;

    public static final String TAG_HEADDATA="with_headdata";
    public static final String TAG_EDITABLE="editable";



}
