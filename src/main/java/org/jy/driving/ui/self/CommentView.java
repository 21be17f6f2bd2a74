/*
 * MvpView contract for a screen that is handed a list of comment records to display.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.ui.MvpView;

public interface CommentView extends MvpView
{
    void showComments(List<CommentModule> commentModules);
}
