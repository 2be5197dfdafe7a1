/*
 * App-wide constants: the build's debug flag, file and image folder paths under the app name, the
 * icon font asset path, and a mutable resource version.
 */
package com.altevia.global;

import com.altevia.miaofen.BuildConfig;

public class AppConfig {

	public static final boolean DEBUG = BuildConfig.DEBUG;
	public static final String APPNAME ="MiaoFen";
	
	public static final String FILEPATH ="/"+APPNAME+"/file";

	public static final String IMAGEPATH ="/"+APPNAME+"/image/";
	
	public static final String ICONFONT_PATH ="iconfont/iconfont.ttf";

	/**
	 *当前资源版本号
	 */
	public static int netVer = 0;
	

}
