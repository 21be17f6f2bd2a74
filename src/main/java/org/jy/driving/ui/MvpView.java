/*
 * Screen-side callbacks for showing a toast and ending dialogs or loading.
 */
package org.jy.driving.ui;

public interface MvpView {
    void showToast(String errorMsg);

    void dismissDialog();

    void hideLoading();
}
