/*
 * Verifies a purchase signature. It rejects empty inputs, builds an RSA public key from the base64
 * X.509 key, checks the SHA1withRSA signature over the signed data, and returns false on any
 * failure.
 */
package com.tordavan.viewer.finance;

import android.text.TextUtils;
import android.util.Base64;

import com.tordavan.viewer.common.utils.LogUtil;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed with the app's Play licence key.
 */
public class Security {

    public static final String TAG = "Security";

    /**
     * The app's base64 licence key. The app holds none, so every signature is refused.
     */
    public static final String BASE64_PUBLIC_KEY = "";

    public static boolean isValid(String signedData, String signature) {
        // Any empty value ends the check here with false, before any crypto work.
        if (TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            LogUtil.logError(TAG, "Purchase verification failed: missing key or data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(BASE64_PUBLIC_KEY, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() uses the platform's default charset, so the data must be encoded the same
            // way it was when it was signed.
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(TAG, "Signature verification failed.", e);
            return false;
        }
    }
}
