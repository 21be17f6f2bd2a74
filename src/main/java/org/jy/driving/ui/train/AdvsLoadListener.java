/*
 * View contract with a single callback that receives the loaded AdvsModule list.
 */
package org.jy.driving.ui.train;

import java.util.List;

import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.ui.MvpView;

public interface AdvsLoadListener extends MvpView {
	void onAdvsLoaded(List<AdvsModule> advsList);
}
