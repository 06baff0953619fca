/*
 * File helpers for an Android app: pick a storage root, append text to files, check for and delete
 * files or whole folder trees, and measure and format sizes. The append methods and checkFileExist
 * report results through the integer status codes below, not booleans. The File overloads of
 * append let IOException escape, while the String overload turns it into a status code. The
 * methods share no state, so they can be called in any order.
 */
package com.dranolix.util;

import android.os.Environment;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/**
	 * Status codes returned by the append and check methods; only zero means success, and the
	 * values are not consecutive.
	 */
	public static final int FILE_UTIL_STATUS_SUCCESS = 0;
	public static final int FILE_UTIL_STATUS_FILE_EXIST = 1;
	public static final int FILE_UTIL_STATUS_FILENAME_NULL = 2;
	public static final int FILE_UTIL_STATUS_CONTENT_NULL = 3;
	public static final int FILE_UTIL_STATUS_FILEOBJECT_NULL = 4;
	public static final int FILE_UTIL_STATUS_FILE_CREATE_FAIL = 5;
	public static final int FILE_UTIL_STATUS_FILE_NOT_EXIST = 8;
	public static final int FILE_UTIL_STATUS_OTHER_EXCEPTION = 10;
	
	/** 
     *  
     * Utility class, it should not be instantiated.
     *  
     */ 
	private FileUtil() {
		
	}

	public static boolean hasSDCard() {
		// Only the fully mounted, writable state counts, so a read-only card gives false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 有存储的SDCard
			return true;
		}
		return false;
	}
	
	/**
	 * 获取系统的根目录
	 */
	public static String getRootFilePath() {
		if (hasSDCard()) {
			// Both branches end in a slash, so callers can add a relative name directly.
			return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}
	
	public static int append2File(String fileName,String content) {
		int result = FILE_UTIL_STATUS_SUCCESS;
		try {
			// Name and content are checked before anything else, so no file is created when the
			// content is empty.
			if(StringUtil.isEmptyString(fileName)) {
				result = FILE_UTIL_STATUS_FILENAME_NULL;
			}else if(StringUtil.isEmptyString(content)) {
				result = FILE_UTIL_STATUS_CONTENT_NULL;
			}else {
				File file = new File(fileName);
				if(!file.exists()){
					file.createNewFile();
				}
				// FileOutputStream is opened with the append flag, so existing content is kept;
				// each call adds one writeUTF record (a two-byte length, then modified UTF-8).
				DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true));
				// writeUTF throws an IOException when the encoded string is longer than 65535
				// bytes; the catch below turns that into FILE_UTIL_STATUS_OTHER_EXCEPTION.
				out.writeUTF(content);
				out.close();
			}
		} catch (FileNotFoundException e) {
			StackTraceElement[] elements = e.getStackTrace();
			for(StackTraceElement element : elements) {
				Log.d("Common_FileUtil","FileNotFoundException : " + element.toString());
			}
			result = FILE_UTIL_STATUS_OTHER_EXCEPTION;
		} catch(IOException e) {
			StackTraceElement[] elements = e.getStackTrace();
			for(StackTraceElement element : elements) {
				Log.d("Common_FileUtil","FileNotFoundException : " + element.toString());
			}
			result = FILE_UTIL_STATUS_OTHER_EXCEPTION;
		}
		
		return result;
	}
	
	public static int appendContent2File(File file,String content) throws IOException {
		int result = FILE_UTIL_STATUS_SUCCESS;
		
		FileOutputStream fos = null;
		
		if(file == null) {
			result = FILE_UTIL_STATUS_FILEOBJECT_NULL;
		}else if(StringUtil.isEmptyString(content)) {
			result = FILE_UTIL_STATUS_CONTENT_NULL;
		}else {
			fos = new FileOutputStream(file,true);
			// Writes the raw UTF-8 bytes with no length prefix, so files written here have a
			// different format from the String overload of append2File.
			fos.write(content.getBytes("utf-8"));
			fos.close();
		}
		
		return result;
	}
	
	public static int append2File(File file,String content) throws IOException {
		int result = FILE_UTIL_STATUS_SUCCESS;
		
		if(file == null) {
			result = FILE_UTIL_STATUS_FILEOBJECT_NULL;
		}else if(StringUtil.isEmptyString(content)){
			result = FILE_UTIL_STATUS_CONTENT_NULL;
		}else if(file.exists()) {
			result = FILE_UTIL_STATUS_FILE_EXIST;
		}else {
			// The returned status is not checked, because the null and content checks above
			// already make it success; opening the stream creates the file.
			appendContent2File(file,content);
		}
		
		return result;
	}
	
	public static int checkFileExist(final String fileName) {
		int result = FILE_UTIL_STATUS_SUCCESS;
		
		if(StringUtil.isEmptyString(fileName)) {
			// An empty name is reported as not existing, not with FILE_UTIL_STATUS_FILENAME_NULL.
			result = FILE_UTIL_STATUS_FILE_NOT_EXIST;
		} else {
			File file = new File(fileName);
			result = file.exists()?FILE_UTIL_STATUS_SUCCESS:FILE_UTIL_STATUS_FILE_NOT_EXIST;
		}
		
		return result;
	}
	
	public static void delFile(final String fileName) {
		if(StringUtil.isEmptyString(fileName)) {
			return;
		}else {
			File file = new File(fileName);
			if(file.exists()) {
				file.delete();
			}
		}
	}
	
	/**
	 * 删除指定文件或文件夹及其下所有文件
	 * @param file
	 * @throws IOException
	 */
	public static void delAllFile(File file) throws IOException{   
		if(!file.exists()) return;   
		// A plain file or an empty folder is removed on the first try; a folder with contents
		// fails here and is emptied below before a second try.
		boolean rslt = file.delete();   
		if ( !rslt ) {   
			File subs[] = file.listFiles();   
			// listFiles() returns null when the file is not a directory
			if ( subs != null ) {   
				for ( int i = 0 ; i <= subs.length - 1 ; i++ ) {   
					// Subfolders are emptied first by recursion, because delete only removes empty
					// folders.
					if ( subs[i].isDirectory() ) delAllFile(subs[i]);   
					subs[i].delete();   
				}   
			}   
			rslt = file.delete();   
		}   
		// If the last try also fails, the failure becomes an exception that carries the name.
		if ( !rslt )    
			throw new IOException("无法删除:"+file.getName());   
	}

	/**
	 * 文件或文件夹（含子目录）的总字节数，不存在时为0
	 */
	public static long getDirLength(File file) {
		if (file == null || !file.exists()) return 0;
		if (file.isFile()) return file.length();
		long length = 0;
		File[] subs = file.listFiles();
		// listFiles gives null for a folder it cannot read, so that folder counts as 0. For
		// example, a folder holding a 100-byte file and a subfolder with 50 bytes gives 150.
		if (subs != null) {
			for (File sub : subs) {
				length += getDirLength(sub);
			}
		}
		return length;
	}

	/**
	 * 字节数转可读大小，如 512 -> "512B"，1536 -> "1.50KB"，3145728 -> "3.00MB"
	 */
	public static String size(long bytes) {
		if (bytes < 1024) return bytes + "B";
		// The limits are exclusive, so 1048576 bytes reads "1.00MB", not "1024.00KB";
		// String.format uses the default locale, which can change the decimal separator.
		if (bytes < 1024 * 1024) return String.format("%.2fKB", bytes / 1024.0);
		if (bytes < 1024L * 1024 * 1024) return String.format("%.2fMB", bytes / (1024.0 * 1024));
		return String.format("%.2fGB", bytes / (1024.0 * 1024 * 1024));
	}
}
