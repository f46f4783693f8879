/*
 * Implements the IDEA block cipher on 8-byte blocks with a 16-byte key, applying it to each block
 * independently with PKCS5-style padding, and wraps it for Base64 strings. process pads the key
 * and, when encrypting, the data, then sends each block through processBlock, which builds the key
 * schedule via schedule (inverted for decryption) and runs cipherBlock. encryptIdea and
 * decryptIdea both take Base64 input and return Base64 output, and crypt encrypts.
 */
package com.leaf.common.util.crypto;

//IDEA加解密算法
public abstract class IdeaCipher implements CryptoTransform {
    /**
     * The 52-entry schedule is rebuilt on every call, so process repeats key expansion for each
     * block.
     */
    private static byte[] processBlock(byte[] userKey, byte[] in, boolean encrypting) {
        int[] workingKey = schedule(encrypting, userKey);
        byte[] out = new byte[8];

        cipherBlock(workingKey, in, out);

        return out;
    }

    /**
     * Reads a big-endian 16-bit word; the masks remove sign extension, so bytes 0x12 and 0xab give
     * 0x12ab.
     */
    private static int readWord(byte[] input, int off) {
        int high = ((int) input[off] << 8) & 0xff00;
        int low = input[off + 1] & 0x00ff;

        return high | low;
    }

    private static void writeWord(int word, byte[] output, int off) {
        output[off] = (byte) (word >>> 8);
        output[off + 1] = (byte) word;
    }

    /**
     * Multiplies modulo 65537, with the 16-bit value 0 standing for 65536. The product can pass
     * Integer.MAX_VALUE, but its 32 bits stay intact and >>> reads hi unsigned; low - hi uses
     * 65536 ≡ -1. Example: 256*256 = 65536 gives low 0, hi 1, p = 0 - 1 + 1 = 0, meaning 65536.
     * Example: a = 0, b = 2 gives 65535, since 131072 mod 65537 = 65535.
     */
    private static int mulMod(
            int a,
            int b) {
        int p;

        if (a == 0) {
            p = (65537 - b);
        } else if (b == 0) {
            p = (65537 - a);
        } else {
            int ab = a * b;
            int low = ab & 0xffff;
            int hi = ab >>> 16;
            p = low - hi + (low < hi ? 1 : 0);
        }

        return p & 0xffff;
    }

    /**
     * Runs eight rounds of six subkeys each, then an output step with four more, consuming all 52;
     * the key array must come from schedule.
     */
    private static void cipherBlock(
            int[] key,
            byte[] in,
            byte[] out) {
        int keyOff = 0;

        int x0 = readWord(in, 0);
        int x1 = readWord(in, 2);
        int x2 = readWord(in, 4);
        int x3 = readWord(in, 6);

        for (int round = 0; round < 8; round++) {
            x0 = mulMod(x0, key[keyOff++]);
            x1 += key[keyOff++];
            x1 &= 0xffff;
            x2 += key[keyOff++];
            x2 &= 0xffff;
            x3 = mulMod(x3, key[keyOff++]);

            // The multiply-add layer mixes x0^x2 and x1^x3 with two subkeys, xors the results back
            // into all four words, and swaps the middle pair for the next round.
            int t0 = x0 ^ x2;
            t0 = mulMod(t0, key[keyOff++]);
            int t1 = x1 ^ x3;
            t1 += t0;
            t1 &= 0xffff;
            t1 = mulMod(t1, key[keyOff++]);
            t0 += t1;
            t0 &= 0xffff;

            x0 ^= t1;
            x3 ^= t0;
            t0 ^= x1;
            x1 = x2 ^ t1;
            x2 = t0;
        }

        // Pairing subkeys with x2 before x1 and writing x2 before x1 cancels the middle swap done
        // at the end of the eighth round.
        x0 = mulMod(x0, key[keyOff++]);
        x2 += key[keyOff++];
        x2 &= 0xffff;
        x1 += key[keyOff++];
        x1 &= 0xffff;
        x3 = mulMod(x3, key[keyOff++]);

        writeWord(x0, out, 0);
        writeWord(x2, out, 2);
        writeWord(x1, out, 4);
        writeWord(x3, out, 6);
    }

    /**
     * Keys under 16 bytes are left-padded with zeros, and only the first 16 bytes are read. The
     * first eight subkeys are the key's words; each later one joins 7 low bits of one earlier
     * subkey with 9 high bits of another, which amounts to rotating the 128-bit key left by 25
     * bits for each group of eight.
     */
    private static int[] expandKey(
            byte[] uKey) {
        byte[] enKey = null;
        if (uKey.length < 16) {
            byte[] tmp = new byte[16];
            System.arraycopy(uKey, 0, tmp, tmp.length - uKey.length, uKey.length);
            enKey = tmp;
        } else {
            enKey = uKey;
        }

        int[] key = new int[52];

        int i;

        for (i = 0; i < 8; i++) {
            key[i] = readWord(enKey, i * 2);
        }

        for (i = 8; i < 52; i++) {
            if ((i & 0x7) < 6) {
                key[i] = ((key[i - 7] & 0x7f) << 9 | key[i - 6] >> 7) & 0xffff;
            } else if ((i & 0x7) == 6) {
                key[i] = ((key[i - 7] & 0x7f) << 9 | key[i - 14] >> 7) & 0xffff;
            } else {
                key[i] = ((key[i - 15] & 0x7f) << 9 | key[i - 14] >> 7) & 0xffff;
            }
        }

        return key;
    }

    /**
     * Inverse under mulMod by the extended Euclidean algorithm against 65537; 0 (standing for
     * 65536) and 1 are their own inverses. Trace for x = 2: t1 = 32768, y = 1, so the loop is
     * skipped and (1 - 32768) & 0xffff = 32769, and 2 * 32769 = 65538 ≡ 1.
     */
    private static int mulInv(
            int x) {
        int t0, t1;
        int q, y;

        if (x < 2) {
            return x;
        }

        t0 = 1;
        t1 = 65537 / x;
        y = 65537 % x;

        while (y != 1) {
            q = x / y;
            x = x % y;
            t0 = (t0 + (t1 * q)) & 0xffff;
            if (x == 1) {
                return t0;
            }
            q = y / x;
            y = y % x;
            t1 = (t1 + (t0 * q)) & 0xffff;
        }

        return (1 - t1) & 0xffff;
    }

    /**
     * Additive inverse modulo 65536, so 1 gives 65535 and 0 gives 0.
     */
    private static int addInv(
            int x) {
        return (0 - x) & 0xffff;
    }

    /**
     * Builds the decryption schedule by filling from the end: multiplicative subkeys are inverted,
     * additive ones negated, and each multiply-add pair is copied unchanged. For the seven inner
     * groups the two additive inverses are stored swapped, matching the middle-word swap in
     * cipherBlock; the first and last groups keep their order.
     */
    private static int[] invertKey(
            int[] inKey) {
        int t1, t2, t3, t4;
        int p = 52;
        int[] key = new int[52];
        int inOff = 0;

        t1 = mulInv(inKey[inOff++]);
        t2 = addInv(inKey[inOff++]);
        t3 = addInv(inKey[inOff++]);
        t4 = mulInv(inKey[inOff++]);
        key[--p] = t4;
        key[--p] = t3;
        key[--p] = t2;
        key[--p] = t1;

        for (int round = 1; round < 8; round++) {
            t1 = inKey[inOff++];
            t2 = inKey[inOff++];
            key[--p] = t2;
            key[--p] = t1;

            t1 = mulInv(inKey[inOff++]);
            t2 = addInv(inKey[inOff++]);
            t3 = addInv(inKey[inOff++]);
            t4 = mulInv(inKey[inOff++]);
            key[--p] = t4;
            key[--p] = t2;
            key[--p] = t3;
            key[--p] = t1;
        }

        t1 = inKey[inOff++];
        t2 = inKey[inOff++];
        key[--p] = t2;
        key[--p] = t1;

        t1 = mulInv(inKey[inOff++]);
        t2 = addInv(inKey[inOff++]);
        t3 = addInv(inKey[inOff++]);
        t4 = mulInv(inKey[inOff++]);
        key[--p] = t4;
        key[--p] = t3;
        key[--p] = t2;
        key[--p] = t1;

        return key;
    }

    private static int[] schedule(
            boolean forEncryption,
            byte[] key) {
        int[] workingKey = expandKey(key);

        if (forEncryption) {
            return workingKey;
        }

        return invertKey(workingKey);
    }

    /**
     * Always appends 1 to blockSize bytes, each holding the pad length: 5 bytes with block 8 gain
     * three bytes of value 3, and 8 bytes gain a full block of eights.
     */
    private static byte[] pad(byte[] input, int blockSize) {
        int olen = input.length;
        int l = olen % blockSize;
        int l2 = blockSize - l;
        int nlen = olen + l2;
        byte[] nb = new byte[nlen];
        System.arraycopy(input, 0, nb, 0, olen);
        for (; olen < nlen; olen++) {
            nb[olen] = (byte) l2;
        }
        return nb;
    }

    public static byte[] process(byte[] key, byte[] data, boolean encrypt) {

        // A 16-byte key pads to 32 bytes and a longer one is cut, since only the first 16 padded
        // bytes are copied into each block's key.
        byte[] keyPad = pad(key, 16);
        // Only encryption pads; input to decryption must already be a multiple of 8 bytes.
        byte[] dataPad = encrypt ? pad(data, 8) : data;

        int dataLen = dataPad.length;

        int dataBlockSize = 8;
        int dataBlockCount = dataLen / dataBlockSize;

        byte[] result = new byte[dataLen];
        for (int i = 0; i < dataBlockCount; i++) {
            byte[] keys = new byte[16];
            byte[] dataBlock = new byte[8];
            System.arraycopy(keyPad, 0, keys, 0, 16);
            System.arraycopy(dataPad, i * 8, dataBlock, 0, 8);
            byte[] tmp = processBlock(keys, dataBlock, encrypt);
            System.arraycopy(tmp, 0, result, i * 8, 8);
        }
        // After decryption the final byte gives the pad length to strip, so a last value of 3
        // trims three bytes; encryption returns the full padded result.
        return encrypt ? result : java.util.Arrays.copyOf(result, dataLen - result[dataLen - 1]);
    }

    /**
     * 加密
     */
    public static String encryptIdea(String value, String key) {
        // The value is Base64-decoded before encrypting, so plaintext must arrive as Base64; key
        // bytes use the platform default charset.
        return Base64Codec.encode(process(key.getBytes(), Base64Codec.decode(value), true));
    }

    /**
     * 解密
     */
    public static String decryptIdea(String value, String key) {
        // Returns the decrypted bytes Base64-encoded, so callers decode once more to get the
        // original data.
        return Base64Codec.encode(process(key.getBytes(), Base64Codec.decode(value), false));
    }

    /**
     * 重写加解密
     */
    @Override
    public String crypt(String value, String key) {
        // crypt always encrypts, unlike the AES and DES implementations, which decrypt.
        return encryptIdea(value, key);
    }
}
