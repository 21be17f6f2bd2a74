/*
 * Serves one AnswerFragment per answer module to a fragment view pager and relays each fragment's
 * answer result to a single listener held by the adapter. setModules supplies the data and
 * setListener the receiver; both are needed before pages are created, because getItem indexes the
 * modules list and only wires a fragment to the adapter when a listener is present at that moment.
 */
package org.jy.driving.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.AnswerFragment;

/**
 * Pages of questions, one AnswerFragment per module, all sharing the mockExam mode fixed at
 * construction.
 */
public class AnswerPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private boolean mockExam = false;

    private FragmentManager fragmentManager;

    protected AnswerFragment.OnAnswerListener listener;

    private ArrayList<AnswerModule> modules;

    /**
     * 传入当前fragment的管理器，以及是否模拟考试
     * @param fm fragment的管理器
     * @param mockExam 是否模拟考试（答错时不显示解析）
     */
    public AnswerPagerAdapter(FragmentManager fm, boolean mockExam){
        super(fm);
        fragmentManager=fm;
        this.mockExam= mockExam;
    }

    @Override
    public Fragment getItem(int position)
    {
        AnswerFragment fragment = new AnswerFragment();
        if(listener!=null){
            // The lambda goes through dispatchAnswer, which reads the listener field at answer
            // time, so a later setListener call also reaches fragments already wired here.
            fragment.setListener((index, isCorrect, module) -> dispatchAnswer(index, isCorrect, module));
        }
        fragment.setModule(modules.get(position),mockExam);
        return fragment;
    }

    void dispatchAnswer(int index, boolean isCorrect, AnswerModule module) {
        listener.onAnswered(index, isCorrect, module);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setModules(ArrayList<AnswerModule> modules) {
        this.modules = modules;
    }

    /**
     * 获取fragment实例在页签中的总数
     */
    @Override
    public int getCount()
    {
        // Zero pages until setModules is called with a non-null list.
        return modules==null ? 0 : modules.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setListener(AnswerFragment.OnAnswerListener listener) {
        this.listener = listener;
    }
}
