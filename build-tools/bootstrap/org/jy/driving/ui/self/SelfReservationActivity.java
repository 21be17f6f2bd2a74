package org.jy.driving.ui.self;

import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

/**
 * Build scaffold, not app code: BespeakSuccessActivity opens SelfReservationActivity ("my bookings", self area),
 * which does not compile yet. Deleted when src/main/java/org/jy/driving/ui/self/SelfReservationActivity.java leaves
 * excluded.txt.
 */
public abstract class SelfReservationActivity extends BaseActivity<MvpView, BasePresenter> {
}
