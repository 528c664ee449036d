/*
 * Groups the empty View, Model and Presenter types that tie this screen to the shared MVP base
 * classes.
 */
package lbb.wzh.ui.activity.insurancePay;

import lbb.wzh.base.BaseModel;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseView;

public interface InsurancePayContract {
    interface  View extends BaseView{}
    interface Model extends BaseModel{}
    abstract static class  Presenter extends BasePresenter<Model, View>{}
}
