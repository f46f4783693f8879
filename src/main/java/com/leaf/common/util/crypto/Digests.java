/*
 * Computes hex-encoded MD5, SHA-1 and HMAC-SHA1 digests of strings, byte arrays and files. The
 * digest steps sit inside try blocks that swallow failures and return an empty string; strings are
 * hashed as UTF-8, and every result goes through toHex, giving lowercase hex with two characters
 * per byte.
 */
package com.leaf.common.util.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.leaf.common.util.FileUtils;
import com.leaf.common.util.support.Charsets;

public abstract class Digests {

   /**
    * Reads in 10 KB chunks so large files are never held whole; a missing or unreadable file
    * yields an empty string, and the stream is closed in finally even after a failure.
    */
   public static String md5File(File file) {
		String md5 = "";
		FileInputStream input = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			input = new FileInputStream(file);
			byte[] buffer = new byte[10 * 1024];
			int read = 0;
			while ((read = input.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			md5 = toHex(digest.digest());
		} catch (Exception e) {
		} finally {
			FileUtils.closeQuietly(input);
		}
		return md5;
	}
    public static String md5(String data) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data.getBytes(Charsets.UTF_8));
            md5 = toHex(digest.digest());
        } catch (Exception e) {
        }
        return md5;
    }

    public static String md5Bytes(byte[] data) {
        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            md5 = toHex(digest.digest());
        } catch (Exception e) {
        }
        return md5;
    }

    private static String toHex(byte[] digest) {
        StringBuffer hex = new StringBuffer(digest.length * 2);
        for (int i = 0; i < digest.length; i++) {
            // Each byte is split into high and low nibbles, with masking first to drop sign
            // extension: byte -1 (0xff) gives 15 and 15, written "ff" since forDigit emits
            // lowercase.
            hex.append(Character.forDigit((digest[i] & 240) >> 4, 16));
            hex.append(Character.forDigit((digest[i] & 15), 16));
        }
        return hex.toString();
    }

    public static String hmacSha1(String s, String key) {
        // The key spec is built before the try, so a null key or an empty one throws here instead
        // of producing an empty string.
        SecretKeySpec hmacKey = new SecretKeySpec(key.getBytes(Charsets.UTF_8), "HmacSHA1");
        String ret = "";
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(hmacKey);
            mac.update(s.getBytes(Charsets.UTF_8));
            ret = Digests.toHex(mac.doFinal());
        } catch (Exception e) {
        }

        return ret;
    }

    public static String sha1(String s) {
        String ret = "";
        try {

            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash = md.digest(s.getBytes(Charsets.UTF_8));
            ret = Digests.toHex(sha1hash);
        } catch (Exception e) {
        }
        return ret;
    }

}
