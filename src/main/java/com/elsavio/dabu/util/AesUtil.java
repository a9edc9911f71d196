/*
 * Decrypts AES-encrypted data with the key from Domains.getAESKey(0) in one of two ways: as a
 * stream that decrypts while the caller reads, or by copying one file into another. Both paths get
 * a new Cipher from createCipher in decrypt mode, so no cipher state is shared between calls.
 */
package com.elsavio.dabu.util;

import android.annotation.SuppressLint;

import com.elsavio.domains.Domains;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    final static String aesKey = Domains.getAESKey(0);

    public static InputStream decryptStream(InputStream inputStream) {
        Cipher cipher = createCipher(aesKey, Cipher.DECRYPT_MODE);
        // No bytes are read here. Decryption happens as the returned stream is read, and closing
        // it also closes inputStream.
        return new CipherInputStream(inputStream, cipher);
    }

    @SuppressLint("GetInstance")
    public static Cipher createCipher(String key, int opmode) {
        // Stays null if any of the caught exceptions occur, so callers get null instead of an
        // exception.
        Cipher cipher = null;
        try {
            // The key bytes come from the platform default charset. AES accepts only 16, 24 or 32
            // key bytes; any other length makes init throw InvalidKeyException.
            SecretKeySpec sKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(opmode, sKeySpec);// 初始化
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    public static void decryptFile(File encrypted, File decrypted) {
        Cipher cipher = createCipher(aesKey, Cipher.DECRYPT_MODE);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(encrypted);
            out = new FileOutputStream(decrypted);
            CipherOutputStream cipherOut = new CipherOutputStream(out, cipher);
            byte[] buffer = new byte[1024];
            int r;
            while ((r = in.read(buffer)) >= 0) {
                cipherOut.write(buffer, 0, r);
            }
            // Closing the cipher stream runs the final decryption step, which writes the last
            // block and strips padding. It also closes out, which the finally block then closes
            // again.
            cipherOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
