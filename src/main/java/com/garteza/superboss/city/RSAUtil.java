/*
 * Static RSA helpers for encrypting and decrypting with either key, SHA256withRSA signing and
 * checking, MD5 and SHA digests, Base64 through Base64Utils, and loading keys from PEM files or
 * app assets. The Context-taking methods publicEncrypt, privateDecrypt, privateVerify and priSign
 * rebuild their key on every call. They build the public key from the string in pubKeyStr and the
 * private key from two asset PEM files. They catch every exception and return an empty string or
 * false instead. Incoming Base64 text gets a space-to-plus replacement before it is decoded.
 */
package com.garteza.superboss.city;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * RSA加密解密算法(非对称加密算法，公钥加的密必须用私钥解，反之)
 */

public final class RSAUtil {

    /** 加密算法RSA */
    public static final String KEY_ALGORITHM = "RSA";
    /** 消息摘要算法sha */
    public static final String KEY_SHA = "SHA";
    /** 消息摘要算法md5 */
    public static final String KEY_MD5 = "MD5";

    /** 签名算法 */
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    /** base64编码标志 */
    private static final int Base_Flags = 0;

    /**
     * RSA私钥签名
     */
    public static String sign(byte[] data, PrivateKey privateKey)
            throws Exception {
        // The signature bytes are returned as Base64 text, which verify and privateVerify accept
        // back.
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(data);
        return encryptBASE64(signature.sign());
    }

    /**
     * RSA公钥验证签名
     *
     * @return boolean 验证成功的返回true
     */
    public static boolean verify(byte[] data, PublicKey publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(data);
        // Spaces are turned back into '+' because '+' in Base64 text often arrives as a space
        // after URL form decoding, so "ab c=" becomes "ab+c=". A null or empty signature skips
        // this and goes straight to decoding.
        if (sign != null && !sign.equals("")) {
            sign = sign.replace(' ', '+');
        }
        return signature.verify(decryptBASE64(sign));
    }

    /**
     * RSA私钥解密
     *
     * @return byte[] 解密数据
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, PrivateKey privateKey) throws Exception {
        // Uses explicit PKCS#1 v1.5 padding, matching encryptByPublicKey, so ciphertext from that
        // method decrypts here.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * RSA公钥解密
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData,
                                            PublicKey publicKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // The cipher is requested by the bare name RSA, so mode and padding are the provider's
        // defaults, not the explicit transformation used by encryptByPublicKey and
        // decryptByPrivateKey.
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(encryptedData);
    }

    /**
     * RSA公钥加密
     *
     * @param data
     *            待加密数据
     * @param publicKey
     *            密钥
     * @return byte[] 加密数据
     */
    public static byte[] encryptByPublicKey(byte[] data, PublicKey publicKey)
            throws Exception {
        // PKCS#1 v1.5 padding limits one call to the key size in bytes minus 11. A 1024-bit key
        // takes at most 128 - 11 = 117 input bytes, and longer data makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * RSA私钥加密
     *
     * @param data
     *            待加密数据
     * @param privateKey
     *            密钥
     * @return byte[] 加密数据
     */
    public static byte[] encryptByPrivateKey(byte[] data, PrivateKey privateKey)
            throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    public static PrivateKey getPrivateKeyFromPem(String pemFileName) throws Exception {
        BufferedReader buffer = new BufferedReader(new FileReader(pemFileName));
        try {
            // The first line is skipped as the header, and lines are gathered until one starts
            // with '-'. Each gathered line gets a '\r' before the joined text is Base64-decoded as
            // a PKCS#8 key. A blank line throws on charAt(0), and a file with no closing '-' line
            // throws once readLine returns null.
            buffer.readLine();
            String line = buffer.readLine();
            String key = "";
            while (line.charAt(0) != '-') {
                key += line + '\r';
                line = buffer.readLine();
            }
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Utils.decode(key));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            return privateKey;
        } finally {
            buffer.close();
        }
    }
    public static PrivateKey getPrivateKeyFromAssetsPem(Context context) throws Exception {
        BufferedReader buffer = new BufferedReader(new InputStreamReader(context.getAssets().open("pkcs8_rsa_private_key_512.pem")));
        try {
            buffer.readLine();
            String line = buffer.readLine();
            String key = "";
            while (line.charAt(0) != '-') {
                key += line + '\r';
                line = buffer.readLine();
            }
            // The Base64 bodies of the two asset files are joined in this order, the 512 file
            // first, and decoded as one PKCS#8 key. Both files must exist, and the order must be
            // kept.
            BufferedReader buffer1 = new BufferedReader(new InputStreamReader(context.getAssets().open("pkcs8_rsa_private_key_1024.pem")));
            try {
                buffer1.readLine();
                String line1 = buffer1.readLine();
                String key1 = "";
                while (line1.charAt(0) != '-') {
                    key1 += line1 + '\r';
                    line1 = buffer1.readLine();
                }
                key+=key1;
            } finally {
                buffer1.close();
            }
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Utils.decode(key));
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
            return privateKey;
        } finally {
            buffer.close();
        }
    }

    public static PublicKey getPublicKeyFromPem(String pemFileName) throws Exception {
        BufferedReader buffer = new BufferedReader(new FileReader(pemFileName));
        try {
            buffer.readLine();
            String line = buffer.readLine();
            String key = "";
            while (line.charAt(0) != '-') {
                key += line + '\r';
                line = buffer.readLine();
            }
            // Parses lines the same way as getPrivateKeyFromPem, but the decoded bytes must be an
            // X.509 SubjectPublicKeyInfo public key.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decode(key));
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            return publicKey;
        } finally {
            buffer.close();
        }
    }
    public static PublicKey getPublicKeyFromAssetsPem(Context context) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        // The key comes from the string in pubKeyStr, not from an asset file.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Utils.decode(pubKeyStr(context)));
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
    }
    /**
     * BASE64解密
     */
    public static byte[] decryptBASE64(String key) throws Exception {
        // Applies the same space-to-plus restoration as verify, and passes null or empty input to
        // Base64Utils.decode unchanged.
        if (key != null && !key.equals("")) {
            key = key.replace(' ', '+');
        }
        return Base64Utils.decode(key);
    }

    /**
     * BASE64编码
     */
    public static String encryptBASE64(byte[] key) throws Exception {
        return Base64Utils.encode(key);
    }

    /**
     * MD5加密
     */
    public static byte[] encryptMD5(byte[] data) throws Exception {
        // MD5 gives a 16-byte digest, and the SHA algorithm name used below selects SHA-1, which
        // gives 20 bytes.
        MessageDigest md5 = MessageDigest.getInstance(KEY_MD5);
        md5.update(data);
        return md5.digest();
    }

    /**
     * SHA加密
     */
    public static byte[] encryptSHA(byte[] data) throws Exception {
        MessageDigest sha = MessageDigest.getInstance(KEY_SHA);
        sha.update(data);
        return sha.digest();
    }

    /**
     * 公钥加密
     */
    public static String publicEncrypt(Context context,String sourceStr) {
        // Any failure, such as a key that cannot be built or input too long for one RSA block, is
        // printed and leaves the result as the empty string. Callers must treat "" as failure.
        String endstr = "";
        try {
            endstr = encryptBASE64(encryptByPublicKey(sourceStr.getBytes("UTF-8"), getPublicKeyFromAssetsPem(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endstr;
    }

    /**
     * 私钥解密
     */
    public static String privateDecrypt(Context context,String sourceStr) {
        String endstr = "";
        try {
            // Reverses publicEncrypt's steps for ciphertext made with the matching public key. It
            // decodes the Base64 with space restoration, decrypts with the asset private key, then
            // reads the bytes as UTF-8.
            endstr = new String(decryptByPrivateKey(decryptBASE64(sourceStr), getPrivateKeyFromAssetsPem(context)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endstr;
    }
    /**
     * 公钥验证签名
     */
    public static boolean privateVerify(Context context,String sourceStr, String signStr) {
        // Despite the name, this checks the signature with the public key. It returns false both
        // for a mismatch and when any exception is thrown.
        boolean endFlag = false;
        try {
            endFlag = verify(sourceStr.getBytes("UTF-8"), getPublicKeyFromAssetsPem(context), signStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endFlag;
    }

    /**
     * 私钥签名
     */
    public static String priSign(Context context,String sourceStr) {
        String endStr = "";
        try {
            // Signs the UTF-8 bytes with the asset private key and returns the empty string on
            // error.
            endStr = sign(sourceStr.getBytes("UTF-8"), getPrivateKeyFromAssetsPem(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return endStr;
    }

    /**
     * 测试
     */
    public static void runTest(Context context) throws Exception {
        // Runs a fixed sample through public-key encryption then private-key decryption, and
        // through signing then checking, printing each result. It then decrypts a fixed Base64
        // ciphertext with the asset private key and logs its length and contents. Exceptions
        // propagate to the caller.
        PublicKey publicKey = getPublicKeyFromAssetsPem(context);
        PrivateKey privateKey = getPrivateKeyFromAssetsPem(context);
        System.out.println("读取的公钥：");
        System.out.println(encryptBASE64(publicKey.getEncoded()));
        byte[] b = encryptByPublicKey("1234abcd1234abcdefght".getBytes("UTF-8"), publicKey);
        System.out.println("公钥加密后：");
        System.out.println(encryptBASE64(b));
        String cc = new String(decryptByPrivateKey(b, privateKey), "UTF-8");
        System.out.println("私钥解密后：");
        System.out.println(cc);
        String cc1 = sign("1234abcd1234abcdefght".getBytes("UTF-8"), privateKey);
        System.out.println("私钥的签名：" + cc1);
        boolean dd = verify("1234abcd1234abcdefght".getBytes("UTF-8"), publicKey, cc1);
        System.out.println("公钥验证签名结果：" + dd);
        String test64="E7DrZ14lCenNUrn1MwJORrbijwRtTEeAcuVLJxIxoIcgdDyFd4tWF99J2aUm6orm+JpBNVdaAg0CC/eSeWf/5P/FNBX2Ybk9htTUSdV0s3ZIpixjYsPjLMt2EHiU1YUl1+8GjIKezK3NKm69MA+YXobnervoJBJMMjkUM4tqKyAlDgFjmPRf6wfoXAZpL3bY5P2soUh0mt2f5PaRXTyKWK0MneARFQp+918r5XKHGGl8Xsv8lpL8QXInvqBvh+KbP48uVTy9i7caGMqiSsPiM+oh+AlxZGu+S3vLzf9sXbuSrG6U37kz4Gt/ENxuZMmUemst/ZtEBYUNon4iZbYAqA==";
        Log.v("qmjlog","test64结果："+Arrays.toString(decryptBASE64(test64)));
        byte[] a= RSAUtil.decryptByPrivateKey(RSAUtil.decryptBASE64(test64), privateKey);
        Log.v("qmjlog","length="+a.length);
        String s = RSAUtil.encryptBASE64(a);
        System.out.println("csharp私钥解密后aaaa：");
        System.out.println(s);
        String cc2 = new String(a, "UTF-8");
        System.out.println("csharp私钥解密后：");
        System.out.println(cc2);

    }
    private static String pubKeyStr(Context context) throws IOException {
        // Base64 body of an X.509 public key, returned without reading any file.
        String pub="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNb2KPm0GhiNZ4NRymmZYJozwoso7MQd3tn+KhmZAUKqCpuSx5eeT58nSQX0Kf8vvJdDcd8+8LiQuerX51aFnhaE5yNChea5gWnxAWPYtBZFAH1Jl6IpUBoq2OO+rz6rgAo0f2NJX379THcqCeiPaO2NLNa8o64gqeP+m3lmkXZQIDAQAB";
        return pub;
    }

}
