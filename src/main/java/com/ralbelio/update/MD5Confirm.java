/*
 * Computes MD5 digests as lowercase hexadecimal text, either by streaming a file in 2 KB chunks or
 * by hashing a string encoded with a named charset. Errors are only printed: the file variant then
 * returns an empty string and the string variant returns null.
 */
package com.ralbelio.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Confirm {

    /**
     * 指定文件计算md5
     */
    public static String getFileMD5(File file) {
        FileInputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            // Only the first length bytes are hashed, because the final read may fill the buffer
            // only partly.
            while ((length = in.read(buffer)) != -1) {
                md5.update(buffer, 0, length);
            }
            return byteToHexString(md5.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
            	if(null != in){
            		in.close();
            	}
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, since the successful path returns from inside the try.
        return "";
    }
    
    public static String getStringMD5(String srcString, String encoding) {
		byte[] bDigest;
		try {
			bDigest = MessageDigest.getInstance("MD5").digest(srcString.getBytes(encoding));
			StringBuilder sb = new StringBuilder(bDigest.length * 2); 
			for(byte b : bDigest) { 
				// Bytes are signed, so masking gives 0..255; for example, byte -1 becomes 255 and
				// prints as "ff", and 10 gets a leading zero and prints as "0a".
				int v = b & 0xFF; 
				if(v < 16) sb.append("0"); 
				sb.append(Integer.toHexString(v)); 
			} 
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		} 
	}

    static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Reads exactly 16 bytes, the length of an MD5 digest, and writes two hex characters for each.
     */
    private static String byteToHexString(byte[] tmp) {
        char str[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = tmp[i];
            // Shift binds tighter than the mask; for example, byte -85 (0xAB) shifts to
            // 0x0FFFFFFA, the mask keeps 0xA and gives 'a', and the low nibble 0xB gives 'b'.
            str[k++] = hexDigits[byte0 >>> 4 & 0xf];
            str[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(str);
    }

}
