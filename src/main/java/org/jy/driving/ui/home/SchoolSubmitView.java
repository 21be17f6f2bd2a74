/*
 * Screen contract for showing selectable review tags and learning that a review submission
 * succeeded.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.ui.MvpView;

public interface SchoolSubmitView extends MvpView {

    void showTags(List<TagModule> tags);

    void onSubmitSuccess();
}
