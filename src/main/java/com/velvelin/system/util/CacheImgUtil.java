/*
 * Picks an image cache directory once per process and makes sure it exists. getInstance builds the
 * single instance, and its constructor runs init to set the static PATH_CACHE. External storage is
 * used when it is mounted, and the app's files directory otherwise.
 */
package com.velvelin.system.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheImgUtil {
	public static String PATH_CACHE ;
	private static final String ProjectName = "velvelin";
	private static final String CacheName = "img";
	private static CacheImgUtil INSTANCE = null;
	
	public void init(Context context) {
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {// 如果SD卡存在，则获取根目录
			PATH_CACHE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
							+ ProjectName + File.separator + CacheName;
		}else{
			PATH_CACHE = context.getFilesDir().getAbsolutePath()+File.separator +ProjectName + File.separator
							+ CacheName;
		}
		File dir = new File(PATH_CACHE);
		if (!dir.exists())
			dir.mkdirs();
	}
	
	/**
	 * Only the first call uses the context; later calls return the existing instance.
	 */
	public static CacheImgUtil getInstance(Context context) {
		if(INSTANCE == null){
			INSTANCE = new CacheImgUtil(context);
		}
		return INSTANCE;
	}
	
	private CacheImgUtil(Context context) {
		init(context);
	}
	
	/**
	 * Takes a file-system path; the boolean result of delete is ignored.
	 */
	public static void wipeCache(String url){
		File file = new File(url);
		file.delete();
	}
	
}
