/*
 * Holds global network and environment settings in static fields that the static block fills once,
 * on first use of the class; setCustomHost lets later code replace the request host.
 */
package app.config;

import com.velrilia.app.help.App;

import app.util.AppInitializer;
import app.util.PrefsHelper;
import app.util.StringUtils;

/**
 * 管理配置文件变量
 *
 */
public class AppConfig {
	public static String version = "2";

	public static boolean debugMode;

	public static String customHost;//自定义的服务器地址
	public static int envType;
	public static String otherHost;
	public static int successCode;

	//web通信地址
	public static String apiHost;
	public static String webHost;
	public static String secureWebHost;
	public static String itemDetailUrl;
	public static String shareDetailUrl;
	static {
		otherHost = "";
		// Environment type and the other host come from the file_config preferences, falling back
		// to 0 and an empty string when unset.
		envType = PrefsHelper.getInt(App.instance, "file_config", "key_env_type", 0);
		otherHost = PrefsHelper.getString(App.instance, "file_config", "key_env_other_host", "");
		// AppInitializer.init runs after the preferences are read and before apiHost is assigned.
		AppInitializer.init();
		successCode = 200;
		apiHost = "http://api.service.example:9090/";
		// The environment switch above may have set another host; otherwise requests go to apiHost.
		if (customHost == null) customHost = apiHost;
		webHost = "http://app.shop.example/";
		secureWebHost = "https://app.shop.example/";
		itemDetailUrl = "http://h5.shop.example/pages/item/espier-detail?id=";
		shareDetailUrl = "http://share.example/h5_app/shareDetail.html?id=";
	}

	public static void setCustomHost(String host){
		// Only a host passing StringUtils.isNotEmpty replaces customHost; otherwise the current
		// value stays.
		if(StringUtils.isNotEmpty(host)){
			AppConfig.customHost = host;
		}
	}

}
