/*
 * Encrypts and decrypts strings with AES-GCM under a 256-bit key. The random nonce is packed in
 * front of the ciphertext and the whole result is Base64-encoded. Both directions fetch the key
 * through key(), which creates and saves it on first use, so the first call on a fresh install
 * also writes the key file. Every failure is reported as CryptoException.
 */
package security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for the values kept in the "SecurePreferences" file. The key is made once per
 * installation and kept in the app's private storage.
 */
public final class Crypto {

    /**
     * Preferences file that holds only the Base64-encoded key.
     */
    private static final String KEY_FILE = "SecurePreferences.key";

    private static SecretKeySpec key(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        // First use: 32 random bytes make an AES-256 key.
        if (stored == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit writes synchronously, so the key is on disk before any value encrypted with
            // it is returned.
            prefs.edit().putString("key", stored).commit();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static String encrypt(Context context, String plain) throws CryptoException {
        try {
            // Each call draws a fresh 12-byte nonce, because GCM must never reuse a nonce under
            // the same key.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag means doFinal appends 16 tag bytes to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The output layout is nonce, then ciphertext plus tag. For example, a 5-byte
            // plaintext gives 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e);
        }
    }

    public static String decrypt(Context context, String encrypted) throws CryptoException {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is why that
            // type is also caught below.
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the nonce, matching the layout encrypt writes.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, 12));
            // Decrypts the bytes after the nonce. A changed byte or a different key fails the tag
            // check with AEADBadTagException, which surfaces as CryptoException.
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException(e);
        }
    }
}
