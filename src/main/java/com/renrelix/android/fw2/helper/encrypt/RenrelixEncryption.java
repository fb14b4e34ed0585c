package com.renrelix.android.fw2.helper.encrypt;

import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Encoding of parameter values and decoding of answers, as a RequestEntity sets them.
 */
public final class RenrelixEncryption {

	private RenrelixEncryption() {
	}

	/** The value with the entity's encode prefix in front (the value itself without one). */
	public static String encryptImpl(RequestEntity entity, String value) {
		String prefix = entity.getEncodePrefix();
		return Helper.isEmpty(prefix) || value == null ? value : prefix + value;
	}

	/**
	 * The answer decrypted with the entity's key and method when decrypting is on, a key is set and
	 * the answer starts with the decode prefix (dropped first). Any other answer, or one that does
	 * not decrypt, is returned as it came.
	 */
	public static String decryptImpl(RequestEntity entity, String response) {
		String key = entity.getDecryptKey();
		if (!entity.isDecrypt() || Helper.isEmpty(key) || Helper.isEmpty(response)) {
			return response;
		}
		String prefix = entity.getDecodePrefix() == null ? "" : entity.getDecodePrefix();
		if (!response.startsWith(prefix)) {
			return response;
		}
		String body = response.substring(prefix.length());
		String plain = entity.getDecryptMethod() == RequestEntity.DECRYPT_METHOD_XXTEA
				? EncryptHelper.decryptByXXTEAWithBase64(body, key)
				: EncryptHelper.decryptByDesWithBase64(body, key);
		return plain == null ? response : plain;
	}
}
