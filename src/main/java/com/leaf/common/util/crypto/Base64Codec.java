/*
 * Encodes bytes to standard Base64 text with = padding and decodes it back. encode turns every
 * three bytes into four alphabet characters and adds a space after every fifteen groups; decodeTo
 * skips whitespace before each four-character group and stops at padding.
 */
package com.leaf.common.util.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class Base64Codec {

    private final static char[] alphabet
            = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();


    public static String encode(byte[] data) {
        int len = data.length;
        StringBuffer buf = new StringBuffer((data.length * 3) / 2);
        int end = len - 3;
        int j = 0;
        int n = 0;
        while (j <= end) {
            // Three bytes form a 24-bit value split into four 6-bit indices; bytes 0x00, 0x00,
            // 0x01 give d = 1, indices 0, 0, 0, 1 and the text AAAB.
            int d = ((((int) data[j]) & 0x0ff) << 16)
                    | ((((int) data[j + 1]) & 0x0ff) << 8)
                    | (((int) data[j + 2]) & 0x0ff);
            buf.append(alphabet[(d >> 18) & 63]);
            buf.append(alphabet[(d >> 12) & 63]);
            buf.append(alphabet[(d >> 6) & 63]);
            buf.append(alphabet[d & 63]);
            j += 3;
            // n counts groups since the last space; the fifteenth group sees n++ return 14, so a
            // space follows every 60 characters.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }
        // After the loop 0, 1 or 2 bytes remain; for a 5-byte input the loop stops at j = 3 = len
        // - 2, so two bytes give three characters and one =. An empty array matches neither branch
        // and gives an empty string.
        if (j == 0 + len - 2) {
            int d = ((((int) data[j]) & 0x0ff) << 16)
                    | ((((int) data[j + 1]) & 255) << 8);
            buf.append(alphabet[(d >> 18) & 63]);
            buf.append(alphabet[(d >> 12) & 63]);
            buf.append(alphabet[(d >> 6) & 63]);
            buf.append("=");
        } else if (j == 0 + len - 1) {
            int d = (((int) data[j]) & 0x0ff) << 16;
            buf.append(alphabet[(d >> 18) & 63]);
            buf.append(alphabet[(d >> 12) & 63]);
            buf.append("==");
        }
        return buf.toString();
    }

    /**
     * Maps a character back to its 6-bit value; = counts as 0, and any other character outside the
     * alphabet throws RuntimeException.
     */
    private static int decodeChar(char c) {
        int code;
        if (c >= 'A' && c <= 'Z') {
            code = c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            code = c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            code = c - '0' + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    code = 62;
                    break;
                case '/':
                    code = 63;
                    break;
                case '=':
                    code = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }

        return code;
    }

    public static byte[] decode(String encodedString) {

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            decodeTo(encodedString, byteOut);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = byteOut.toByteArray();
        try {
            byteOut.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decodeTo(String base64String, OutputStream buf)
            throws IOException {
        int i = 0;
        int end = base64String.length();
        while (true) {
            // get the next 4 chars
            while (i < end && base64String.charAt(i) <= ' ') {
                i++;
            }
            if (i == end) {
                break;
            }

            int tri = (decodeChar(base64String.charAt(i)) << 18)
                    + (decodeChar(base64String.charAt(i + 1)) << 12)
                    + (decodeChar(base64String.charAt(i + 2)) << 6)
                    + (decodeChar(base64String.charAt(i + 3)));

            // The first byte is always written; a = in the third position stops after one byte and
            // in the fourth after two, matching encode's padding.
            buf.write((tri >> 16) & 255);
            if (base64String.charAt(i + 2) == '=') {
                break;
            }
            buf.write((tri >> 8) & 255);
            if (base64String.charAt(i + 3) == '=') {
                break;
            }
            buf.write(tri & 255);

            i += 4;
        }
    }
}
