/*
 * Builds the base request parameters shared by API calls: the Android device type, an app version
 * code and the package name sent as bundleId.
 */
package app.feature;

import android.content.Context;

import com.dalvatra.lib.util.AppInfoUtils;

import app.common.enums.Platform;
import request.params.RequestParams;

/**
 * @description 接口通用参数
 */
public class CommonParams {

	/**
	 * @description 常用通用参数
	 */
	public static RequestParams buildCommonParams(Context context) {
		boolean hasAgree = SdkInitializer.INSTANCE.isAgreePrivacy();
		RequestParams requestParams = new RequestParams();

		// 设备类型
		requestParams.putInt("deviceType", Platform.ANDROID.getValue());
		// The installed version code is read only after privacy consent. Without consent, a fixed
		// code is sent and no app info is read.
		if(hasAgree){
			requestParams.putInt("androidVersion", AppInfoUtils.getVersionCode(context));
		} else {
			requestParams.putInt("androidVersion", 1090);
		}
		requestParams.put("bundleId", context.getPackageName());
		return requestParams;
	}

}
