/*
 * Model whose getTabs always returns a new, empty array.
 */
package lbb.wzh.ui.activity.main;

public class MainModel implements MainContract.Model{

    @Override
    public String[] getTabs() {
        return new String[0];
    }
}
