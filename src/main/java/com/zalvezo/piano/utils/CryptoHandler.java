/*
 * Turns text into the encrypted Base64 form that the game server reads. The text's UTF-8 bytes are
 * encrypted with AES in ECB mode with PKCS5 padding under KEY, then encoded as Base64 on a single
 * line.
 */
package com.zalvezo.piano.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Encrypts the info for the game server: AES with the shared key, as Base64 text. */
public class CryptoHandler {
    public static final String KEY = "zalvezoPianoKey1";

    public String getEncrypted(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any checked failure, such as a cipher that is not available, becomes unchecked, so
            // callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
