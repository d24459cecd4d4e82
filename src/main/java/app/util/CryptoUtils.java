/*
 * Hashes text with MD5 and returns it as fixed-width hex, so the same input always gives the same
 * 32 characters.
 */
package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.Charset;

/**
 * One-way encoding of text: the MD5 digest of its UTF-8 bytes as 32 lower-case hex digits. The
 * request signature and the stored ID numbers are compared in this form.
 */
public class CryptoUtils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // A BigInteger with signum 1 reads the digest as positive, and %032x pads leading
            // zeros, so a digest starting with byte 0x0f keeps its leading 0.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
