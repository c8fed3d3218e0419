/*
 * Posts a search word and page to the search endpoint and gives the parsed UserAlbumModel list to
 * SearchResultActivity, together with the more flag fixed at construction. The activity decides
 * from that flag whether to replace or append. Bad answers and failures both show a toast, and
 * doAfter always ends the activity's loading state.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.SearchResultActivity;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

import java.util.Map;

/**
 * Loads one page of search results: the first page replaces the list, a further page is appended.
 */
public class SearchTask extends BaseTask {
    private SearchResultActivity activity;
    private boolean more;

    public SearchTask(SearchResultActivity activity, boolean more) {
        this.activity = activity;
        this.more = more;
    }

    public void request(String word, int page, int count) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        // The word is stored as given. A null word is put into the map as it is.
        map.put("word", word);
        map.put("page", page + "");
        map.put("count", count + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.SEARCH;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        if (mViewResult.isOk() && mViewResult.getData() != null) {
            // The more flag travels with the results, so a single searchSuccess method handles
            // both the first page and later pages.
            activity.searchSuccess(JsonUtil.Json2List(mViewResult.getData().toString(), UserAlbumModel.class), more);
        } else {
            // On a not-ok answer or missing data the server's tips are shown, and the current
            // results stay.
            activity.showShortToast(tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        activity.showShortToast(msg);
    }

    @Override
    public void doAfter() {
        // Called after success and failure alike, so the pull-to-refresh or load-more state is
        // cleared either way.
        activity.completeRequest();
    }

    @Override
    public void doLogin() {
    }
}
