/*
 * Screen contract for showing a list of cities or a single chosen city.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.ui.MvpView;

public interface CityView extends MvpView {

    void showCities(List<CityModule> city);

    void showCity(CityModule cityName);
}
