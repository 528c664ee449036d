package lbb.wzh.base;

/**
 * Empty marker interface with no members for view types to implement.
 */
public interface BaseView {
}
