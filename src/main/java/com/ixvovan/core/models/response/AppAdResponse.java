package com.ixvovan.core.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * A suggested app: its image and the link it opens.
 */
public class AppAdResponse {
    /**
     * A key missing from the JSON leaves its field null.
     */
    @SerializedName("image")
    public String mImageURL;
    @SerializedName("link")
    public String mLink;
}
