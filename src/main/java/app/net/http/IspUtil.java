/*
 * Names the carrier behind the device's current connection, reading system services through the
 * application context on each call and keeping no state. getIsp asks getNetworkType for the active
 * connection type. It then uses the SIM operator code for mobile types, the Wi-Fi SSID for Wi-Fi,
 * and UNKNOWN_NET for anything else, logging each outcome.
 */
package app.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

public class IspUtil {

    public static final String TAG = "ISPUtil";

    public static final String CHINA_MOBILE = "ChinaMobile";
    public static final String CHINA_UNICOM = "ChinaUnicom";
    public static final String CHINA_TELECOM = "ChinaTelecom";
    public static final String CHINA_TIETONG = "ChinaTieTong"; // 中国铁通

    public static final String UNKNOWN_NET = "UnknowNet";

    /**
     * getNetworkType returns this when no network is active or connected. getIsp compares against
     * it to tell that case apart from an unrecognised type.
     */
    public static final int NO_NETWORK_TYPE = -10;

    private static IspUtil instance;

    public static IspUtil getInstance() {
        if (instance == null) {
            instance = new IspUtil();
        }
        return instance;
    }

    private IspUtil() {

    }

    /**
     * 获取运营商
     */
    public String getMobileIsp() {
        TelephonyManager mTelephonyManager = (TelephonyManager) Utils
                .getApp().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The operator code is the MCC followed by the MNC, and each listed code maps to one
        // carrier constant. For example, "46001" yields CHINA_UNICOM.
        String MCC_MNC = mTelephonyManager.getSimOperator();

        if ("46000".equals(MCC_MNC) || "46002".equals(MCC_MNC) || "46007".equals(MCC_MNC)) {
            return CHINA_MOBILE;
        } else if ("46001".equals(MCC_MNC) || "46006".equals(MCC_MNC)) {
            return CHINA_UNICOM;
        } else if ("46003".equals(MCC_MNC) || "46005".equals(MCC_MNC)) {
            return CHINA_TELECOM;
        } else if ("46020".equals(MCC_MNC)) {
            return CHINA_TIETONG;
        } else {
            ILogger.getLogger(2).warn("unknow mobile network isp : " + MCC_MNC);
            // Unmatched codes are logged and returned as is, so callers may receive a raw code
            // instead of one of the constants.
            return MCC_MNC;
        }
    }

    /**
     * get wifi ssid
     */
    public String getWifiSsid() {
        final WifiManager wifiManager = (WifiManager) Utils
                .getApp().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID string from WifiInfo is returned unchanged, and getIsp uses it as the ISP name.
        return wifiInfo.getSSID();
    }

    public int getNetworkType() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) Utils
                .getApp().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isConnected()) {
            return NO_NETWORK_TYPE;
        }
        // One of the ConnectivityManager TYPE_ constants, for the connected network.
        return activeNetInfo.getType();
    }

    /**
     * get isp with network
     */
    public String getIsp() {
        final int networkType = getNetworkType();

        String ISP;

        // All five mobile sub-types use the SIM operator. Any other connected type, such as
        // Ethernet, gives UNKNOWN_NET with an "unknow network" warning.
        if (networkType == ConnectivityManager.TYPE_MOBILE
                || networkType == ConnectivityManager.TYPE_MOBILE_DUN
                || networkType == ConnectivityManager.TYPE_MOBILE_HIPRI
                || networkType == ConnectivityManager.TYPE_MOBILE_MMS
                || networkType == ConnectivityManager.TYPE_MOBILE_SUPL) {
            ISP = getMobileIsp();
            ILogger.getLogger(2).info("mobile network , isp : " + ISP);
        } else if (networkType == ConnectivityManager.TYPE_WIFI) {
            // TODO ssid是否能用于标识wifi的运营商？
            ISP = getWifiSsid();
            ILogger.getLogger(2).info("wifi network , isp : " + ISP);
        } else if (networkType == NO_NETWORK_TYPE) {
            // no network find
            ISP = UNKNOWN_NET;
            ILogger.getLogger(2).warn("no network find!");
        } else {
            ISP = UNKNOWN_NET;
            ILogger.getLogger(2).warn("unknow network!");
        }
        return ISP;
    }
}
