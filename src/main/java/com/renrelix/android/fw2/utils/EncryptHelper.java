package com.renrelix.android.fw2.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Ciphers and encodings of the request protocol: XXTEA and DES with Base64, MD5, plain Base64 and
 * the "simple" prefix-plus-Base64 form.
 */
public final class EncryptHelper {

	private static final int DELTA = 0x9E3779B9;

	private EncryptHelper() {
	}

	/**
	 * XXTEA over the UTF-8 bytes (the byte length travels in the last word), then Base64. The key
	 * is the first 16 UTF-8 bytes of the given text, zero padded.
	 */
	public static String encryptByXXTEAWithBase64(String data, String key) {
		if (Helper.isEmpty(data)) {
			return data;
		}
		byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
		int[] v = toInts(bytes, true);
		xxteaEncrypt(v, toKey(key));
		return Base64.encodeToString(toBytes(v, v.length * 4), Base64.NO_WRAP);
	}

	/**
	 * Reverse of encryptByXXTEAWithBase64; null when the text is not such a cipher text.
	 */
	public static String decryptByXXTEAWithBase64(String data, String key) {
		if (Helper.isEmpty(data)) {
			return data;
		}
		try {
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			if (bytes.length < 8 || bytes.length % 4 != 0) {
				return null;
			}
			int[] v = toInts(bytes, false);
			xxteaDecrypt(v, toKey(key));
			int length = v[v.length - 1];
			int max = (v.length - 1) * 4;
			if (length < max - 3 || length > max) {
				return null;
			}
			return new String(toBytes(v, length), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * DES (ECB, PKCS5 padding) with the first 8 UTF-8 bytes of the key, then Base64.
	 */
	public static String encryptByDesWithBase64(String data, String key) {
		try {
			byte[] out = des(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reverse of encryptByDesWithBase64; null when the text is not such a cipher text.
	 */
	public static String decryptByDesWithBase64(String data, String key) {
		try {
			byte[] out = des(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
			return new String(out, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Upper-case hex MD5 of the UTF-8 bytes.
	 */
	public static String encryptByMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encodeByBase64(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * prefix, then randomCount random letters or digits, then the Base64 of the text.
	 */
	public static String simpleEncode(String prefix, int randomCount, String text) {
		return prefix + Helper.createRandomString(randomCount) + encodeByBase64(text);
	}

	/**
	 * Drops the prefix and the skipCount characters after it, then Base64-decodes the rest. Text
	 * that is no Base64 throws IllegalArgumentException.
	 */
	public static String simpleDecode(String prefix, int skipCount, String text) {
		return Helper.decodeToStringByBase64(text.substring(prefix.length() + skipCount));
	}

	private static Cipher des(int mode, String key) throws Exception {
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, secretKey);
		return cipher;
	}

	private static int[] toKey(String key) {
		return toInts(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), false);
	}

	/** Little-endian words; with withLength the byte count is appended as one more word. */
	private static int[] toInts(byte[] bytes, boolean withLength) {
		int n = (bytes.length + 3) / 4;
		int[] v = new int[withLength ? n + 1 : n];
		for (int i = 0; i < bytes.length; i++) {
			v[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
		}
		if (withLength) {
			v[n] = bytes.length;
		}
		return v;
	}

	private static byte[] toBytes(int[] v, int length) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}
		return bytes;
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
	}

	private static void xxteaEncrypt(int[] v, int[] k) {
		int n = v.length - 1;
		int rounds = 6 + 52 / (n + 1);
		int sum = 0;
		int z = v[n];
		int y;
		while (rounds-- > 0) {
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			int p;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				z = v[p] += mx(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n] += mx(sum, y, z, p, e, k);
		}
	}

	private static void xxteaDecrypt(int[] v, int[] k) {
		int n = v.length - 1;
		int rounds = 6 + 52 / (n + 1);
		int sum = rounds * DELTA;
		int y = v[0];
		int z;
		while (rounds-- > 0) {
			int e = (sum >>> 2) & 3;
			int p;
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= mx(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mx(sum, y, z, p, e, k);
			sum -= DELTA;
		}
	}
}
