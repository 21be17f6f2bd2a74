/*
 * Presenter for SelfView that adds nothing beyond BasePresenter.
 */
package org.jy.driving.presenter

import org.jy.driving.ui.self.SelfView

class SelfPagePresenter : BasePresenter<SelfView>()
