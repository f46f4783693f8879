/*
 * Round-trips text through each cipher helper in the package and compares the digest helpers with
 * the JDK's MessageDigest and Mac. Runs as plain JUnit with no Android runner. Keys are literal
 * strings or key pairs generated by RsaCipher and DiffieHellman. Because TEXT mixes ASCII with
 * multi-byte characters, a path that loses UTF-8 bytes fails the comparison.
 */
package com.leaf.common.util.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * Each cipher round-trips, Diffie-Hellman parties agree, digests match the JDK's.
 * DiffieHellman needs -Djdk.crypto.KeyAgreement.legacyKDF=true on current JDKs.
 */
public class CryptoTest {

    /**
     * Mixes letters, digits, spaces and two non-ASCII characters, so any helper that mishandles a
     * multi-byte encoding fails its round trip.
     */
    private static final String TEXT = "leaf shop 123 \u4f60\u597d";

    @Test
    public void aesRoundTrip() throws Exception {
        // Sixteen ASCII characters make a 16-byte key, the size AES-128 takes.
        String key = "0123456789abcdef";
        assertEquals(TEXT, AesCipher.decrypt(AesCipher.encrypt(TEXT, key), key));
    }

    @Test
    public void desAndTripleDesRoundTrip() throws Exception {
        DesCipher des = new DesCipher() {
        };
        assertEquals(TEXT, des.decrypt(des.encrypt(TEXT, "des-key-8"), "des-key-8"));
        // Twenty-four ASCII characters make the 24-byte key that triple DES takes.
        String key24 = "0123456789abcdefghijklmn";
        assertEquals(TEXT, TripleDesCipher.decrypt3Des(TripleDesCipher.encrypt3Des(TEXT, key24), key24));
    }

    @Test
    public void ideaRoundTrip() {
        // 11 bytes (partial block) and 16 bytes (whole blocks: a full pad block is added).
        for (String plain : new String[]{"hello world", "0123456789abcdef"}) {
            // IdeaCipher works on Base64 text. The plain text is encoded before encryption, and
            // the decrypted text is decoded back to bytes.
            String value = Base64Codec.encode(plain.getBytes());
            String encrypted = IdeaCipher.encryptIdea(value, "idea-key");
            assertEquals(plain, new String(Base64Codec.decode(IdeaCipher.decryptIdea(encrypted, "idea-key"))));
        }
    }

    @Test
    public void pbeRoundTrip() throws Exception {
        // Encryption and decryption must use the same salt, here decoded from the class's
        // saltText.
        byte[] salt = Base64Codec.decode(PbeCipher.saltText);
        byte[] encrypted = PbeCipher.encrypt(TEXT.getBytes("UTF-8"), "password", salt);
        assertEquals(TEXT, new String(PbeCipher.decrypt(encrypted, "password", salt), "UTF-8"));
    }

    @Test
    public void rsaRoundTripWithoutPrintingThePrivateKey() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything generateKeyPairs prints is captured, so the test can check that the private
        // exponent never appears. The finally block restores System.out even if generation throws.
        System.setOut(new PrintStream(printed));
        Map<String, Object> keys;
        try {
            keys = RsaCipher.generateKeyPairs();
        } finally {
            System.setOut(out);
        }
        RSAPrivateKey privateKey = (RSAPrivateKey) keys.get("private");
        assertFalse(printed.toString().contains(privateKey.getPrivateExponent().toString()));
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            plain.append("block").append(i).append(TEXT);  // longer than one RSA block, multi-byte text
        }
        String encrypted = RsaCipher.encrypt(plain.toString(), (RSAPublicKey) keys.get("public"));
        assertEquals(plain.toString(), RsaCipher.decrypt(encrypted, privateKey));
        assertNull(new RsaCipher() {
        }.encryptWithJsonKey(TEXT, "{}"));  // a bad key is a failure, not an empty ciphertext
    }

    @Test
    public void diffieHellmanPartiesAgree() throws Exception {
        Map<String, Object> a = DiffieHellman.generateKeyPairs();
        String publicA = DiffieHellman.publicKeyEncoded(a);
        // B's key pair is derived from A's public key, so both parties share the same
        // Diffie-Hellman parameters.
        Map<String, Object> b = DiffieHellman.keyPairFromPublic(publicA);
        String publicB = DiffieHellman.publicKeyEncoded(b);
        // The message is encrypted with A's public key and B's private key, and decrypted with B's
        // public key and A's private key. Both pairings must derive the same secret for the round
        // trip to succeed.
        byte[] encrypted = DiffieHellman.encryptWithSecret(TEXT.getBytes("UTF-8"), publicA,
                DiffieHellman.privateKeyEncoded(b));
        byte[] decrypted = DiffieHellman.decryptWithSecret(encrypted, publicB,
                DiffieHellman.privateKeyEncoded(a));
        assertEquals(TEXT, new String(decrypted, "UTF-8"));
    }

    @Test
    public void base64CodecRoundTrip() {
        // empty, one and two bytes (padded), and one past the space after 15 groups
        for (int len : new int[]{0, 1, 2, 46}) {
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Byte values depend on index and length, and the cast wraps them into -128..127.
                // For example, len 46 and i 3 give 111 + 46 = 157, stored as -99, so negative
                // bytes are covered.
                data[i] = (byte) (i * 37 + len);
            }
            assertArrayEquals(data, Base64Codec.decode(Base64Codec.encode(data)));
        }
    }

    @Test
    public void digestsMatchJdk() throws Exception {
        byte[] bytes = TEXT.getBytes("UTF-8");
        // The helpers are expected to return lowercase hex of the full digest, matching the JDK
        // result formatted by hex.
        assertEquals(hex(MessageDigest.getInstance("MD5").digest(bytes), 32), Digests.md5(TEXT));
        assertEquals(hex(MessageDigest.getInstance("MD5").digest(bytes), 32), Digests.md5Bytes(bytes));
        assertEquals(hex(MessageDigest.getInstance("SHA-1").digest(bytes), 40), Digests.sha1(TEXT));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("key".getBytes("UTF-8"), "HmacSHA1"));
        assertEquals(hex(mac.doFinal(bytes), 40), Digests.hmacSha1(TEXT, "key"));
        File file = File.createTempFile("digest", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        assertEquals(hex(MessageDigest.getInstance("MD5").digest(bytes), 32), Digests.md5File(file));
    }

    private static String hex(byte[] digest, int length) {
        // Signum 1 reads the digest as unsigned, and %0<length>x pads with leading zeros. A
        // 16-byte MD5 digest whose first byte is 0x0f therefore still formats to 32 characters
        // instead of 31.
        return String.format("%0" + length + "x", new BigInteger(1, digest));
    }
}
