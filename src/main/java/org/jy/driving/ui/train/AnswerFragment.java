/*
 * Shows one exam question held in an AnswerModule and grades the user's picks on it. The caller
 * hands in the module with setModule before the view exists. onViewCreated then runs fillData,
 * which fills the question text, picture, options, answer, rank and analysis HTML, and routes
 * option taps to onOptionClick and the submit button to checkAnswer. Grading writes back into the
 * module: per-option marks in getItemStatus() (0 unmarked, 1 chosen or correct, 2 wrong), isCheck
 * cleared and status set to 1 or 2 when a result is reported, and isParsing set after a miss.
 * Results go out through OnAnswerListener with a zero-based question position.
 */
package org.jy.driving.ui.train;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jy.driving.R;
import org.jy.driving.adapter.AnswerSelectAdapter;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.SwipeRefreshFragment;
import org.jy.driving.util.HtmlUtil;
import org.jy.driving.util.ImageUtil;
import org.jy.driving.util.Logger;
import org.jy.driving.util.widget.RatingBarView;

public class AnswerFragment extends SwipeRefreshFragment<MvpView, BasePresenter> {
    @BindView(R.id.answer_item_topic)
    TextView mAnswerItemTopic;
    @BindView(R.id.answer_item_img)
    ImageView mAnswerItemImg;
    @BindView(R.id.answer_item_option)
    RecyclerView mAnswerItemOption;
    @BindView(R.id.answer_item_analysis)
    LinearLayout mAnswerItemAnalysis;
    @BindView(R.id.answer_item_answer)
    TextView mAnswerItemAnswer;
    @BindView(R.id.answer_item_rank)
    RatingBarView mAnswerItemRank;
    @BindView(R.id.answer_item_web_view)
    WebView mWebview;
    @BindView(R.id.answer_item_submit)
    TextView mAnswerItemSubmit;
    private AnswerModule answerModule;
    private AnswerSelectAdapter selectAdapter;
    Unbinder unbinder;
    /**
     * Option positions 0 to 3 map to letters A to D, and neither map holds any other key, so
     * grading covers positions 0 to 3.
     */
    private Map<Integer, String> indexToLetter = new HashMap<Integer, String>() {{
        put(0, "A");
        put(1, "B");
        put(2, "C");
        put(3, "D");
    }};
    /**
     * Inverse of indexToLetter, used to turn the letters of getDa() back into slots of
     * getItemStatus().
     */
    private Map<String, Integer> letterToIndex = new HashMap<String, Integer>() {{
        put("A", 0);
        put("B", 1);
        put("C", 2);
        put("D", 3);
    }};
    /**
     * Holds the chosen letters in click order, so clicking C then A gives "CA". checkAnswer sorts
     * them before comparing with getDa(), whose letters are in alphabetical order.
     */
    private String selectedLetters = "";
    /**
     * When true, the analysis panel stays hidden after a miss, although isParsing is still set.
     */
    private boolean mockExam = false;

    /**
     * Must be called before the view is created, because fillData reads the module only once, from
     * onViewCreated; with no module set the view stays empty.
     */
    public void setModule(AnswerModule answerModule, boolean mockExam) {
        this.answerModule = answerModule;
        this.mockExam = mockExam;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_answer;
    }

    @Override
    protected void initView(View mainView) {

    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the superclass inflates the layout, and the returned Unbinder is
        // kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillData();
    }

    /**
     * getTm() holds the question and its options separated by "<br/>": the first piece is the
     * question and the rest become options in order. For example, "Q<br/>A yes<br/>B no" with id 7
     * shows "7、Q" and two options at positions 0 and 1.
     */
    private void fillData() {
        if (answerModule != null) {
            String[] items = answerModule.getTm().split("<br/>");
            mAnswerItemTopic.setText(answerModule.getId() + "、" + items[0]);
            // The picture name is mapped to a .webp asset, so "12.jpg" loads "webp/12.webp". The
            // name needs a dot, since only the text before the last dot is kept.
            if (answerModule.getTp() != null && !answerModule.getTp().isEmpty()) {
                mAnswerItemImg.setVisibility(View.VISIBLE);
                int index = answerModule.getTp().lastIndexOf(".");
                Logger.debug("loggerPic", answerModule.getTp() + ":" + answerModule.getTp().substring(0, index) + ".webp");
                ImageUtil.loadAssetImage(mAnswerItemImg, "webp/" + answerModule.getTp().substring(0, index) + ".webp");
            }
            ArrayList<String> selectList = new ArrayList<>();
            for (int i = 1; i < items.length; i++) {
                selectList.add(items[i]);
            }
            // The adapter outlives view recreation, so it is built once per fragment and refilled
            // here.
            if (selectAdapter == null) {
                selectAdapter = new AnswerSelectAdapter();
            }
            selectAdapter.setItems(selectList);
            // The adapter gets the module's current status array, so marks made earlier reappear
            // when the view is rebuilt.
            selectAdapter.setOptions(answerModule.getItemStatus());
            mAnswerItemOption.setLayoutManager(new LinearLayoutManager(mContext));
            mAnswerItemOption.setAdapter(selectAdapter);
            // A miss sets isParsing, so a question answered wrongly earlier shows its analysis
            // again when rebuilt.
            if (!answerModule.isParsing()) {
                mAnswerItemAnalysis.setVisibility(View.GONE);
            }
            mAnswerItemAnswer.setText(answerModule.getDa());
            mAnswerItemRank.setStar(answerModule.getEasyRank());
            loadHtml(answerModule.getContent());
            // Only a getTx() value of 3 shows the submit button; for other values a pick is graded
            // on the tap itself.
            if (answerModule.getTx() == 3) {
                mAnswerItemSubmit.setVisibility(View.VISIBLE);
            }

            mAnswerItemSubmit.setOnClickListener(this::checkAnswer);
            selectAdapter.setListener(this::onOptionClick);
        }
    }

    /**
     * Acts only when at least two letters are chosen and the question is still open. On a miss, chosen letters not in the answer
     * become 2 and untouched correct letters become 1. For example, answer "AB" with "AC" chosen
     * gives A=1, B=1, C=2.
     */
    void checkAnswer(View view) {
        // isCheck stays true until a result is reported, so a second submit after grading does
        // nothing.
        if (selectedLetters.length() > 1 && answerModule.isCheck()) {
            char[] chosen = selectedLetters.toCharArray();
            // For example, "CA" becomes "AC" before it is compared with getDa().
            Arrays.sort(chosen);
            if (answerModule.getDa().equals(new String(chosen))) {
                if (listener != null) {
                    // The question is closed and scored only inside the listener check, so with no
                    // listener the module stays open.
                    answerModule.setCheck(false);
                    answerModule.setStatus(1);
                    // getId() counts from 1, so question 1 is reported at position 0.
                    listener.onAnswered(answerModule.getId() - 1, true, answerModule);
                }
            } else {
                if (listener != null) {
                    answerModule.setCheck(false);
                    answerModule.setStatus(2);
                    listener.onAnswered(answerModule.getId() - 1, false, answerModule);
                }
                // Only chosen letters outside the answer are marked wrong; chosen correct letters
                // keep the 1 they got on the tap.
                char[] chs = selectedLetters.toCharArray();
                for (int i = 0; i < chs.length; i++) {
                    if (!answerModule.getDa().contains(String.valueOf(chs[i]))) {
                        answerModule.getItemStatus()[letterToIndex.get(String.valueOf(chs[i]))] = 2;
                    }
                }
                // Correct letters still at 0 were missed, so they are set to 1 and the adapter
                // shows them beside the wrong ones.
                char[] chRights = answerModule.getDa().toCharArray();
                for (int i = 0; i < chRights.length; i++) {
                    if (answerModule.getItemStatus()[letterToIndex.get(String.valueOf(chRights[i]))] == 0) {
                        answerModule.getItemStatus()[letterToIndex.get(String.valueOf(chRights[i]))] = 1;
                    }
                }
                // Keeps the analysis visible when fillData rebuilds this question.
                answerModule.setParsing(true);
                if (!mockExam) {
                    mAnswerItemAnalysis.setVisibility(View.VISIBLE);
                }
            }
            // Both branches reach this refresh, so the new marks are drawn either way.
            selectAdapter.setOptions(answerModule.getItemStatus());
            selectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a tap on an option position, mapped to a letter through indexToLetter; args is not
     * read here. There are three cases: a wrong letter on a question whose getTx() is not 3 is
     * reported wrong at once, an unchosen letter is added to selectedLetters and marked 1, and a
     * chosen letter is removed and reset to 0.
     */
    void onOptionClick(int position, Object[] args) {
        if (answerModule.isCheck()) {
            // With answer "B", a tap on A marks B as 1 and A as 2 and reports a miss. For getTx()
            // 3, a wrong letter is just selected and judged later by checkAnswer.
            if (!answerModule.getDa().contains(indexToLetter.get(position)) && answerModule.getTx() != 3) {
                char[] rights = answerModule.getDa().toCharArray();
                for (int i = 0; i < rights.length; i++) {
                    // All correct letters are marked first and the tapped slot is then overwritten
                    // with 2, so the wrong pick shows as wrong even though its letter sits in the
                    // array.
                    answerModule.getItemStatus()[letterToIndex.get(String.valueOf(rights[i]))] = 1;
                }
                answerModule.getItemStatus()[position] = 2;
                answerModule.setParsing(true);
                if (!mockExam) {
                    mAnswerItemAnalysis.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    answerModule.setCheck(false);
                    answerModule.setStatus(2);
                    listener.onAnswered(answerModule.getId() - 1, false, answerModule);
                }
            } else if (!selectedLetters.contains(indexToLetter.get(position))) {
                answerModule.getItemStatus()[position] = 1;
                selectedLetters += indexToLetter.get(position);
            } else {
                answerModule.getItemStatus()[position] = 0;
                // replace removes the letter wherever it sits, so "CAB" without A leaves "CB".
                selectedLetters = selectedLetters.replace(indexToLetter.get(position), "");
                Logger.debug("answer", selectedLetters);
            }
            // The submit button looks active only once two or more letters are chosen, which
            // matches the length check in checkAnswer.
            if (selectedLetters.length() > 1) {
                mAnswerItemSubmit.setBackgroundResource(R.drawable.comment_blue);
                mAnswerItemSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                mAnswerItemSubmit.setBackgroundResource(R.drawable.comment_gray);
                mAnswerItemSubmit.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
            }
            selectAdapter.setOptions(answerModule.getItemStatus());
            selectAdapter.notifyDataSetChanged();
            // The comparison uses click order without sorting. For answer "AB", taps on A then B
            // report a correct result, and a one-letter answer such as "C" is reported correct on
            // its first tap.
            if (answerModule.getDa().equals(selectedLetters) && answerModule.getTx() != 3) {
                if (listener != null) {
                    answerModule.setCheck(false);
                    answerModule.setStatus(1);
                    listener.onAnswered(answerModule.getId() - 1, true, answerModule);
                }
            }
        }
    }

    /**
     * Renders the explanation text in the analysis WebView after passing it through
     * HtmlUtil.toHtml. The asset base URL makes relative references in the HTML resolve under the
     * app's webp assets folder.
     */
    private void loadHtml(String html) {
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);        //支持缩放
        mWebview.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        html = HtmlUtil.toHtml(html);
        mWebview.loadDataWithBaseURL("file:///android_asset/webp/", html, "text/html", "UTF-8", null);
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebview.setWebChromeClient(wvcc);
        mWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }


        });
        mWebview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; onCreateView binds them again when the view is recreated.
        unbinder.unbind();
    }


    protected OnAnswerListener listener;

    public void setListener(OnAnswerListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerListener {
        void onAnswered(int position, boolean isCorrect, AnswerModule answerModule);
    }
    
}
