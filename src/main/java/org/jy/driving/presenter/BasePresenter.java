/*
 * Base for every presenter here: holds the attached view behind a SoftReference, and getView
 * returns null once the view is detached or the reference is cleared, which is why callbacks check
 * it before use.
 */
package org.jy.driving.presenter;

import org.jy.driving.ui.MvpView;

import java.lang.ref.SoftReference;

public class BasePresenter<V extends MvpView> {
    private SoftReference<V> view;

    public void attachView(V view) {
        this.view = new SoftReference<>(view);

    }

    public void detachView() {
        if (view != null) {
            if (view.get() != null) {
                // Any open dialog is dismissed while the view is still reachable, before the
                // reference is cleared.
                view.get().dismissDialog();
            }
            view.clear();
        }
        view = null;
    }

    public V getView() {
        return view == null ? null : view.get();
    }

}
