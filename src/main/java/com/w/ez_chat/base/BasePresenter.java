package com.w.ez_chat.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * desc   : Presenter基类
 */
public abstract class BasePresenter {
    protected Reference<Object> mViewRef; //View接口类型软引用
    private CompositeDisposable mCompositeDisposable;

    /**
     * 添加RxJava订阅
     *
     * @param disposable RxJava Disposable
     */
    public void addDisposable(Disposable disposable) {
        // A container that was disposed is replaced, so an add never goes into it; the container
        // disposes what is added once it is itself disposed.
        if (null == mCompositeDisposable
                || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void dispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * View接口类型
     */
    public void attachView(Object view) {
        mViewRef = new SoftReference<>(view);
    }

    public Object getView() {
        // Throws NullPointerException if attachView was never called; returns null after
        // detachView or once the soft reference is cleared.
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        // Can turn false without detachView, since the garbage collector may clear a soft
        // reference under memory pressure.
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
        }
    }
}
