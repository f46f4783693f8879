/*
 * Image helpers that Base64-encode a file's bytes or a bitmap compressed to JPEG, and that decode
 * a file at a reduced sample size. decodeSampledBitmap first reads only the bounds, then asks
 * calculateInSampleSize for a power-of-two factor, then decodes the pixels in RGB_565.
 */
package com.leaf.component.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.leaf.common.util.FileUtils;
import com.leaf.component.constants.PrefGroups;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    public static final String JPEG_EXT = ".jpg";

    public static String encodeFileToBase64(String filePath) {
        FileInputStream inputStream = null;
        String encodeString = null;
        try {
            File file = new File(filePath);
            inputStream = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int. Any error in opening, reading or
            // encoding is logged, and the method then returns null.
            byte[] buffer = new byte[(int) file.length()];
            inputStream.read(buffer);
            encodeString = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Throwable e) {
            PrefGroups.defaultLogger.error("encode base64 error", e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
        return encodeString;
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 40 on the 0 to 100 JPEG scale, so the result is lossy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, output);
        return Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap decodeSampledBitmap(String imagePath) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(imagePath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);

            // BitmapFactory reports -1 dimensions when it cannot decode the bounds. The EXIF width
            // and length are used instead, each defaulting to 1 when its tag is absent.
            if (options.outHeight == -1 || options.outWidth == -1) {
                ExifInterface exifInterface;
                try {
                    exifInterface = new ExifInterface(imagePath);
                    options.outHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                    options.outWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            options.inSampleSize = calculateInSampleSize(options);

            options.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel. The method returns null for an empty path or when
            // decodeFile fails.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }

        return bitmap;
    }

    // 按短边上限计算采样率，再把总像素数压到上限以内
    private static int calculateInSampleSize(BitmapFactory.Options options) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;

        int shortSize = 1250;

        // Images with both sides at or under 1250 keep a factor of 1. Take a 3000 by 4000 image:
        // the halves are 1500 and 2000, so the first loop stops at 2, since 1500/2 is 750.
        // totalPixels is 12,000,000/2 = 6,000,000, which is over 3,125,000, so it halves to
        // 3,000,000 and the factor becomes 4.
        if (height > shortSize || width > shortSize) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;



            while ((halfHeight / inSampleSize) > shortSize && (halfWidth / inSampleSize) > shortSize) {
                inSampleSize *= 2;
            }

            long totalPixels = height * width / inSampleSize;
            long scaleHp = shortSize * shortSize * 2;
            while (totalPixels > scaleHp) {
                totalPixels /= 2;
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

}
