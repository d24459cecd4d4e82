/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, using the bytes of a 16-character string
 * directly as the key, and returns the ciphertext as Base64 text.
 */
package app.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * Needs API 26 for java.util.Base64. A null key, or one whose length is not 16 characters,
     * returns null. The check counts chars, so only a key whose UTF-8 form is also 16 bytes (for
     * example 16 ASCII letters) gives a valid AES-128 key.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String encryptAes(String encryptTxt, String sskey) throws Exception {
        if (sskey == null) {
            return null;
        }
        if (sskey.length() != 16) {
            return null;
        }

        byte[] raw = sskey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        //"算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(encryptTxt.getBytes("utf-8"));
        // The Base64 output is all ASCII, so turning it into a String with the default charset
        // keeps it unchanged.
        return new String(Base64.getEncoder().encode(encrypted));/*官方API*/
    }
}
