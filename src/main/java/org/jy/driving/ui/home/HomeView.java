/*
 * Screen contract for the home page. A caller pushes the current city and lists of AdvsModule,
 * RegionModule and InstitutionModule items through it for display.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.ui.MvpView;

public interface HomeView extends MvpView {

    void showCity(CityModule city);

    void showAdvs(List<AdvsModule> advs);

    void showRegions(List<RegionModule> regions);

    void showInstitutions(List<InstitutionModule> institutions);
}
