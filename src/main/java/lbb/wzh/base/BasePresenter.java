package lbb.wzh.base;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Presenter of a screen: setVM joins its model, view and context, then onStart runs.
 */
public abstract class BasePresenter<M, V> {
    public Context context;
    public M mModel;
    public V mView;
    public RxManager mRxManager = new RxManager();

    public void setVM(M model, V view, Context context) {
        this.mModel = model;
        this.mView = view;
        this.context = context;
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManager.clear();
    }

    /**
     * Makes the presenter and model that owner's base class names as its type arguments <P, M>
     * and joins them with owner as the view. Null when the base class is used raw.
     */
    @SuppressWarnings("unchecked")
    static BasePresenter join(Object owner, Context context) {
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType))
            return null;
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        try {
            BasePresenter presenter = (BasePresenter) ((Class<?>) args[0]).newInstance();
            presenter.setVM(((Class<?>) args[1]).newInstance(), owner, context);
            return presenter;
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
