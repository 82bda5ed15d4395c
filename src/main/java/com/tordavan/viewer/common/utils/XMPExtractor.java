/*
 * Pulls an XMP packet out of a byte image. It reads a four-byte little-endian count from one of
 * two fixed header positions and skips that many 4096-byte blocks. It then walks length-prefixed
 * records until one holds an xpacket start, and returns that record's text. The count and each
 * record length are range-checked, and an IllegalArgumentException is thrown when one does not fit
 * the data.
 */
package com.tordavan.viewer.common.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class XMPExtractor {

     public String extractXmp(byte[] byteOfPdfFile) throws UnsupportedEncodingException {

        // Two header copies; the one with the higher value decides where the page count is read
        byte[] offset264 = Arrays.copyOfRange(byteOfPdfFile, 264, 272);
        byte[] offset4360 = Arrays.copyOfRange(byteOfPdfFile, 4360, 4368);

        ByteBuffer intBuffer264 = ByteBuffer.wrap(offset264);
        intBuffer264 = intBuffer264.order(ByteOrder.LITTLE_ENDIAN);
        // getInt reads only the first four of the eight copied bytes, in little-endian order.
        int generatation264 = intBuffer264.getInt();

        ByteBuffer intBuffer4360 = ByteBuffer.wrap(offset4360);
        intBuffer4360 = intBuffer4360.order(ByteOrder.LITTLE_ENDIAN);
        int generatation4360 = intBuffer4360.getInt();

        int paged;


        // When the two values are equal, the else branch reads the count at 4376.
        if(generatation264 > generatation4360){
            byte[] offset280 = Arrays.copyOfRange(byteOfPdfFile, 280, 284);
            intBuffer4360 = ByteBuffer.wrap(offset280);
            intBuffer4360 = intBuffer4360.order(ByteOrder.LITTLE_ENDIAN);
            paged = intBuffer4360.getInt();

        }else {
            byte[] offset4376 = Arrays.copyOfRange(byteOfPdfFile, 4376, 4380);
            intBuffer4360 = ByteBuffer.wrap(offset4376);
            intBuffer4360 = intBuffer4360.order(ByteOrder.LITTLE_ENDIAN);
            paged = intBuffer4360.getInt();
        }

        Log.i("TAG", "paged :: " + paged);

        // Keeps paged * 4096 at or below the array length, so filelen can neither pass the end nor
        // overflow; a 20000-byte input allows a count of at most 4.
        if (paged < 0 || paged > byteOfPdfFile.length / 4096) {
            throw new IllegalArgumentException("Page count out of range: " + paged);
        }

        int filelen = paged * 4096;
        Log.i("TAG", "filelen:: " + filelen);

        // len always equals the length of trimmedByteArray, here and after each skip below.
        int len = byteOfPdfFile.length - filelen;
        Log.i("TAG", "len:: " + len);

        byte[] trimmedByteArray = Arrays.copyOfRange(byteOfPdfFile, filelen, filelen + len);

        boolean readDATA = false;
        String xmpText = "";

        // Walk the records after the pages until one holds the xpacket
        while (!readDATA) {
            byte[] offset24 = Arrays.copyOfRange(trimmedByteArray, 24, 28);
            intBuffer4360 = ByteBuffer.wrap(offset24);
            intBuffer4360 = intBuffer4360.order(ByteOrder.LITTLE_ENDIAN);
            int paged24 = intBuffer4360.getInt();

            // The lower bound keeps len32 at 36 or more, so the text range is never inverted; the
            // upper bound keeps len32 inside the array.
            if (paged24 < 4 || paged24 > trimmedByteArray.length - 32) {
                throw new IllegalArgumentException("Record length out of range: " + paged24);
            }

            int len32 = paged24 + 32;
            // Example: a length of 100 decodes bytes 36 up to, but not including, 132 as UTF-8.
            byte[] offset36 = Arrays.copyOfRange(trimmedByteArray, 36, len32);
            xmpText = new String(offset36, "UTF-8");

            if(xmpText.indexOf("<?xpacket begin") == -1){
                // A record spans its length plus 64 bytes, so a length of 100 skips 164 bytes.
                // Each skip is at least 68 bytes, so the data shrinks on every pass until a match
                // is found or a check throws.
                int len64 = paged24 + 64;
                if (len64 > trimmedByteArray.length) {
                    throw new IllegalArgumentException("Record exceeds data: " + paged24);
                }
                // Subtracting the skipped bytes keeps len equal to the new array's length, so the
                // copy ends exactly at the old array's end.
                len = len - len64;
                trimmedByteArray = Arrays.copyOfRange(trimmedByteArray, len64, len64 + len);

            } else {
                xmpText = xmpText.replaceAll("&#xA","\n");
                readDATA = true;
            }

        }
        Log.i("TAG", "no of paged :: " + paged);
        return xmpText;
    }

}
