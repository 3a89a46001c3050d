/*
 * Builds the decode hints shared with the camera scan and decodes every code in an image file.
 * parseCode reads the file's bounds, samples the image down until its longer side fits MAX_SIDE,
 * and copies its pixels into a luminance source. It then runs a multiple-code reader with the
 * try-harder hints, trying a second binarizer only if the first finds nothing. The decoded bitmap
 * is stored in the result even when no code is found.
 */
package com.common.zxing.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Decodes the codes in a picture file, and holds the decode hints the camera scan shares.
 */
public class CodeUtils {
    /**
     * Longest side a picture is decoded at; larger ones are sampled down.
     */
    private static final int MAX_SIDE = 1600;

    /**
     * QR code plus the common 1D formats, text read as UTF-8.
     */
    public static Map<DecodeHintType, Object> hints(boolean tryHarder) {
        // A new EnumMap on each call, so one caller's changes never reach another.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Without the flag the TRY_HARDER key is absent rather than false; parseCode always asks
        // for it.
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        return hints;
    }

    /**
     * Blocking: call off the main thread. The result's pointResult holds every code found, or
     * stays null when the picture cannot be read or has none.
     */
    public static MultipleCodeResult parseCode(String path) {
        MultipleCodeResult codeResult = new MultipleCodeResult();
        if (TextUtils.isEmpty(path)) {
            return codeResult;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions into options; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: 4000x3000 goes 4000, 2000, then
        // 1000, so it decodes at 4, about 1000x750. Sizes that could not be read are not positive,
        // so the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return codeResult;
        }
        codeResult.setBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: 1000x750 needs 750,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
        Map<DecodeHintType, Object> hints = hints(true);
        // GlobalHistogramBinarizer reads the same pixels only when HybridBinarizer found nothing.
        Result[] results = decode(reader, new BinaryBitmap(new HybridBinarizer(source)), hints);
        if (results == null) {
            results = decode(reader, new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        }
        codeResult.setPointResult(results);
        return codeResult;
    }

    private static Result[] decode(GenericMultipleBarcodeReader reader, BinaryBitmap image,
                                   Map<DecodeHintType, Object> hints) {
        try {
            return reader.decodeMultiple(image, hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
