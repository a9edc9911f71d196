/*
 * Encrypts and decrypts with DES, turning a text key into an 8-byte key and working on byte arrays
 * or hex strings. The constructor builds one encrypt Cipher and one decrypt Cipher from the same
 * key and keeps them for the object's life; the no-argument form uses dbKey. Strings go through
 * encrypt(text) then toHex, and back through fromHex then decrypt then new String. Both directions
 * use the platform default charset.
 */
package com.elsavio.dabu.util;

import com.elsavio.domains.Domains;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;
    private static String dbKey = Domains.getDbAESKey(0);

    /**
     * @param key 加密密钥，只使用前8个字节，不足部分补0
     */
    public DesCrypto(String key) throws Exception {
        byte[] bytekey = key.getBytes();
        // 生成密钥
        Key deskey = makeKey(bytekey);
        // 加密Cipher对象
        encryptCipher = Cipher.getInstance("DES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, deskey);
        // 解密Cipher对象
        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, deskey);
    }

    public DesCrypto() throws Exception {
        this(dbKey);
    }

    public byte[] encrypt(byte[] plaintext) throws Exception {
        // doFinal completes each call on its own, so the same Cipher can be reused for the next
        // message.
        return encryptCipher.doFinal(plaintext);
    }

    /**
     * 对字符串加密,返回16进制的字符串形式
     *
     * @param plaintext 待加密的字符串
     * @return 加密后的字符串，采用16进制表示
     */
    public String encrypt(String plaintext) throws Exception {
        if (plaintext == null) {
            return null;
        }
        return toHex(encrypt(plaintext.getBytes()));
    }

    public byte[] decrypt(byte[] ciphertext) throws Exception {
        return decryptCipher.doFinal(ciphertext);
    }

    /**
     * 对16进制的字符串解密
     *
     * @param ciphertext 加密后采用16进制表示的字符串
     * @return 解密后的原字符串
     */
    public String decrypt(String ciphertext) throws Exception {
        if (ciphertext == null) {
            return null;
        }
        return new String(decrypt(fromHex(ciphertext)));
    }

    // 从原始密钥数据创建SecretKeySpec对象
    private Key makeKey(byte[] deskey) throws Exception {
        // For example "abc" gives 61 62 63 followed by five zero bytes.
        byte[] desKey = new byte[8];         //必须8位
        for (int i = 0; i < deskey.length && i < desKey.length; i++) {
            desKey[i] = deskey[i];
        }
        return new SecretKeySpec(desKey, "DES");
    }

    public static byte[] fromHex(String hex) throws Exception {
        // hex是16进制表示的字符串
        byte[] in = hex.getBytes();
        // in.length必须为2的倍数
        int len = in.length / 2;
        byte[] out = new byte[len];
        // Each pair of characters becomes one byte: "0aff" gives {10, -1}, because parseInt yields
        // 255 and the cast wraps it. An odd length makes the last new String(in, i, 2) run past
        // the end and throw.
        for (int i = 0; i < in.length; i = i + 2) {
            String tmp = new String(in, i, 2);
            out[i / 2] = (byte) Integer.parseInt(tmp, 16);
        }
        return out;
    }

    public static String toHex(byte[] bytes) throws Exception {
        // bytes代表字节数组
        int len = bytes.length;
        // 一个字节用两个16进制的字符表示
        StringBuffer sb = new StringBuffer(len * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 maps a negative byte into 0–255, so -1 becomes 255 and prints as "ff".
            // The padding below makes 10 print as "0a", so every byte takes exactly two
            // characters.
            int tmp = bytes[i];
            // 该字节正数的值
            while (tmp < 0) {
                // 将负数转为正数
                tmp += 256;
            }
            // 该字节是否需要2位表示
            if (tmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(tmp, 16));
        }
        return sb.toString();
    }

}
