/*
 * Sets up a mock exam screen for one subject. The subject tag arrives as an intent extra, picks
 * the description text and builds a list of Sql.getExamVirtual results for that subject. The list
 * is captured by a VirtualStartClickListener, and a tap on the start button hands it to
 * AnswerActivity under the same page title. The MVP hooks return a new TrainPresenter and the
 * activity itself as the view.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.module.Sql;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.TrainPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

public class VirtualActivity extends BaseActivity implements TrainView {
	@BindView(R.id.virtual_start)
	Button mVirtualStart;
	@BindView(R.id.virtual_content)
	TextView mVirtualContent;

	/**
	 * The tag is stored under "subject_tag" and read back in onCreate; only 1 and 4 lead to an
	 * exam being set up.
	 */
	public static void start(Context context, int subjectTag) {
		Intent intent = new Intent(context, VirtualActivity.class);
		intent.putExtra("subject_tag", subjectTag);
		context.startActivity(intent);
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	public MvpView createView() {
		return getView();
	}

	@Override
	public String getPageTitle() {
		return "模拟考试";
	}

	public TrainPresenter newPresenter() {
		return new TrainPresenter();
	}

	public TrainView getView() {
		return this;
	}

	@Override
	protected int getLeftBtnImage() {
		return R.drawable.icon_back;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout and view binding happen before super.onCreate, so the bound views already exist
		// when the base class's onCreate runs.
		setContentView(R.layout.activity_virtual);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		// If the extra is missing, the tag defaults to 0 and falls to the default branch.
		int subjectTag = getIntent().getIntExtra("subject_tag", 0);
		// A raw list whose elements are whatever Sql.getExamVirtual returns, one element per call.
		ArrayList arrayList = new ArrayList<>();
		switch (subjectTag) {
			case 4:
				mVirtualContent.setText("科目四\n50题\n30分钟\n满分100分，90分及格");
				// The three counts, 20 + 25 + 5, add up to the 50 questions stated in the
				// description above.
				arrayList.add(Sql.getExamVirtual("kms", 1, 20));
				arrayList.add(Sql.getExamVirtual("kms", 2, 25));
				arrayList.add(Sql.getExamVirtual("kms", 3, 5));
				break;
			case 1:
				mVirtualContent.setText("科目一\n100题\n45分钟\n满分100分，90分及格");
				// The two counts, 40 + 60, add up to the 100 questions stated in the description
				// above.
				arrayList.add(Sql.getExamVirtual("kmy", 1, 40));
				arrayList.add(Sql.getExamVirtual("kmy", 2, 60));
				break;
			default:
				// unknown subject: the start button stays without a listener
				return;
		}
		// The listener keeps this list, so a later tap starts the exam with the queries built
		// here.
		mVirtualStart.setOnClickListener(VirtualStartClickListener.create(this, arrayList));
	}

	/**
	 * Opens AnswerActivity with the page title and the list captured by the start listener.
	 */
	void onStartClicked(ArrayList arrayList, View view) {
		AnswerActivity.startWithSqlList(this, "模拟考试", arrayList);
	}
}
