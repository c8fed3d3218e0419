/*
 * Posts a tag, list type and page to the home list endpoint and hands the parsed albums to the
 * PortraitView. The caller picks replace or append when it builds the task, through more, and then
 * calls request. BaseTask then calls doSuccess or doFail, and then doAfter, which ends the view's
 * loading state after either outcome.
 */
package com.belnorex.lovelygirl12.task;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.BaseTask;
import com.belnorex.frame.net.ViewResult;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.activity.view.PortraitView;
import com.belnorex.lovelygirl12.model.AlbumModel;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of the home album list into the view: the first page replaces the list, a
 * further page is appended.
 */
public class MainListTask extends BaseTask {
    private PortraitView view;
    private boolean more;

    public MainListTask(PortraitView view, boolean more) {
        this.view = view;
        this.more = more;
    }

    /**
     * The common parameters go in as top-level form fields. The list fields join the common
     * request map and travel as one JSON string under req, with each number turned into a string
     * by concatenation.
     */
    public void request(int tagId, byte type, int page, int count) {
        putParam(BaseService.commonParam());
        Map<String, String> map = BaseService.commonReq();
        map.put("tagId", tagId + "");
        map.put("type", type + "");
        map.put("page", page + "");
        map.put("count", count + "");
        putParam("req", JsonUtil.Object2Json(map));
        request(OkHttpUtils.post());
    }

    @Override
    public String getUrl() {
        return BaseService.MAIN_LIST;
    }

    @Override
    public void doSuccess(ViewResult mViewResult, String tips) throws Exception {
        // A result that is not ok, or has no data, leaves the list untouched and only shows the
        // server's tips.
        if (mViewResult.isOk() && mViewResult.getData() != null) {
            List<AlbumModel> albumModels = JsonUtil.Json2List(mViewResult.getData().toString(), AlbumModel.class);
            if (more) {
                view.requestMore(albumModels);
            } else {
                view.requestRefresh(albumModels);
            }
        } else {
            view.getActivity().showShortToast(tips);
        }
    }

    @Override
    public void doFail(ViewResult result, String msg) {
        view.getActivity().showShortToast(msg);
    }

    @Override
    public void doAfter() {
        // This runs after success and failure alike, so the view's refresh or load-more indicator
        // is released either way.
        view.completeRequest();
    }

    /**
     * Left empty, so an answer that asks for login goes straight on to doAfter and the list is not
     * changed.
     */
    @Override
    public void doLogin() {

    }
}
