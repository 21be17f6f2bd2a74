/*
 * Screen contract that receives a school's coach list as SchoolModule.CoachsBean items.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.ui.MvpView;

public interface SchoolCoachsView extends MvpView {

    void showCoachs(List<SchoolModule.CoachsBean> coachs);

}
