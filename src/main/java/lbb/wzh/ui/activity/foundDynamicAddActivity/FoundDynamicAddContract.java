/*
 * Declares an empty class with no fields or methods, so it holds no state or behavior.
 */
package lbb.wzh.ui.activity.foundDynamicAddActivity;

public class FoundDynamicAddContract {
}
