/*
 * Decrypts hex text with AES in CBC mode without padding, using key and IV bytes taken from two
 * strings. The constructor prepares one Cipher in decrypt mode. decrypt converts the hex to bytes
 * and calls doFinal, which resets the cipher to that initial state, so each call starts again from
 * the same IV.
 */
package com.zalbevio.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor
{
	private Cipher cipher;

	private IvParameterSpec iv;

	private SecretKeySpec key;

	public AesDecryptor(String aIV, String aSymmetricKey) {
		iv = new IvParameterSpec(aIV.getBytes());
		key = new SecretKeySpec(aSymmetricKey.getBytes(), "AES");

		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
		} catch (NoSuchAlgorithmException e) {
		} catch (NoSuchPaddingException e) {
		} catch (InvalidKeyException e) {
		} catch (InvalidAlgorithmParameterException e) {
		}
	}

	/**
	 * Reads two hex digits per byte and drops an odd trailing digit, so "0aff" gives {10, -1};
	 * input shorter than two characters yields null.
	 */
	private static byte[] hexToBytes(String hexString) {
		byte[] bytes = null;

		if (hexString == null || hexString.length() < 2) {
			return null;
		} else {
			int len = hexString.length() / 2;
			bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
			}
		}

		return bytes;
	}

	public final byte[] decrypt(String encryptedContentnHex) {
		try {
			if (encryptedContentnHex == null || encryptedContentnHex.length() == 0)
				throw new Exception("Empty string");

			try {
				return cipher.doFinal(hexToBytes(encryptedContentnHex));
			} catch (Exception e) {
				// Any cipher or parse failure is rewrapped with a "[decrypt] " prefix on its
				// message; the empty-input exception above is not inside this try, so it keeps its
				// own message.
				throw new Exception("[decrypt] " + e.getMessage());
			}
		} catch (Exception e) {
			throw AesDecryptor.<RuntimeException>sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
