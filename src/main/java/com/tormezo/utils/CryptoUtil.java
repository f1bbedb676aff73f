package com.tormezo.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app protocol's encryption of requests and answers, plain Java so the backend replacement
 * uses it too: AES/CBC/PKCS5Padding under a key from SHA-256 of a shared phrase, a random
 * 16-byte IV before the cipher text, the whole in Base64.
 */
public class CryptoUtil {

	private static final String PHRASE = "tormezo-golf-protocol";

	private static Cipher cipher(int mode, byte[] iv) throws Exception {
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(PHRASE.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c;
	}

	public static String encrypt(String text) throws UtilityException {
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, 16 + body.length);
			System.arraycopy(body, 0, out, 16, body.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (Exception e) {
			throw new UtilityException(e);
		}
	}

	public static String decrypt(String text) throws UtilityException {
		try {
			byte[] in = Base64.getMimeDecoder().decode(text);
			byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new UtilityException(e);
		}
	}
}
