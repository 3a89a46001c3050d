/*
 * Holds the given UploadFile list by reference in a public, reassignable field.
 */
package com.zalvora.web.bean;

import com.zalvora.bean.UploadFile;

import java.util.ArrayList;

public class UploadFileAndOCRResult {
    public ArrayList<UploadFile> urlList = null;

    public UploadFileAndOCRResult(ArrayList<UploadFile> urlList) {
        this.urlList = urlList;
    }
}
