package kr.co.evvitia.vtlicensemodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 라이센스 설정 클래스입니다.
 * <p>
 * 디바이스 정보, 라이센스 파일 다운로드 상태, 라이센스 경로를 확인하고 설정합니다.
 * <p>
 * 라이센스 다운로드를 요청합니다.
 * 
 */
public class VtLicenseSetting {

	private static final String TAG = "VtLicenseSetting";
	private static final String VT_PREF_DEVICE = "macaddress";
	private static final String VT_PREF_LICENSE = "verification";
	private static final String VT_PREF_PATH = "licensepath";
	private static final String VT_PREFERENCE = "vt_license_ini";

	/**
	 * Static, so every instance shares one state, and each Context constructor reloads it from
	 * preferences.
	 */
	private static boolean islicense = false;
	private static String deviceinfo = "";
	private static String licensepath = "";

	private Context mContext;
	private String CDKEY = null;

	/**
	 * 디바이스 정보를 반환합니다.
	 * @return 설정된 디바이스 정보에서 ':' 를 제거한 값을 반환합니다.
	 */
	public String getDeviceInfo() {
		String ret = "";

		String [] temp = deviceinfo.split(":");

		for(int i=0; i<temp.length; ++i){
			ret+=temp[i];
		}

		return ret;
	}

	/**
	 * VtLicenseSetting 의 생성자입니다.
	 * <p>
	 * Context 없이 생성합니다.
	 * 
	 */
	public VtLicenseSetting(){
		mContext = null;
	}

	/**
	 * VtLicenseSetting을 초기화합니다.
	 * <p>
	 * setting 정보를 업데이트합니다.
	 * @param context Context 객체
	 */
	public VtLicenseSetting(Context context) {
		mContext = context;
		loadVwConfig();
	}
	
	/**
	 * 라이센스 파일 다운로드 유무 상태를 반환합니다.
	 * @return 라이센스가 성공적으로 다운로드된 경우 true 를 반환합니다.
	 */
	public boolean getLicensed() {
		return islicense;
	}

	/**
	 * VT License Manager 설정정보를 불러옵니다.
	 * <p>
	 * SharedPreferences 에서 값을 불러와서 설정합니다.
	 */
	public void loadVwConfig() {
		SharedPreferences pref = mContext.getSharedPreferences(VT_PREFERENCE, Context.MODE_PRIVATE);

		islicense = pref.getBoolean(VT_PREF_LICENSE, false);
		deviceinfo = pref.getString(VT_PREF_DEVICE, "");
		licensepath = pref.getString(VT_PREF_PATH, "");
	}

	/**
	 * LicenseFile의 다운 여부를 초기화 합니다.
	 */
	public void resetLicenseFileDownload() {
		setLicensed(false);
	}

	/**
	 * 디바이스정보를 설정합니다.
	 * <p>
	 * 디바이스 정보를 대문자로 설정하고 Preference 에 저장합니다.
	 * @param di 설정할 디바이스 정보를 위치시킵니다.
	 */
	public void setDeviceInfo(String di) {
		deviceinfo = di.toUpperCase(); 
		SharedPreferences pref = mContext.getSharedPreferences(VT_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(VT_PREF_DEVICE, deviceinfo);
		// commit() writes synchronously, so the value is on disk before the download thread
		// continues.
		edit.commit();
	}

	/**
	 * 라이센스 경로를 설정합니다.
	 * <p>
	 * 라이센스 파일의 경로를 설정하고 Preference 에 저장합니다.
	 * @param path 설정할 라이센스 파일의 경로를 위치시킵니다.
	 */
	public void setLicensePath(String path) {
		licensepath = path;
		SharedPreferences pref = mContext.getSharedPreferences(VT_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putString(VT_PREF_PATH, licensepath);
		edit.commit();
	}

	/**
	 * 라이센스 다운로드 유무 상태를 설정합니다.
	 * 라이센스가 다운로드된 다면 상태를 true 로 설정합니다.
	 * <p>
	 * 라이센스 설정 상태를 저장합니다.
	 * @param isLicense 라이센스 다운로드 정보 설정 유무를 위치시킵니다.
	 */
	public void setLicensed(boolean isLicense) {
		islicense = isLicense;
		SharedPreferences pref = mContext.getSharedPreferences(VT_PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(VT_PREF_LICENSE, islicense);
		edit.commit();
	}

	/**
	 * 라이센스 파일을 다운로드 합니다.
	 * <p>
	 * 라이센스가 아직 없는 경우, 입력받은 Key 정보를 이용하여 라이센스 파일을 다운로드 합니다.
	 * @param cdKey 라이센스 다운로드에 필요한 인증 키 문자열을 위치시킵니다.
	 * @param licensePath 발급받은 라이센스 파일이 위치할 경로를 입력합니다.
	 * @param listener LicenseDownloadListener 객체를 전달하여 콜백으로 다운로드 상태를 확인할 수 있습니다.
	 */
	public void vtLicenseDownload(String cdKey, String licensePath, LicenseDownloadListener listener) {
		// Does nothing when already licensed, and then the listener gets no callback. Call
		// resetLicenseFileDownload first to force a new download.
		CDKEY = cdKey;

		if(!islicense)
			new VtLicenseDownloadThread(mContext, this, CDKEY, licensePath, listener).start();
	}
}
