/*
 * Builds a MediaCodec encryption pattern from the counts of encrypted and skipped blocks, in that
 * order.
 */
package unnamed;

import android.media.MediaCodec;

public abstract class CryptoPatternFactory {
    public static MediaCodec.CryptoInfo.Pattern newPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }
}
