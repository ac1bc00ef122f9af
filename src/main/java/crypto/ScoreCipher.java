/*
 * Turns text into Base64 of a random IV followed by AES/CBC cipher text, and back again. Both
 * directions get their Cipher from cipher(), which derives the same AES key from the key string
 * every time, so only decrypt with the same key string reads the text back.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored scores and the question texts. The text is encrypted with AES under the
 * first 16 bytes of the SHA-256 of the key, after a random 16 byte IV; the IV and the cipher text
 * are returned together in Base64, so the same text gives a different result each time.
 */
public final class ScoreCipher {

    public static String encrypt(String text, String key) {
        try {
            // A fresh IV for each call; decrypt reads it back from the first 16 bytes, so nothing
            // else has to be stored beside the result.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The IV comes first, then the body: a 5 byte text pads to one 16 byte block, giving
            // 32 bytes and 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that is not Base64, or was encrypted under another key, throws
     * IllegalArgumentException.
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            // Even an empty text encrypts to one padded block, so 32 bytes (IV plus one block) is
            // the shortest valid input.
            if (in.length < 32) {
                throw new IllegalArgumentException("Not an encrypted text");
            }
            byte[] body = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(body, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Wrong key or damaged text", e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // Only the first 16 bytes of this digest are used below, which gives an AES-128 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
