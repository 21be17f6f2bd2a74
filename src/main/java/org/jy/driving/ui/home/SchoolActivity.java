/*
 * Shows one driving school's detail page, looked up by the school code passed in the launch
 * intent, and lets the user browse its class types, description, training fields, coaches and
 * paged comments. On creation it picks a load path: when location services are on and the
 * coarse-location permission is usable, it gets one location fix and loads the school with those
 * coordinates; otherwise it loads without them. The presenter answers through the SchoolView
 * callbacks (showSchool, showTags, showComments, stopCommentLoading, onCollectToggled), which fill
 * adapters and views and store the map position, phone number and full class-type list that later
 * clicks reuse. Comments are paged ten at a time through the base class's pull-to-refresh and
 * load-more hooks, and the shared page counter and loadAction decide whether a result replaces or
 * extends the list.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.flexbox.FlexboxLayout;
import com.talrator.img.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.adapter.ClassTypeAdapter;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.adapter.SchoolCommentAdapter;
import org.jy.driving.adapter.TrainingPlaceAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.presenter.SchoolPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.IconResources;
import org.jy.driving.util.LocationUtil;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.map.LocationHelper;
import org.jy.driving.util.widget.DividerDecoration;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * Acts as its own SchoolView: createView hands back this instance, so presenter results arrive on
 * the methods below.
 */
public class SchoolActivity extends BaseActivity<SchoolView,SchoolPresenter> implements SchoolView {
    @BindView(R.id.school_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.school_nsv)
    NestedScrollView mSchoolNsv;
    @BindView(R.id.school_logo)
    ImageView mSchoolLogo;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.school_score)
    TextView mSchoolScore;
    @BindView(R.id.school_price)
    TextView mSchoolPrice;
    @BindView(R.id.school_star)
    RatingBar mSchoolStar;
    @BindView(R.id.school_over_all)
    TextView mSchoolOverAll;
    @BindView(R.id.school_tel)
    TextView mSchoolTel;
    @BindView(R.id.school_address)
    TextView mSchoolAddress;
    @BindView(R.id.school_collected)
    ImageView mSchoolCollected;
    @BindView(R.id.school_tags)
    FlexboxLayout mSchoolTags;
    @BindView(R.id.school_type_tab)
    TabLayout mSchoolTypeTab;
    @BindView(R.id.school_class_types)
    RecyclerView mSchoolClassTypes;
    @BindView(R.id.school_train_type)
    RecyclerView mSchoolTrainType;
    @BindView(R.id.school_coachs)
    RecyclerView mSchoolCoachs;

    @BindView(R.id.school_comments)
    RecyclerView mSchoolComments;
    @BindView(R.id.school_class_btn_num)
    TextView mSchoolClassBtnNum;
    @BindView(R.id.school_class_btn)
    LinearLayout mSchoolClassBtn;
    @BindView(R.id.school_address_btn)
    LinearLayout mSchoolAddressBtn;
    @BindView(R.id.school_introduce_type)
    TextView mSchoolIntroduceType;
    @BindView(R.id.school_coach_btn)
    LinearLayout mSchoolCoachBtn;
    @BindView(R.id.school_comment_btn)
    TextView mSchoolCommentBtn;
    @BindView(R.id.school_price_end)
    TextView mSchoolPriceEnd;
    @BindView(R.id.school_apply)
    TextView mSchoolApply;

    private ClassTypeAdapter classTypeAdapter;
    private TrainingPlaceAdapter trainingFieldAdapter;
    private CoachAdapter coachAdapter;
    private SchoolCommentAdapter commentAdapter;
    /**
     * The three tasks share the one swipe layout: the start task triggers the first comment load,
     * and the two done tasks end the header or footer animation after a page arrives or fails.
     */
    private RefreshStartTask refreshTask;
    private RefreshDoneTask completeTask;
    private LoadMoreDoneTask loadMoreDoneTask;


    /**
     * Order matters: tab position 0, 1 and 2 in the tab listener map to these entries in this
     * order.
     */
    private String[] tabTitles=new String[]{"学车班型","驾校简介","训练场地"};
    private String schoolCode="";
    /**
     * One-based comment page, reset to 1 on refresh and after a comment is submitted, and advanced
     * by load-more.
     */
    private int page=1;
    /**
     * Local copy of the favourite state, first set by showSchool and then flipped only by
     * onCollectToggled.
     */
    private boolean collected=false;
    /**
     * At most two class types shown inline; the rest are reached through the class button.
     */
    private List<SchoolModule.ClassTypesBean> previewClassTypes=new ArrayList<>();
    private String telephone="";
    /**
     * Map target for the address button, replaced with the school's own position once showSchool
     * runs.
     */
    private float mapLongitude=118.79476f;
    private float mapLatitude=32.039112f;
    private String schoolName="";
    private String schoolAddress="";

    /**
     * User position sent with the school request; these defaults stay in use whenever no
     * successful fix arrives.
     */
    private double locationLongitude=118.79476165771484;
    private double locationLatitude=32.03911209106445;

    /**
     * Full class-type list from the last showSchool call; it stays null until that call, and the
     * tab listener that reads it is only added afterwards.
     */
    private List<SchoolModule.ClassTypesBean> allClassTypes=null;

    /**
     * Set on every tab switch and cleared by the first downward scroll that follows, which the
     * scroll listener then undoes.
     */
    private boolean autoScrollPending = false;
    /**
     * The school code travels under the "in_scode" extra, which onCreate reads back.
     */
    public static void start(Context context,String scode){
        Intent intent=new Intent(context,SchoolActivity.class);
        intent.putExtra("in_scode",scode);
        context.startActivity(intent);
    }

    @Override
    public SchoolPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public SchoolView createView() {
        return getSchoolView();
    }

    @Override
    public String getPageTitle() {
        return "驾校详情";
    }

    public SchoolPresenter newPresenter() {
        return new SchoolPresenter();
    }

    public SchoolView getSchoolView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and its views bound before the base onCreate runs.
        setContentView(R.layout.activity_school);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initViews();
        schoolCode=getIntent().getStringExtra("in_scode");
        // 定位
        if (LocationUtil.isLocationEnabled(this)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    presenter.loadSchool(schoolCode);
                }else{
                    LocationHelper.getInstance().startLocation(locationListener);
                }
            }else {
                //当底层OS<23的时候，权限默认是开启的，不需要手动去申请权限
                LocationHelper.getInstance().startLocation(locationListener);
            }
        }else {
            presenter.loadSchool(schoolCode);
        }

        // Tags do not depend on location, so they load at once on every path.
        presenter.loadSchoolTags(schoolCode);

        setupRefreshLayout(mSwipeRefresh);
        refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
        // The first comment load is not started here: the refresh task posted after 200 ms starts
        // it through the pull-refresh listener.
        mSwipeRefresh.postDelayed(refreshTask, 200);
        // Created synchronously in onCreate, before the posted refresh can run on the main thread,
        // so showComments never meets these fields unset.
        completeTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
        loadMoreDoneTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
    }

    /**
     * The null checks keep existing adapters when initViews runs again, so no data set on them is
     * lost.
     */
    private void initViews() {
        if(classTypeAdapter==null) classTypeAdapter=new ClassTypeAdapter();
        if(trainingFieldAdapter==null) trainingFieldAdapter=new TrainingPlaceAdapter();
        if(coachAdapter==null) coachAdapter=new CoachAdapter();
        if(commentAdapter==null) commentAdapter=new SchoolCommentAdapter();
        mSchoolClassTypes.setLayoutManager(new LinearLayoutManager(this));
        mSchoolClassTypes.setAdapter(classTypeAdapter);
        mSchoolTrainType.setLayoutManager(new LinearLayoutManager(this));
        mSchoolTrainType.addItemDecoration(new DividerDecoration(this,LinearLayout.VERTICAL));
        mSchoolTrainType.setAdapter(trainingFieldAdapter);
        mSchoolCoachs.setLayoutManager(new LinearLayoutManager(this));
        mSchoolCoachs.addItemDecoration(new DividerItemDecoration(this,LinearLayout.VERTICAL));
        mSchoolCoachs.setAdapter(coachAdapter);
        mSchoolComments.setLayoutManager(new LinearLayoutManager(this));
        mSchoolComments.addItemDecoration(new DividerItemDecoration(this,LinearLayout.VERTICAL));
        mSchoolComments.setAdapter(commentAdapter);

        // Each list sits inside the NestedScrollView, so its own nested scrolling is turned off
        // and the outer view does all the scrolling.
        mSchoolComments.setNestedScrollingEnabled(false);
        mSchoolClassTypes.setNestedScrollingEnabled(false);
        mSchoolCoachs.setNestedScrollingEnabled(false);
        mSchoolTrainType.setNestedScrollingEnabled(false);

        coachAdapter.setListener(this::openCoachDetail);

        mSchoolClassTypes.addItemDecoration(new DividerItemDecoration(this,LinearLayout.VERTICAL));
        classTypeAdapter.setListener(this::openClassDetail);
        trainingFieldAdapter.setListener(this::openMap);
        for(int i=0;i<3;i++){
            mSchoolTypeTab.addTab(mSchoolTypeTab.newTab().setText(tabTitles[i]));
        }

        mSchoolNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.debug("School_scroll",mSwipeRefresh.getScrollY()+":"+scrollY+":"+oldScrollY+":");
                // after a tab switch, undo the jump caused by the content change
                if (autoScrollPending) {
                    if (scrollY > oldScrollY) {
                        autoScrollPending = false;
                        mSchoolNsv.scrollBy(0, -(scrollY - oldScrollY));

                    }
                }
            }
        });
    }
    /**
     * data[0] holds the coach id that the adapter supplies for the clicked row.
     */
    void openCoachDetail(int position,Object[] data){
        CoachDetailActivity.start(this,data[0].toString());
    }
    void openClassDetail(int position,Object[] data){
        ClassDetailActivity.Companion.start(this,data[0].toString());
    }
    /**
     * Expects longitude, latitude, name and address in data[0..3], the same order the address
     * button uses; Float.valueOf throws if the first two are not numeric text.
     */
    void openMap(int position,Object[] data){
        MapActivity.start(this,Float.valueOf(data[0].toString()),Float.valueOf(data[1].toString()),data[2].toString(),data[3].toString());
    }



    /**
     * A refresh always restarts at page 1 with a page size of 10, the same size showComments uses
     * to detect the last page.
     */
    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        page=1;
        presenter.loadSchoolComments(schoolCode,page,10);
    }

    /**
     * The page number is advanced before the request, and it stays advanced whatever the result.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        page++;
        presenter.loadSchoolComments(schoolCode,page,10);
    }

    @Override
    public void showSchool(SchoolModule module) {
        SchoolModule.InstitutionBean institution= module.getInstitution();
        if (institution.getLogo()!=null){
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(),mSchoolLogo,institution.getLogo(),R.drawable.shop_icon);
        }
        mSchoolName.setText(institution.getShortName());
        // A negotiable price is shown as plain text without the currency sign and with the
        // trailing price suffix hidden; any other value gets a "¥" prefix.
        if(institution.getPrice().equals("面议")){
            mSchoolPrice.setText(institution.getPrice());
            mSchoolPriceEnd.setVisibility(View.GONE);
        }else {
            mSchoolPrice.setText("¥"+institution.getPrice());
        }

        mSchoolStar.setRating(institution.getOverAll());
        // Keeps the first three characters of the float text, so an overall score of 4.25 shows as
        // "4.2" and 5.0 as "5.0".
        mSchoolOverAll.setText(String.valueOf(institution.getOverAll()).substring(0,3));
        mSchoolAddress.setText(institution.getAddress());
        mSchoolCollected.setImageResource(module.isCollected()?R.drawable.collect_on:R.drawable.collect_off);
        collected=module.isCollected();
        mSchoolCollected.setOnClickListener(this::onCollectClick);
        mapLongitude=institution.getLongitude();
        mapLatitude=institution.getLatitude();
        schoolName=institution.getName();
        schoolAddress=institution.getAddress();
        allClassTypes= module.getClassTypes();
        showSchoolDetails(module);
        // Only the first two coaches are shown; the coach button opens the full list.
        if (module.getCoachs().size()>2){
            coachAdapter.setItems(module.getCoachs().subList(0,2));
        }else {
            coachAdapter.setItems(module.getCoachs());
        }
        coachAdapter.notifyDataSetChanged();
        telephone=module.getInstitution().getMobile();
        mSchoolScore.setText(String.valueOf(module.getInstitution().getScore()));
    }

    void onCollectClick(View v){
        // Sends the current state, 1 when collected and 0 otherwise. The icon changes only when
        // onCollectToggled is called.
        presenter.postLike(schoolCode,1,collected?1:0);

    }
    /**
     * Rebuilds the class-type preview, description and training fields, and adds the tab listener.
     * It runs on each showSchool call, so a repeated load adds another listener.
     */
    private void showSchoolDetails(SchoolModule module){
        previewClassTypes.clear();
        mSchoolClassBtnNum.setText(module.getClassTypes().size()+"个班型");
        // With no class types the button is hidden; the else branch below hides it too whenever
        // there are two or fewer.
        if(module.getClassTypes().size()<1)mSchoolClassBtn.setVisibility(View.GONE);

        // With more than two types, the first two are copied into the preview and the button opens
        // the full list. Otherwise the module's list is used as is and no button is needed.
        if (module.getClassTypes().size()>2){
            for(int i=0;i<2;i++){
                previewClassTypes.add(module.getClassTypes().get(i));
            }
            mSchoolClassBtn.setOnClickListener(this::onApplyClick);
        }else {
            previewClassTypes=module.getClassTypes();
            mSchoolClassBtn.setVisibility(View.GONE);
        }
        classTypeAdapter.setItems(previewClassTypes);
        classTypeAdapter.notifyDataSetChanged();

        if (module.getInstitution().getDescribe()!=null){
            // Each "<br/>" becomes a line break followed by eight spaces, and a leading eight
            // spaces are added, so every paragraph starts with the same indent.
            mSchoolIntroduceType.setText("        "+module.getInstitution().getDescribe().replace("<br/>","\n        "));
        }

        trainingFieldAdapter.setItems(module.getTrainingFields());
        trainingFieldAdapter.notifyDataSetChanged();
        mSchoolTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Arms the scroll listener before visibility changes so that it can undo the jump
                // this switch causes.
                autoScrollPending=true;
                Logger.debug("School_scroll_tab",mSwipeRefresh.getScrollY()+":"+mSchoolNsv.getScrollY()+":"+tab.getPosition()+":");
                switch (tab.getPosition()){
                    case 0:
                        mSchoolClassTypes.setVisibility(View.VISIBLE);
                        // The class button comes back only when more than two class types exist,
                        // which matches the rule in showSchoolDetails.
                        mSchoolClassBtn.setVisibility(allClassTypes.size() > 2 ? View.VISIBLE : View.GONE);
                        mSchoolIntroduceType.setVisibility(View.GONE);
                        mSchoolTrainType.setVisibility(View.GONE);
                        break;
                    case 1:
                        mSchoolClassTypes.setVisibility(View.GONE);
                        mSchoolClassBtn.setVisibility(View.GONE);
                        mSchoolIntroduceType.setVisibility(View.VISIBLE);
                        mSchoolTrainType.setVisibility(View.GONE);
                        break;
                    case 2:
                        mSchoolClassTypes.setVisibility(View.GONE);
                        mSchoolClassBtn.setVisibility(View.GONE);
                        mSchoolIntroduceType.setVisibility(View.GONE);
                        mSchoolTrainType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    void onApplyClick(View v){
        ClassTypeActivity.Companion.start(this,allClassTypes);
    }

    @Override
    public void showTags(List<TagModule> list) {
        if (list.size()==0){
            mSchoolTags.setVisibility(View.GONE);
        }else {
            mSchoolTags.setVisibility(View.VISIBLE);
            for (int i=0;i<list.size();i++){
                final TextView textView= (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag,mSchoolTags,false);
                // Backgrounds cycle through the icon resource array by index: with three
                // resources, the fifth tag (index 4) uses resource 1.
                textView.setBackgroundResource(IconResources.iconResIds[i % IconResources.iconResIds.length]);
                textView.setText(list.get(i).getName()+"("+list.get(i).getTimes()+")");
                mSchoolTags.addView(textView);
            }
        }
    }

    @Override
    public void showComments(List<SchoolCommentModule> list) {
        if(list.size()<10) noMoreData=true;else noMoreData=false;
        // loadAction, kept by the base class, tells whether this page replaces the list (refresh)
        // or extends it (load more). Either way the matching progress indicator is ended 200 ms
        // later.
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(completeTask, 200);
                commentAdapter.setItems(list);
                commentAdapter.notifyDataSetChanged();
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                commentAdapter.addItems(list);
                commentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void stopCommentLoading() {
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(completeTask, 200);
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCollectToggled() {
        collected=!collected;
        mSchoolCollected.setImageResource(collected?R.drawable.collect_on:R.drawable.collect_off);
    }
    @OnClick({R.id.school_address_btn, R.id.school_coach_btn, R.id.school_comment_btn,
            R.id.school_tel, R.id.school_tags, R.id.school_type_tab, R.id.school_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.school_address_btn:
                MapActivity.start(this,mapLongitude,mapLatitude,schoolName,schoolAddress);
                break;
            case R.id.school_coach_btn:
                CoachListActivity.start(this,schoolCode);
                break;
            case R.id.school_comment_btn:
                // A user_type of "1" may not comment. Others need a saved token to open the
                // comment form; without one the login screen opens instead.
                if (PrefUtil.getString("user_type",BaseApplication.getInstance()).equals("1")){
                    showToast("只有正式学员才可以点评哦~");
                }else if (!PrefUtil.getString("token",BaseApplication.getInstance()).isEmpty()) {
                    Intent intent=new Intent(this, SchoolSubmitActivity.class);
                    intent.putExtra("in_scode",schoolCode);
                    // Request code 1001 makes onActivityResult reload the comments once the form
                    // closes.
                    startActivityForResult(intent,1001);
                }else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.school_tel:
                // With no phone number loaded yet the tap does nothing; otherwise the base class
                // asks for the call permission and reports back through onCallPhoneGranted.
                if (!telephone.isEmpty()){
                    requestCallPhonePermission();
                }
                break;
            case R.id.school_apply:
                ClassTypeActivity.Companion.start(this,allClassTypes);
                break;
            default:
                break;
        }
    }
    @Override
    public void onCallPhoneGranted() {
        super.onCallPhoneGranted();
        Intent dialIntent =  new Intent(Intent.ACTION_CALL);
        dialIntent.setData(Uri.parse("tel:" + telephone));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(dialIntent);
            }
        }else {
            //当底层OS<23的时候，权限默认是开启的，不需要手动去申请权限
            startActivity(dialIntent);        //这里才是真正打电话
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1001:
                page=1;
                loadAction=ACTION_REFRESH;
                presenter.loadSchoolComments(schoolCode,page,10);
                break;
                default:
                    break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyHeader(String message){
        if (message!=null){
            if (message.equals("refresh_home")){
                if (LocationUtil.isLocationEnabled(this)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            presenter.loadSchool(schoolCode);
                        }else{
                            LocationHelper.getInstance().startLocation(locationListener);
                        }
                    }else {
                        //当底层OS<23的时候，权限默认是开启的，不需要手动去申请权限
                        LocationHelper.getInstance().startLocation(locationListener);
                    }
                }else {
                    presenter.loadSchool(schoolCode);
                }
            }
        }
    }

    /**
     * Serves one fix per start: it loads the school with the fixed position or the defaults, and
     * then stops location updates, so each startLocation call leads to one school load.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A failed fix (nonzero error code) has no position, so the default one stays.
            if (amapLocation.getErrorCode()==0){
                locationLongitude=amapLocation.getLongitude();
                locationLatitude= amapLocation.getLatitude();
            }

            presenter.loadSchool(schoolCode,String.valueOf(locationLongitude),String.valueOf(locationLatitude));
            LocationHelper.getInstance().stopLocation();
        }
    };
}
