/*
 * Hashes a password with SHA-256 over its UTF-8 bytes and returns the 32-byte digest as 64
 * lowercase hex characters.
 */
package lbb.wzh.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：发给服务端的是密码的 SHA-256 摘要（64位小写十六进制），不是明文
 */
public class EncryptionUtil {

	public static String passwordEncryption(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask gives 0..255, so byte -1 prints as ff, not ffffffff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// every JDK and Android runtime provides SHA-256
			throw new IllegalStateException(e);
		}
	}
}
