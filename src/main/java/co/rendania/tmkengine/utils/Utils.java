/*
 * Static helpers for Base64 text, whole-file reads and writes, stream copying, hex formatting and
 * random strings. Base64 uses Android's DEFAULT flags, which wrap the encoded output in lines.
 * Most of the file methods print exceptions and return null, an empty value or false instead of
 * throwing; among them only saveFile with a byte array passes its errors to the caller.
 */
package co.rendania.tmkengine.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public class Utils {

	public static String getBase64Encode(byte[] data) {
        
		String result = "";
		if (data == null || data.length == 0)
			return "";

		result = Base64.encodeToString(data, Base64.DEFAULT);
		
		return result;

	}
	public static String readFileToString(String path){
		String resultStr = null;
		
		String s = path;
		
			try {
				
				File file = new File(s);
				// A missing path or a directory returns null without reading.
				if (file.isFile() && file.exists()) { //判断文件是否存在
	                try (InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");//考虑到编码格式
	                BufferedReader bufferedReader = new BufferedReader(isr)) {
	                // Lines are joined with their breaks removed, so a file holding a, newline, b
	                // yields ab; an empty file yields null because the first readLine is already
	                // null.
	                String lineTxt = bufferedReader.readLine();
	                resultStr = lineTxt;
	                
	                while (true) {
	                	lineTxt = bufferedReader.readLine();
	                	if(lineTxt == null)
	                		break;
	                	resultStr += lineTxt;
	                }
	                }
	            }
				
			} catch (UnsupportedEncodingException | FileNotFoundException e) {
				TmkLogger.d("Cannot find the file specified!");
				e.printStackTrace();
			}catch(IOException e){
				TmkLogger.d("Error reading file content!");
				e.printStackTrace();
			} 
		
		return resultStr;

	}
	
	public static void saveFile(String path,byte[] bytes) throws Exception{
		// A null array leaves any existing file untouched.
		if(bytes == null)
			return;
		
		File file = new File(path);
		// The old file is removed first and the new one written whole; open, write and close
		// errors reach the caller.
		if(file.exists()){ //判断文件是否存在
			file.delete();
        }
		
		FileOutputStream fos = new FileOutputStream(file);
		
		try {
			fos.write(bytes, 0, bytes.length);
		
			fos.flush();
		} finally {
			fos.close();
		}
	}
	
	/**   
	 * Convert a byte array to hex format bytes 
	 */  
	public static String toHexStr(byte[] bytes) {
		return toHexStr(bytes, null);
	}
	
	/**   
	 * Convert a byte array to hex format bytes 
	 */  
	public static String toHexStr(byte[] bytes, String separator) {
		return toHexStr(bytes, 0, bytes.length, separator);
	}
	
	/**   
	 * Convert a byte array to hex format bytes(from startIndex, get byCount bytes)
	 */  
	public static String toHexStr(byte[] bytes, int startIndex, int byCount, String separator) {
	    // byCount is clamped to the bytes left after startIndex, so asking for 10 bytes from index
	    // 6 of an 8-byte array formats only 2.
	    byCount = Math.min(bytes.length - startIndex, byCount);
	    StringBuilder sb = new StringBuilder();
	    for (int i=startIndex; i < startIndex + byCount; i++) {
	    	byte b = bytes[i];
	    	// The separator goes before every byte except the first, giving for example 0A:FF with
	    	// separator ":".
	    	if (sb.length() > 0 && separator != null)
	    		sb.append(separator);

	        // Adding 0x100 forces three hex digits and the leading 1 is dropped, which keeps zero
	        // padding and removes the sign: byte 10 gives 10a, then 0A; byte -1 gives 1ff, then
	        // FF.
	        String s = Integer.toString((b & 0xff) + 0x100, 16);
	        sb.append(s.substring(1).toUpperCase());  
	    } 
	    return sb.toString(); 
	}
	
	public static String getBase64Encode(String data) {
		String result = "";
		if (data == null || "".equals(data))
			return "";

			// The text is encoded as UTF-8 before Base64, matching the UTF-8 decode in
			// getBase64Decode.
			result = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
		
		return result;

	}
	public static void saveFile(String path,String s) {
		File file = new File(path);

		// An existing file is truncated and overwritten; the text is written in the platform
		// default charset and failures are only printed.
		try (FileOutputStream fos = new FileOutputStream(file)) {

			fos.write(s.getBytes());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Reads a UTF-8 stream and joins all its lines without line breaks.
	 * @param input
	 * @return
	 */
	public static String readFileToString(InputStream input){
		String resultStr = null;
		
		
			try {
				
				 // The stream is not closed here, so the caller keeps ownership of it; line
				 // joining and the null result for empty input work as in the path overload.
				 InputStreamReader isr = new InputStreamReader(input, "UTF-8");//考虑到编码格式
	                BufferedReader bufferedReader = new BufferedReader(isr);
	                String lineTxt = bufferedReader.readLine();
	                resultStr = lineTxt;
	                
	                while (true) {
	                	lineTxt = bufferedReader.readLine();
	                	if(lineTxt == null)
	                		break;
	                	resultStr += lineTxt;
	                }
	            
				
			} catch (UnsupportedEncodingException | FileNotFoundException e) {
				TmkLogger.d("Cannot find the file specified!");
				e.printStackTrace();
			}catch(IOException e){
				TmkLogger.d("Error reading file content!");
				e.printStackTrace();
			} 
		
		return resultStr;

	}
	
	
	
	
	/**
	 * 
	 * @param input  输入文件
	 * @param target 输出目标文件
	 */
	public static void copyFile(InputStream input,String target){
		
		File file = new File(target); //输出文件地址
		FileOutputStream fos = null;
	
		try {
			
			fos = new FileOutputStream(file);
			// Copies in 8 KB chunks and flushes after each; the input stream is left open, and an
			// exception mid-copy can leave a partial target file.
			byte[] buffer = new byte[8192];
			
			int len = 0;
			
			while((len = input.read(buffer)) != -1){
				fos.write(buffer, 0, len);
				fos.flush();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(fos != null)
					fos.close();
			} catch (Exception e) {
				TmkLogger.d("关闭输出流错误！");
			}
			
		}
	}
	
	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);

		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.exists() && file.isFile())
			return file.delete();

		// A missing path or a directory gives false.
		return false;
	}
	
	
	public static byte[] file2ByteArray(String path){
		try (InputStream is = new FileInputStream(path)) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] data = new byte[4096];
			int len = -1;
			while((len = is.read(data)) != -1)
				os.write(data, 0, len);
			
			return os.toByteArray();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Read failures give an empty array, the same result as an empty file.
		return new byte[0];
	}
	
	public static String getBase64Decode(String base64) {

		String result = "";

		if (base64 == null || "".equals(base64))
			return "";

		// Android's Base64.decode throws IllegalArgumentException on malformed input, and it is
		// not caught here.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		result = new String(bytes,StandardCharsets.UTF_8);

		return result;


	}
	
	public static String getRandomString(int length) {
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		// Each character is drawn uniformly from the 62 letters and digits; a length of zero or
		// less gives an empty string.
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}
	
	public static boolean isFileExists(String path){
		File file = new File(path);
		// True only for an existing path that is not a directory.
		return file.exists() && !file.isDirectory();
	}
	
}
