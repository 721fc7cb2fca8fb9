/*
 * Decrypts server payloads for this source. Base64 ciphertext is RSA-decrypted block by block with
 * an embedded public key, and the result goes with the key bytes through stringFog.decrypt to give
 * text.
 */
package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanTool {

    private static final StringFogImpl stringFog = new StringFogImpl();

    /**
     * 接口数据的 RSA 公钥（X.509，Base64）：服务端用私钥分段加密，这里分段解密
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCUaLBzyBaRzmTHQ8sRDm2wrAiFMOd3zTOXmsGDxOdn/IWzdcNOiOH5PGri9HuFInb7uMn0s1IJPjJBn4UCbPY669ARv8lGzriWtD4A+qO9yeW5g5ZGToMZ4nAd27HTfopJ+kZ/CEe1NqytN0k8M0xrvdm/cnujosNK1iL+cgXKcwIDAQAB";

    static {
        // stringFog 已在声明处创建
    }

    @VMP_Protected
    private static byte[] base64Decode(String base64Text) {
        return Base64.decode(base64Text, Base64.DEFAULT);
    }

    @VMP_Protected
    public static String decryptLongRSA(String cipherText) {
        // 分段 RSA 解密后，再用公钥字节做 StringFog 异或还原出文本
        try {
            byte[] keyBytes = base64Decode(PUBLIC_KEY);
            // keyBytes is kept because the final step takes it as well as the RSA key.
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            byte[] data = base64Decode(cipherText);
            // block is the modulus length in bytes, rounded down. With block 128, a 300-byte input
            // is passed to doFinal as slices of 128, 128 and 44 bytes, and each doFinal resets the
            // cipher for the next slice.
            int block = publicKey.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return stringFog.decrypt(out.toByteArray(), keyBytes);
        } catch (Exception e) {
            // Every failure, including bad Base64 and a block that fails to decrypt, becomes an
            // IllegalArgumentException that keeps its cause. The callers catch it as Exception.
            throw new IllegalArgumentException("无法解密的数据", e);
        }
    }

}
