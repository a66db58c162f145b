package com.w.ez_chat.base;

import io.reactivex.internal.util.f;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import app.disposables.b_2;

/**
 * desc   : Presenter基类
 */
public abstract class BasePresenter {
    protected Reference<Object> mViewRef; //View接口类型软引用
    private y5.a_2 mCompositeDisposable;

    /**
     * 添加RxJava订阅
     *
     * @param disposable RxJava Disposable
     */
    public void addDisposable(b_2 disposable) {
        // The container is replaced when absent or when its b flag is set, so an add never goes
        // into a container in that state.
        if (null == mCompositeDisposable
                || mCompositeDisposable.b) {
            mCompositeDisposable = new y5.a_2();
        }
        y5.a_2 compositeDisposable = mCompositeDisposable;
        D5.a_2.a(disposable, "d is null");
        if (!compositeDisposable.b) {
            synchronized (compositeDisposable) {
                // The flag is read again under the lock because it may change between the unlocked
                // check and taking the lock.
                if (!compositeDisposable.b) {
                    f resources = compositeDisposable.a;
                    if (resources == null) {
                        // 容量 16、负载因子 0.75 的集合
                        resources = new f();
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16; the stored
                        // values are then 15 and 12.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        resources.a = capacity - 1;
                        resources.c = (int) (0.75F * capacity);
                        resources.d = new Object[capacity];
                        compositeDisposable.a = resources;
                    }
                    resources.a(disposable);
                    return;
                }
            }
        }
        // 已释放时直接取消新的订阅
        disposable.dispose();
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
