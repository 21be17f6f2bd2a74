/*
 * MvpView contract for a screen that is handed a subscription date list and, separately, class
 * time information to show.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.ui.MvpView;

public interface SubscribeView extends MvpView {

    void showSubscribeList(SubscribeListDateModule subscribeListDateModule);
    void showClassTime(ClassTimeInfoModule classTimeInfoModule);

}
