package com.belnorex.lovelygirl12.util;

import com.belnorex.frame.util.JsonUtil;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.model.UserAlbumModel;

public class YGUtil {
    /**
     * Copies a whole album into an album card, its first image as the cover.
     */
    public static AlbumModel U2AlbumModel(UserAlbumModel userAlbumModel) {
        AlbumModel albumModel = JsonUtil.Json2T(JsonUtil.Object2Json(userAlbumModel), AlbumModel.class);
        if (userAlbumModel.getUrls() != null && userAlbumModel.getUrls().length > 0) {
            albumModel.setUrl(userAlbumModel.getUrls()[0]);
        }
        return albumModel;
    }
}
