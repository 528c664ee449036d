/*
 * Typed ArrayList subclass with no added behavior, serving as the item list type of
 * MyRecyclerView's adapter.
 */
package lbb.wzh.ui.view.layout;

import java.util.ArrayList;

public class Data<T> extends ArrayList<T> {
}
