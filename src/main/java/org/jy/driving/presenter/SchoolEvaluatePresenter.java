/*
 * Loads the selectable tags for rating a driving school and submits an evaluation made of a star
 * score, the chosen tags and a comment. Tags are turned into a list of id/name maps and posted as
 * nested data. A successful submit calls the view's onSubmitSuccess.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostJSONRequest;
import org.jy.driving.ui.home.SchoolSubmitView;

public class SchoolEvaluatePresenter extends BasePresenter<SchoolSubmitView> {

    public void loadTags() {
        // Url.getSchoolTag is called with an empty code here, unlike SchoolPresenter which passes
        // a school code; '&' is appended and the result is parsed as a tag list.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getSchoolTag("") + "&", new TypeToken<ArrayList<TagModule>>() {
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
     * Each tag is reduced to a map with only "id" and "name". For example, two selected tags
     * produce a "tags" list of two maps, and an empty list sends an empty "tags" list.
     */
    private HashMap<String, Object> buildEvaluateParams(String code, int overall, List<TagModule> list, String learnings) {
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (TagModule tag : list) {
            Map<String, Object> tagMap = new HashMap<>();
            tagMap.put("id", tag.getId());
            tagMap.put("name", tag.getName());
            tagList.add(tagMap);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("inscode", code);
        params.put("overall", overall);
        params.put("tags", tagList);
        params.put("teachlevel", learnings);
        return params;
    }

    /**
     * code is the school's "inscode", and desc is the comment sent as "teachlevel".
     */
    public void submitEvaluate(String code, int overall, List<TagModule> list, String desc) {

        // Sent with PostJSONRequest, because the params hold a nested list of maps. The order
        // evaluation, by contrast, posts flat values with PostNormalRequest.
        DownloadEngineHolder.getInstance().request(new PostJSONRequest("http://api.service.example/app/v2/institution/evaluate?", buildEvaluateParams(code, overall, list, desc), CommonModule.class), new DownloadCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule module, String msg) {
                if (getView() != null) {
                    getView().onSubmitSuccess();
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
