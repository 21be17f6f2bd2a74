/*
 * Shows a two-column grid of sign entries for one group id passed in the launch intent, with the
 * rows loaded through SignsDetailPresenter and the grid labelled with the passed name. Tapping an
 * entry whose own fid is 14 opens a web-view page with that entry's name and remark. Any other tap
 * opens LearnIconBigActivity with the whole list. The visible title is derived from the name again
 * on every resume.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.adapter.MidIconAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.SignsDetailPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.widget.GridSpacingDecoration;

public class LearnIconMidActivity extends BaseActivity implements TrainSubjectListener{
	@BindView(R.id.learn_icon_mid_rv)
	RecyclerView mLearnIconMidRv;
	@BindView(R.id.title)
	TextView mTitle;
	private MidIconAdapter adapter;
	private int fid=-1;
	private String name="";

	/**
	 * Callers supply both extras; onCreate reads them back under these same keys.
	 */
	public static void start(Context cxt,int fid,String name){
		Intent intent=new Intent(cxt,LearnIconMidActivity.class);
		intent.putExtra("Mid_Fid",fid);
		intent.putExtra("Mid_Name",name);
		cxt.startActivity(intent);
	}
	@Override
	protected int getLeftBtnImage() {
		return R.drawable.icon_back;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_learn_icon_mid);
		ButterKnife.bind(this);
		// Layout and binding happen before super.onCreate, so the views exist while the base class
		// sets up; the presenter field is read only after this call returns.
		super.onCreate(savedInstanceState);
		Glide.get(BaseApplication.getInstance()).clearMemory();
		Glide.get(this).clearMemory();
		// A missing extra leaves fid at -1, which is still passed on as the query key.
		fid = getIntent().getIntExtra("Mid_Fid",-1);
		name=getIntent().getStringExtra("Mid_Name");
		if (adapter== null) {
			adapter= new MidIconAdapter();
		}
		mLearnIconMidRv.setLayoutManager(new GridLayoutManager(this,2));
		mLearnIconMidRv.addItemDecoration(new GridSpacingDecoration(this));
		adapter.setItems(((SignsDetailPresenter) presenter).querySignsDetails(fid));
		adapter.setTitle(name);
		mLearnIconMidRv.setAdapter(adapter);
		adapter.setListener(LearnIconMidAdapterCallback.create(this));
	}
	void onItemClick(int position, Object[] data){
		SignsDetailModule cModule= (SignsDetailModule) adapter.getItems().get(position);
		switch (cModule.getFid()) {
			case 14:
				BigIconWebViewActivity.start(LearnIconMidActivity.this,cModule.getName(),cModule.getRemark());
				break;
			default:
				runOnUiThread(LearnIconMidRunnable.create(this));
				// The cast requires the adapter to hold an ArrayList at runtime; the tapped
				// position and the item count are handed over together with the list.
				LearnIconBigActivity.start(LearnIconMidActivity.this,position,adapter.getItemCount(),(ArrayList<SignsDetailModule>)adapter.getItems());
				break;
		}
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
		return "指示标志";
	}

	public SignsDetailPresenter newPresenter() {
		return new SignsDetailPresenter();
	}
	public TrainSubjectListener provideView() {
		return this;
	}

	void clearGlideCache(){
		Glide.get(BaseApplication.getInstance()).clearMemory();
		Glide.get(this).clearMemory();
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Only the piece between the first and second dot is shown: "a.b" gives "b", and "a.b.c"
		// also gives "b". A name without a dot is shown whole.
		if (name.contains(".")) {
			mTitle.setText(name.split("\\.")[1]);
		} else {
			mTitle.setText(name);
		}
	}
}
