package lbb.wzh.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Page base: inflates getLayoutId() into mView, binds its views, makes the presenter and model
 * named by the type arguments (none when used raw), then runs initView() and initData().
 */
@SuppressWarnings("unchecked")
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {
    public String TAG = getClass().getSimpleName();
    public View mView;
    public Activity mActivity;
    public P mPresenter;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        if (mPresenter == null)
            mPresenter = (P) BasePresenter.join(this, mActivity);
        initView();
        initData();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
    }
}
