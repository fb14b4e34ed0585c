/*
 * Pins down when RenrelixEncryption.decryptImpl decrypts and when it hands the text back
 * unchanged, and what encryptImpl puts in front of a value. keyed builds an entity carrying a key
 * and the decode prefix "2". The cases vary the method, drop the key, turn decryption off, or feed
 * text that lacks the prefix or is no valid cipher. Each of those inputs must come back as it went
 * in.
 */
package com.renrelix.android.fw2.helper.encrypt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.utils.EncryptHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RenrelixEncryptionTest {

	private static RequestEntity.Builder keyed() {
		return new RequestEntity.Builder().setDecryptKey("CHANGEME").setDecodePrefix("2");
	}

	@Test
	public void onlyAPrefixedCipherWithAKeyIsDecrypted() {
		String cipher = "2" + EncryptHelper.encryptByDesWithBase64("{\"a\":1}", "CHANGEME");
		// With no decrypt method set, the keyed entity decrypts the DES cipher; method 1 switches
		// it to XXTEA below.
		assertEquals("{\"a\":1}", RenrelixEncryption.decryptImpl(keyed().getRequestEntity(), cipher));
		// XXTEA when the method says so
		String xxtea = "2" + EncryptHelper.encryptByXXTEAWithBase64("{\"a\":1}", "CHANGEME");
		assertEquals("{\"a\":1}", RenrelixEncryption.decryptImpl(keyed().setDecryptMethod(1).getRequestEntity(), xxtea));
		// everything else is handed on as it came
		assertEquals(cipher, RenrelixEncryption.decryptImpl(new RequestEntity.Builder().getRequestEntity(), cipher));
		assertEquals(cipher, RenrelixEncryption.decryptImpl(keyed().setIsDecrypt(false).getRequestEntity(), cipher));
		assertEquals("{\"plain\":1}", RenrelixEncryption.decryptImpl(keyed().getRequestEntity(), "{\"plain\":1}"));
		assertEquals("2not-a-cipher", RenrelixEncryption.decryptImpl(keyed().getRequestEntity(), "2not-a-cipher"));
	}

	@Test
	public void encodePrefixGoesInFrontOfEachValue() {
		assertEquals("v", RenrelixEncryption.encryptImpl(new RequestEntity.Builder().getRequestEntity(), "v"));
		assertEquals("0v", RenrelixEncryption.encryptImpl(new RequestEntity.Builder().setEncodePrefix("0").getRequestEntity(), "v"));
	}
}
