/*
 * Loads a driving school's details, tags and paged comments for a SchoolView and posts
 * like/collect actions. Every request is built from a Url helper with '&' appended, and each
 * success hands the parsed result to one view method.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.SchoolView;

public class SchoolPresenter extends BasePresenter<SchoolView> {

    /**
     * Variant without location. Its failure callback is empty, so an error gives no toast and no
     * view call.
     */
    public void loadSchool(String inscode) {

        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getSchool(inscode) + "&", SchoolModule.class), new DownloadCallback<SchoolModule>() {
            @Override
            public void onSuccess(SchoolModule module, String msg) {
                if (getView() != null) {
                    getView().showSchool(module);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Same request with longitude and latitude passed to Url.getSchool as strings; unlike the
     * variant above, failures are shown as a toast.
     */
    public void loadSchool(String inscode, String longitude, String latitude) {

        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getSchool(inscode, longitude, latitude) + "&", SchoolModule.class), new DownloadCallback<SchoolModule>() {
            @Override
            public void onSuccess(SchoolModule module, String msg) {
                if (getView() != null) {
                    getView().showSchool(module);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * Tags for the given school code; the TypeToken makes the response parse as
     * ArrayList<TagModule>.
     */
    public void loadSchoolTags(String code) {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getSchoolTag(code) + "&", new TypeToken<ArrayList<TagModule>>() {
        }.getType()), new DownloadCallback<List<TagModule>>() {
            @Override
            public void onSuccess(List<TagModule> list, String msg) {
                if (getView() != null) {
                    getView().showTags(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }

    /**
     * page and size go into the URL through Url.getSchoolComment, so callers fetch later pages by
     * raising page.
     */
    public void loadSchoolComments(String code, int page, int size) {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getSchoolComment(code, page, size) + "&", new TypeToken<ArrayList<SchoolCommentModule>>() {
        }.getType()), new DownloadCallback<List<SchoolCommentModule>>() {
            @Override
            public void onSuccess(List<SchoolCommentModule> list, String msg) {
                if (getView() != null) {
                    getView().showComments(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    // Failure only stops the comment loading indicator and shows no message.
                    getView().stopCommentLoading();
                }
            }
        });
    }

    /**
     * inscode, type and option are all carried in the URL, and an empty parameter map is posted as
     * the body.
     */
    public void postLike(String inscode, int type, int option) {
        DownloadEngineHolder.getInstance().request(new PostNormalRequest(Url.postLike(inscode, type, option) + "&", new HashMap<String, Object>(), CommonModule.class), new DownloadCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule module, String msg) {
                if (getView() != null) {
                    // The response body is ignored; success only tells the view that the collect
                    // state changed.
                    getView().onCollectToggled();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }
}
