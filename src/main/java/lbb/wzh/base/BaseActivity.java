package lbb.wzh.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lbb.wzh.activity.R;
import lbb.wzh.common.ActivityPageManager;
import lbb.wzh.utils.SpUtil;

/**
 * Screen base: shows getLayoutId(), binds its views, makes the presenter and model named by the
 * type arguments (none when used raw), then runs initView() and initData() once.
 */
@SuppressWarnings("unchecked")
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends FragmentActivity {
    public String TAG = getClass().getSimpleName();
    public P mPresenter;
    public Context mContext;
    /**
     * False during the first initData(); true afterwards, so a later initData() call skips the
     * first-time loading.
     */
    public boolean isFirst;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /** Status bar colour. */
    protected int getStatusBar() {
        return getResources().getColor(R.color.themecolor2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityPageManager.getInstance().addActivity(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        SpUtil.setWindowManger(dm.widthPixels, dm.heightPixels);
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(getStatusBar());
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = (P) BasePresenter.join(this, this);
        initView();
        initData();
        isFirst = true;
    }

    /** Builds the screen again, e.g. after the night setting changed. */
    public void reload() {
        recreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
        ButterKnife.unbind(this);
        ActivityPageManager.getInstance().removeActivity(this);
    }
}
