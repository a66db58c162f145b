/*
 * Encrypts and decrypts UTF-8 strings with AES and carries the ciphertext as uppercase hex text.
 * Both directions build the same 16-byte key from the key string and use the provider's default
 * transformation for plain "AES", so text from Encrypt decrypts only with Decrypt and the same
 * key.
 */
package co.rendania.tmkengine.utils;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptAES {

	public static String Decrypt(String encrypted, String sKey) throws Exception {
		try {
		    // The key is always 16 bytes, which means AES-128. Longer UTF-8 keys are cut to 16
		    // bytes, and shorter ones are padded with zero bytes, e.g. a 12-byte key gets 4 zeros.
		    byte[] raw = new byte[16];
		    byte[] keyutf8 = sKey.getBytes(StandardCharsets.UTF_8);
		    for(int i=0;(i<keyutf8.length && i<raw.length);++i){
		        raw[i]=keyutf8[i];
		    }

			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			try {
				byte[] encrypted1 = parseHexStr2Byte(encrypted);
				// parseHexStr2Byte returns null for an empty string, and this turns that into a
				// NullPointerException.
				Objects.requireNonNull(encrypted1);
				byte[] original = cipher.doFinal(encrypted1);
				String originalString = new String(original, StandardCharsets.UTF_8);  //UTF8
				return originalString;
			} catch (Exception e) {
				System.out.println(e.toString());
				throw e;
			}
		} catch (Exception ex) {
			System.out.println(ex.toString());
			throw ex;
		}

	}

	public static String Encrypt(String sSrc, String sKey) throws Exception {
	    byte[] raw = new byte[16];
	    byte[] keyutf8 = sKey.getBytes(StandardCharsets.UTF_8);
	    for(int i=0;(i<keyutf8.length && i<raw.length);++i){
	        raw[i]=keyutf8[i];
	    }

		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));
		return parseByte2HexStr(encrypted);
	}

	/**
	 * Round trip demo: encrypts a timestamped string, then decrypts it back.
	 */
	public static void main(String[] args) throws Exception {
		String cSrc = "YOUR_APP_KEY."+System.currentTimeMillis();
		System.out.println("原始字串是：" + cSrc);
		// 加密
		String enString = EncryptAES.Encrypt(cSrc, "YOUR_AES_KEY");
		System.out.println("加密后的字串是：" + enString);

		String DeString = EncryptAES.Decrypt(enString, "YOUR_AES_KEY");
		System.out.println("解密后的字串是：" + DeString);
	}

    /**
     * Each byte becomes exactly two uppercase hex digits. For example, -1 masks to 255, giving
     * "ff" then "FF", and 10 gives "a", padded to "0A".
     */
    public static String parseByte2HexStr(byte buf[]) {
        StringBuilder sb = new StringBuilder();
        for (byte b : buf) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads two characters per byte; an odd trailing character is ignored, so "ABC" gives the
     * single byte 0xAB. A non-hex character throws NumberFormatException. "F0" is 15*16+0 = 240,
     * stored as byte -16.
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        if (hexStr.length() < 1){
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
