/*
 * List item for an uploaded image or for the add-image slot, telling the multi-type adapter which
 * one through _isAddItem, and carrying any OCR type and result.
 */
package com.zalvora.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.zalvora.base.data.BaseResponse;

public class UploadFile implements MultiItemEntity {

    public static final int Type_Image=0;
    public static final int Type_ImageAdd=1;

    public String url;
    public int _isAddItem=Type_Image;

    public String ocrType;
    public BaseResponse<JsonObject> ocrResult;

    @Override
    public int getItemType() {
        return _isAddItem;
    }
}
