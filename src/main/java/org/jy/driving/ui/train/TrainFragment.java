/*
 * Builds the training tab. Two five-column grids offer the same five entries, one wired to the
 * "kmy" question set and one to "kms", above an ad banner and a header image. View fields are
 * bound in onCreateView and released in onDestroyView. onViewCreated fills the grids, styles the
 * banner dots and asks AdvsPresenter for ads. The presenter answers through onAdvsLoaded, which
 * stores the list that banner taps read, so a tap before that does nothing.
 */
package org.jy.driving.ui.train;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.AdvsBannerAdapter;
import org.jy.driving.adapter.TrainAdapter;
import org.jy.driving.module.Sql;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.presenter.AdvsPresenter;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.SwipeRefreshFragment;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.util.ImageUtil;

/**
 * 学车页面Fragment
 */
public class TrainFragment extends SwipeRefreshFragment implements AdvsLoadListener{
	@BindView(R.id.fm_title)
	TextView mFmTitle;
	@BindView(R.id.train_rv_1)
	RecyclerView mTrainRv1;
	@BindView(R.id.train_rv_4)
	RecyclerView mTrainRv4;
	@BindView(R.id.learn_img)
	ImageView mLearnImg;
	@BindView(R.id.train_roll_pager)
	RollPagerView mTrainRollPager;
	Unbinder unbinder;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_train;
	}
	@Override
	protected void initView(View view) {

	}

	@Override
	public BasePresenter createPresenter() {
		return createAdvsPresenter();
	}
	@Override
	public MvpView createView() {
		return provideView();
	}

	public AdvsPresenter createAdvsPresenter() {
		return new AdvsPresenter();
	}
	public AdvsLoadListener provideView() {
		return this;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding the view returned by the base class makes the fields usable from onViewCreated
		// on; the Unbinder is kept for onDestroyView.
		View view=super.onCreateView(inflater,container,savedInstanceState);
		unbinder= ButterKnife.bind(this,view);
		return view;
	}

	private TrainAdapter primaryAdapter;
	private TrainAdapter secondaryAdapter;
	private List<AdvsModule> advs;

	//给  图标icon  命令,和  名字title  命名,对应好了
	private int[] iconResIds=new  int[]{
			R.drawable.learn_cell_icon_exam_orderby,
			R.drawable.learn_cell_icon_exam_random,
			R.drawable.learn_cell_icon_exam_special,
			R.drawable.learn_cell_icon_exam_virtual,
			R.drawable.learn_cell_icon_learn_icon
	};

	/**
	 * There are five entries, so each five-column grid shows them in one row, and click positions
	 * 0 to 4 follow this order.
	 */
	private ArrayList<String> titles=new ArrayList<String>(){
		{
			add("顺序练习");
			add("随机练习");
			add("专项练习");
			add("模拟考试");
			add("图标速记");
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mFmTitle.setText("学车");
		// Grids and banner styling come before the ad request, so a reply that arrives at once
		// still finds the roll pager configured.
		initAdapters();
		initRollPager();
		((AdvsPresenter)mPresenter).loadAdvs();

		ImageUtil.loadAssetImage(mLearnImg,"webp/1.0.1.webp");
	}

	private void initAdapters() {
		// The null checks keep the adapters when the view is recreated and onViewCreated runs
		// again on the same fragment instance.
		if (null== primaryAdapter) {
			primaryAdapter= new TrainAdapter();
		}
		if (null== secondaryAdapter) {
			secondaryAdapter= new TrainAdapter();
		}


		mTrainRv1.setLayoutManager(new GridLayoutManager(mContext,5));//5列

		// Both adapters get the same titles list and icon array objects.
		primaryAdapter.setItems(titles);
		primaryAdapter.setImageResIds(iconResIds);
		mTrainRv1.setAdapter(primaryAdapter);

		mTrainRv4.setLayoutManager(new GridLayoutManager(mContext,5));

		secondaryAdapter.setItems(titles);
		secondaryAdapter.setImageResIds(iconResIds);
		mTrainRv4.setAdapter(secondaryAdapter);

		primaryAdapter.setListener(TrainFragmentPrimaryCallback.create(this));
		secondaryAdapter.setListener(TrainFragmentAdapterCallback.create(this));
	}


	//在RecyleView里面填充一个返回点击的接口,这个是专门针对  科目一的方法接口
	void onPrimaryItemClick(int position, Object[] data){
		// Positions follow titles. 0 and 1 open AnswerActivity with one query from
		// Sql.getExamOrderby or Sql.getExamRandom for "kmy", 2 opens the category list, 3 starts
		// VirtualActivity in mode 1 and 4 opens LearnIconActivity. Any other position does
		// nothing.
		switch (position) {
			case 0:
				AnswerActivity.startWithSqlList(mContext,"顺序练习",new ArrayList<String>(){
					{
						add(Sql.getExamOrderby("kmy"));
					}
				});
				break;
			case 1:
				AnswerActivity.startWithSqlList(mContext,"随机练习",new ArrayList<String>(){
					{
						add(Sql.getExamRandom("kmy"));
					}
				});
				break;
			case 2:
				SpecialActivity.start(mContext,"kmy");
				break;
			case 3:
				VirtualActivity.start(mContext,1);
				break;
			case 4:
				LearnIconActivity.start(mContext,0);
				break;
		}
	}
	void onSecondaryItemClick(int position, Object[] data){
		// Same mapping as the primary handler, but using "kms" and VirtualActivity mode 4, the
		// mode ScoreActivity picks for a retake of any size other than 100 answers.
		switch (position) {
			case 0:
				AnswerActivity.startWithSqlList(mContext,"顺序练习",new ArrayList<String>(){
					{
						add(Sql.getExamOrderby("kms"));
					}
				});
				break;
			case 1:
				AnswerActivity.startWithSqlList(mContext,"随机练习",new ArrayList<String>(){
					{
						add(Sql.getExamRandom("kms"));
					}
				});
				break;
			case 2:
				SpecialActivity.start(mContext,"kms");
				break;
			case 3:
				VirtualActivity.start(mContext,4);
				break;
			case 4:
				LearnIconActivity.start(mContext,0);
				break;
		}
	}

	private void initRollPager() {
		// 设置圆点指示器颜色
		mTrainRollPager.setHintView(new ShapeHintView(mContext){
			@Override
			public Drawable makeFocusDrawable() {
				// Both dots are 8dp squares with a 4dp corner radius, which makes them circles.
				// Only the color differs: opaque white for the current page and white_30 for the
				// others.
				GradientDrawable focusDrawable = new GradientDrawable();
				focusDrawable.setColor(ContextCompat.getColor(TrainFragment.this.mContext, R.color.white));
				focusDrawable.setCornerRadius(Util.dip2px(getContext(), 4));
				focusDrawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
				return focusDrawable;
			}

			@Override
			public Drawable makeNormalDrawable() {
				GradientDrawable normalDrawable = new GradientDrawable();
				normalDrawable.setColor(ContextCompat.getColor(TrainFragment.this.mContext, R.color.white_30));
				normalDrawable.setCornerRadius(Util.dip2px(getContext(), 4));
				normalDrawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
				return normalDrawable;
			}
		});
		mTrainRollPager.setOnItemClickListener(TrainFragmentItemClickListener.create(this));
	}
	void onAdvClick(int position){
		// Returns quietly when ads have not loaded yet or when the ad at this position has a null
		// or empty URL; the position must index into advs.
		if (advs==null||advs.get(position).getUrl()==null||advs.get(position).getUrl().isEmpty()) return;
		//使用Webview来显示点击的内容
		HomeWebViewActivity.start(mContext,advs.get(position).getUrl());
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields after the base cleanup; a second unbind would throw.
		unbinder.unbind();
	}

	/*******************************************   from AdvsLoadListener  ************************************************/
	@Override
	public void onAdvsLoaded(List<AdvsModule> advs) {
		// Kept so onAdvClick can map a banner position back to its URL; each new list also
		// replaces the banner adapter.
		this.advs=advs;
		mTrainRollPager.setAdapter(new AdvsBannerAdapter(mTrainRollPager,advs));
	}
}
