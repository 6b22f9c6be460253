/*
 * Checked exception that Crypto uses to report any encryption, decryption or decoding failure,
 * with the original cause attached.
 */
package security;

public class CryptoException extends Exception {
    public CryptoException(Throwable cause) {
        super(cause);
    }
}
