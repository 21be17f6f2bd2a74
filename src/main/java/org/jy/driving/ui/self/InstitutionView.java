/*
 * MvpView contract for a screen that shows two separate lists: institution records, and the coach
 * entries nested in the school module.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.ui.MvpView;

public interface InstitutionView extends MvpView {

    void showInstitutions(List<InstitutionModule> institutions);

    void showCoaches(List<SchoolModule.CoachsBean> coachsBeans);

}
