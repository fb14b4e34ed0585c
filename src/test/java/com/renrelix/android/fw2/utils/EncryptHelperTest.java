/*
 * Round-trips text through EncryptHelper's XXTEA, Base64 and simple encodings and checks the
 * decoders. The first test encrypts with the key constant of the com.bradavia EncryptHelper and
 * passes the cipher to DecryptResponseListener. It then captures what the listener forwards to the
 * wrapped onResponseSuccess. The other tests check that a wrong key or non-Base64 input decrypts
 * to null, and that simpleDecode strips a prefix and skipped characters.
 */
package com.renrelix.android.fw2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.ResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DecryptResponseListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptHelperTest {

	@Test
	public void xxteaCipherFromTheRequestPathDecryptsInDecryptResponseListener() {
		String key = com.bradavia.android.helper.EncryptHelper.KEY;
		// A one-character body and JSON with non-ASCII text are both tried, so short input and
		// multi-byte UTF-8 must both survive the round trip.
		for (String json : new String[] { "1", "{\"resultCode\":\"0\",\"data\":\"游戏礼包\"}" }) {
			String cipher = EncryptHelper.encryptByXXTEAWithBase64(json, key);
			assertNotEquals(json, cipher);
			final String[] got = new String[1];
			new DecryptResponseListener(new ResponseListener() {
				@Override
				public boolean onResponseSuccess(int gact, String response, Object... params) {
					got[0] = response;
					return true;
				}

				@Override
				public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
					return false;
				}
			}).onResponseSuccess(0, cipher);
			assertEquals(json, got[0]);
		}
	}

	@Test
	public void xxteaDecryptGivesNullForAWrongKeyOrNoCipher() {
		String cipher = EncryptHelper.encryptByXXTEAWithBase64("{\"a\":\"b\"}", "right-key");
		assertNull(EncryptHelper.decryptByXXTEAWithBase64(cipher, "wrong-key"));
		assertNull(EncryptHelper.decryptByXXTEAWithBase64("not base64 !", "right-key"));
	}

	@Test
	public void simpleDecodeDropsPrefixAndSkippedCharacters() {
		String text = "{\"resultCode\":\"0\",\"nickname\":\"玩家\"}";
		// Here the encoded form is three leading characters before plain Base64, and a skip count
		// of 3 drops exactly those.
		assertEquals(text, EncryptHelper.simpleDecode("", 3, "XXx" + EncryptHelper.encodeByBase64(text)));
		assertEquals(text, JsonHelper.simpleDecode("0", 0, EncryptHelper.simpleEncode("0", 0, text)));
		assertEquals(text, EncryptHelper.simpleDecode("", 3, EncryptHelper.simpleEncode("", 3, text)));
	}
}
