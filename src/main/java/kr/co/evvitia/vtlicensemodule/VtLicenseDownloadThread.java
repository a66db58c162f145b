/*
 * Runs on its own thread to bind a license to this device. run first derives a device identifier
 * and stores it in the shared VtLicenseSetting. It then fetches a certificate string from
 * VwCertificateBySoap using the key and that identifier, writes it as verification.txt under
 * licensePath, and reads the file back to choose the listener callback. registerDevice must run
 * before saveCertificate, because the request sends wifiMacAddress, which only registerDevice
 * sets. On API 26 and above the identifier is a Base64 Widevine device ID, or ANDROID_ID without
 * Widevine; below that it is a Wi-Fi MAC address found through several fallbacks.
 */
package kr.co.evvitia.vtlicensemodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 라이선스 다운로드 쓰레드 클래스입니다.
 * 
 */
public class VtLicenseDownloadThread extends Thread {
	private static final String TAG = "VtLicenseDownloadThread";
	
	/**
	 * Set only when registerDevice or saveCertificate throws a VwCertificateException, so that
	 * run's finally block skips the read-back check.
	 */
	private boolean isError;
	private LicenseDownloadListener listener;
	private String CDKEY;
	private String licensePath;
	/**
	 * On API 26 and above this holds a Widevine ID or ANDROID_ID rather than a MAC address.
	 */
	private String wifiMacAddress;

	private VtLicenseSetting licenseSetting;
	private Context mContext;

	/**
	 * Scheme identifier that is both checked with isCryptoSchemeSupported and passed to the
	 * MediaDrm constructor.
	 */
	public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL,
			0xA3C827DCD51D21EDL);

	/**
	 * Certificate 파일의 내용을 반환합니다.
	 * 
	 * @return Certificate 파일의 내용
	 * @throws VwCertificateException 경로가 없거나, 파일이 없거나 비어 있는 경우
	 */

	private byte[] getCertificate() throws VwCertificateException {
		String path = licensePath;
		if ((path == null) || (path.length() == 0)) {
			throw new VwCertificateException(-156,
					"Parameter is NULL.");
		}
		try {
			// A separator is appended only when it is missing, so both "dir" and "dir/" resolve to
			// dir/verification.txt, the same path saveCertificate writes.
			if (!path.endsWith(File.separator)) {
				path += File.separator;
			}
			path += "verification.txt";

			FileInputStream fis = new FileInputStream(new File(path));
			// The buffer is sized from available() and filled by a single read call, and an empty
			// file is rejected before reading.
			int retlen = fis.available();
			byte[] myByte = new byte[retlen];
			if (retlen == 0) {
				throw new VwCertificateException(
						-104,
						"It has no Certificate's contents.");
			}
			fis.read(myByte);
			fis.close();
			return myByte;
		} catch (FileNotFoundException e) {
			throw new VwCertificateException(-103,
					"It has no Certificate's file(" + e.getMessage() + ")");
		} catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(
					-155,
					"It occurres UNKNOWN EXCEPTION.(" + e.getMessage() + ")");
		}
	}

	private void registerDevice() throws VwCertificateException {
		if (mContext == null) {
			throw new VwCertificateException(-156,
					"Parameter is NULL.");
		}

		String advanceId = null;

		// From API 26 the identifier comes from DRM or system settings instead of the Wi-Fi
		// hardware.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (!isWidevineDRMAvailable()) {
				advanceId = Settings.Secure.getString(
						mContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} else {
				MediaDrm widevineDrm;
				try {
					widevineDrm = new MediaDrm(WIDEVINE_UUID);
				} catch (UnsupportedSchemeException e1) {
					e1.printStackTrace();
					throw new VwCertificateException(
							-105,
							"WifiService: Current process has "
									+ "android.permission.ACCESS_WIFI_STATE. , "
									+ "android.permission.CHANGE_WIFI_STATE(" + e1.getMessage() + ")");
				}
				// The raw device unique ID bytes are Base64-encoded so they can be stored and sent
				// as text, and the MediaDrm object is released right after.
				byte[] widevineId = widevineDrm
						.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
				advanceId = Base64.getEncoder().encodeToString(widevineId).trim();
				widevineDrm.release();
				widevineDrm = null;
			}
			wifiMacAddress = advanceId;
		} else {
			try {
				WifiManager wm = (WifiManager) mContext
						.getSystemService(Context.WIFI_SERVICE);
				// When Wi-Fi is off, it is switched on just long enough to read the MAC and then
				// switched back off; a SecurityException becomes error -105.
				if (!wm.isWifiEnabled()) {
					wm.setWifiEnabled(true);
					wifiMacAddress = getAddresseMAC(wm);
					wm.setWifiEnabled(false);
				} else {
					wifiMacAddress = getAddresseMAC(wm);
				}
			} catch (SecurityException e) {
				e.printStackTrace();
				throw new VwCertificateException(
						-105,
						"WifiService: Current process has "
								+ "android.permission.ACCESS_WIFI_STATE. , "
								+ "android.permission.CHANGE_WIFI_STATE(" + e.getMessage() + ")");
			}
		}

		// Persists the identifier through the shared VtLicenseSetting, which upper-cases it before
		// saving.
		licenseSetting.setDeviceInfo(wifiMacAddress);
	}

	private void saveCertificate() throws VwCertificateException {
		// Requires a context, a key and a non-empty licensePath, and each missing one is reported
		// as -156.
		if ((mContext == null) || (CDKEY == null)) {
			throw new VwCertificateException(-156,
					"Parameter is NULL.");
		}
		if ((licensePath == null) || (licensePath.length() == 0)) {
			throw new VwCertificateException(-156,
					"Parameter is NULL.");
		}
		try {
			// Blocking network call that returns the certificate as a String; a null or empty
			// result is rejected with -104.
			String cert = VwCertificateBySoap.getLicense(CDKEY, wifiMacAddress);
			if (cert != null) {
				int certLength = cert.getBytes().length;
			}

			if ((cert == null) || (cert.length() == 0)) {
				throw new VwCertificateException(
						-104,
						"It has no Certificate's contents.");
			}

			String path = licensePath;

			if (!path.endsWith(File.separator)) {
				path += File.separator;
			}
			// Only the directory is created here, before the file name is appended to the path.
			File file = new File(path);
			if (!file.exists())
				file.mkdirs();
			path += "verification.txt";
			// The full file path is recorded before the write, so it is stored even if the write
			// fails, while the licensed flag is set only after the stream closes.
			licenseSetting.setLicensePath(path);

			FileOutputStream fos = new FileOutputStream(new File(path));
			fos.write(cert.getBytes());
			fos.close();
			licenseSetting.setLicensed(true);
		} catch (IOException e) {
			e.printStackTrace();
			throw new VwCertificateException(-108,
					"File: Current process has android.permission.WRITE_EXTERNAL_STORAGE.(" + e.getMessage() + ")");
		} catch (VwCertificateException e) {
			// Catching this exception here keeps its code, such as -104, from being turned into
			// -155 by the generic catch below.
			throw new VwCertificateException(e.errorCode, e.errorMessage);
		} catch (Exception e) {
			e.printStackTrace();
			throw new VwCertificateException(
					-155,
					"It occurres UNKNOWN EXCEPTION.(" + e.getMessage() + ")");
		}
	}

	/**
	 * VtLicenseSetting 및 주요 변수를 초기화합니다.
	 */
	public VtLicenseDownloadThread(Context mContext,
			VtLicenseSetting licenseSetting, String key, String licensePath,
			LicenseDownloadListener listener) {
		this.listener = listener;
		this.mContext = mContext;
		this.licenseSetting = licenseSetting;
		this.CDKEY = key;
		this.licensePath = licensePath;
		isError = false;
	}

	private static final String fileAddressMac = "/sys/class/net/wlan0/address";
	/**
	 * Forces Wi-Fi on, reads the MAC text from the wlan0 sysfs file, then restores the earlier
	 * state; the text is returned as read, with no trimming.
	 */
	private static String getAddressMacByFile(WifiManager wifiMan) throws IOException {
		String ret = "";
		int wifiState = wifiMan.getWifiState();

		wifiMan.setWifiEnabled(true);
		File fl = new File(fileAddressMac);
		FileInputStream fin = new FileInputStream(fl);
		StringBuilder builder = new StringBuilder();
		int ch;
		while ((ch = fin.read()) != -1) {
			builder.append((char) ch);
		}

		ret = builder.toString();
		fin.close();

		// restore the Wi-Fi state from before the read
		boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
		wifiMan.setWifiEnabled(enabled);
		return ret; 
	}

	@SuppressLint("NewApi")
	private static String getAddressMacByInterface() {
		try {
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Only wlan0 is considered; a matching interface with no hardware address returns
				// an empty string, while no match or an exception returns null, which
				// getAddresseMAC takes as the signal to try the file.
				if (nif.getName().equalsIgnoreCase("wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null) {
						return "";
					}

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// Each byte becomes two upper-case hex digits plus a colon, so bytes 0x0A
						// and 0xFF give "0A:FF:", and the trailing colon is then dropped to give
						// "0A:FF".
						res1.append(String.format("%02X:", b));
					}

					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					return res1.toString();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@SuppressLint("NewApi")
	private static String getAddressMacByInterfaceSimulator() {
		try {
			List<NetworkInterface> all = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				// Uses the same formatting as getAddressMacByInterface but for eth0, and serves as
				// the last resort when the wlan0 routes fail.
				if (nif.getName().equalsIgnoreCase("eth0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes == null)
						return "";

					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						res1.append(String.format("%02X:", b));
					}

					if (res1.length() > 0)
						res1.deleteCharAt(res1.length() - 1);
					return res1.toString();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private static final String marshmallowMacAddress = "02:00:00:00:00:00";

	public static String getAddresseMAC(WifiManager wifiMan) {
		String ret;
		WifiInfo wifiInf = wifiMan.getConnectionInfo();

		// The reported MAC is used unless it equals the fixed placeholder. In that case the wlan0
		// interface result is returned if non-null, even when empty; otherwise the sysfs file is
		// read. Only if that read throws is eth0 tried, and the placeholder is returned when eth0
		// yields null or empty.
		if (wifiInf.getMacAddress().equals(marshmallowMacAddress)) {
			try {
				ret = getAddressMacByInterface();
				if (ret != null)
					return ret;
				else {
					ret = getAddressMacByFile(wifiMan);
					return ret;
				}
			} catch (IOException e) {  
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ret = getAddressMacByInterfaceSimulator();
			if (ret != null && ret.length() > 0)
				return ret;
			else
				return marshmallowMacAddress;
		}
		return wifiInf.getMacAddress();
	}

	private boolean isWidevineDRMAvailable() {
		boolean isScheme = MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID);
		return isScheme;
	} 

	@Override
	public void run() {
		try {
			registerDevice();
			saveCertificate();
		} catch (VwCertificateException e) {
			// Errors from either step go to onError, and the flag makes the finally block skip its
			// check, so onError and onSuccess or onFailure never both fire.
			listener.onError(e.errorMessage);
			isError = true;
			return;
		} finally {
			if (!isError) {
				try {
					// Success is confirmed by reading the saved file back, and any read error
					// reaches onFailure with its message.
					if (getCertificate() == null)
						listener.onFailure("License File is Empty!!");
					else
						listener.onSuccess();
				} catch (VwCertificateException e) {
					String errorMsg = e.errorMessage;
					listener.onFailure(errorMsg);
				}
			}
		}
	}
}
