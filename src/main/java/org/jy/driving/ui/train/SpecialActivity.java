/*
 * Lists the practice categories for one subject passed in the launch intent, loaded through
 * SpecialDao. A tap opens AnswerActivity with a single query built for that subject and the tapped
 * category.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.adapter.SpecialAdapter;
import org.jy.driving.module.Sql;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.SpecialDao;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

/**
 * 专项练习的界面
 */
public class SpecialActivity extends BaseActivity implements TrainItemListener {
	@BindView(R.id.special_rv)
	RecyclerView mSpecialRv;//专项练习的RecyleView控件
	private SpecialAdapter adapter;
	private String subject="";//接收外界传来的科目参数

	/**
	 * The subject string is forwarded unchanged to both the category query and the per-item exam
	 * query; TrainFragment passes "kmy" or "kms".
	 */
	public static void start(Context cxt,String subject){
		Intent intent=new Intent(cxt,SpecialActivity.class);
		intent.putExtra("special_subject",subject);
		cxt.startActivity(intent);
	}
	@Override
	protected int getLeftBtnImage() {
		return R.drawable.icon_back;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_special);
		ButterKnife.bind(this);
		// Views are bound before this call, and the presenter field is read only after it returns.
		super.onCreate(savedInstanceState);
		subject=getIntent().getStringExtra("special_subject");
		/**专项练习的适配器为空,就new一个出来*/
		if (adapter==null) {
			adapter=new SpecialAdapter();
		}
		/**专项练习的列表布局*/
		mSpecialRv.setLayoutManager(new LinearLayoutManager(this));

		/**专项练习,需要添加分割线*/
		mSpecialRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

		//专项练习的条目来自presenter的querySpecials()
		adapter.setItems(((SpecialDao) presenter).querySpecials(subject));

		//专项练习的RecyleView控件,要设置适配器,然后才能显示
		mSpecialRv.setAdapter(adapter);

		//设置条目点击回调
		adapter.setListener(SpecialAdapterCallback.create(this));
	}
	/**
	 * args[0] must be a boxed Integer holding the category value that the click callback supplies;
	 * any other type fails the cast.
	 */
	void onItemClick(int position, Object[] args){
		//点击的条目对应的题目查询语句
		final String sql = Sql.getExamSpecial(subject, (int)args[0]);

		// The double-brace initializer creates an anonymous ArrayList subclass holding just this
		// one query; sql is final so the initializer can capture it.
		AnswerActivity.startWithSqlList(this,"专项练习",new ArrayList<String>(){
			{
				add(sql);
			}
		});
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}
	@Override
	public MvpView createView() {
		return provideView();
	}

	@Override
	public String getPageTitle() {
		return "专项练习";
	}

	public SpecialDao newPresenter() {
		return new SpecialDao();
	}
	public TrainItemListener provideView() {
		return this;
	}

}
