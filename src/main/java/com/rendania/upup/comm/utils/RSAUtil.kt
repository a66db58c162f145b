/*
 * Encrypts and decrypts short strings with RSA in ECB mode with PKCS#1 v1.5 padding, taking and
 * returning Base64 text. encrypt defaults to the embedded X.509 public key, while decrypt needs a
 * Base64 PKCS#8 private key from the caller. Both keys are parsed again on every call by
 * loadPublicKey and loadPrivateKey.
 */
package com.rendania.upup.comm.utils

import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import javax.crypto.Cipher

object RSAUtil {
    private const val PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY"

    private const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDZ1oZ2mgwr4UFiV5+S3ayZtUXhM2b9BwRuQXSL/ZTLrLWLgYPVsY7pWGSWWhf3aK/OlU6uFPyv9uVu0qyLcdVrwG3fNmzxMLG7f7IgdIYhI9gDQPlCjMMc0raqdmDv20ppQIYN3Mn4lXaS46iUINDGH4JVxury88poVsSuzU1EkQIDAQAB"

    /**
     * Round trip with the two constants; decryption succeeds only if they are a matching key pair.
     */
    fun test() {
        val encrypted = encrypt("test")
        println("Encrypted Value: $encrypted")
        val decrypted = decrypt(encrypted, PRIVATE_KEY)
        println("Decrypted output: $decrypted")
    }

    fun encrypt(
        plainText: String, publicKey: String = PUBLIC_KEY
    ): String {
        // With this padding, the UTF-8 plaintext may be at most the key length in bytes minus 11,
        // otherwise doFinal throws.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(publicKey))
        // Base64.DEFAULT inserts line breaks, which decode with DEFAULT accepts.
        return Base64.encodeToString(
            cipher.doFinal(plainText.toByteArray(Charsets.UTF_8)),
            Base64.DEFAULT
        )
    }

    fun decrypt(
        encryptedText: String?, privateKey: String
    ): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey(privateKey))
        val decodedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
        return String(cipher.doFinal(decodedBytes), Charsets.UTF_8)
    }

    fun loadPrivateKey(key64: String): PrivateKey {
        var encodedKey = key64.toByteArray(Charsets.UTF_8)
        // Base64 text decoded into the DER bytes that PKCS8EncodedKeySpec expects.
        encodedKey = Base64.decode(encodedKey, Base64.DEFAULT)
        val keySpec = PKCS8EncodedKeySpec(encodedKey)
        val factory = KeyFactory.getInstance("RSA")
        val key: PrivateKey = factory.generatePrivate(keySpec)

        // The decoded bytes are no longer needed once the key object exists.
        Arrays.fill(encodedKey, 0.toByte()) // 用完后清零密钥字节

        return key
    }

    fun loadPublicKey(stored: String): Key {
        var publicKeyBytes: ByteArray?
        publicKeyBytes = stored.toByteArray(Charsets.UTF_8)
        publicKeyBytes = Base64.decode(publicKeyBytes, Base64.DEFAULT)
        // Expects DER-encoded SubjectPublicKeyInfo; malformed input makes generatePublic throw.
        val x509KeySpec = X509EncodedKeySpec(publicKeyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(x509KeySpec)
    }
}
