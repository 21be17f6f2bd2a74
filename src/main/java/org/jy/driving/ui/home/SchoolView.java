/*
 * Contract for the school screen: its implementer receives one school and its comment and tag
 * lists, and reacts to signals that stop comment loading, hide loading, or follow a collect
 * toggle.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.ui.MvpView;

public interface SchoolView extends MvpView {
    void showSchool(SchoolModule school);

    void showComments(List<SchoolCommentModule> list);

    void stopCommentLoading();

    void hideLoading();

    void showTags(List<TagModule> list);

    void onCollectToggled();
}
