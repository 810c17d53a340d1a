package com.velvelin.system.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AsynImageUtil {

    /**
     * The given picture shows while loading, for an empty address and on failure.
     */
    public static DisplayImageOptions getImageOptions(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
