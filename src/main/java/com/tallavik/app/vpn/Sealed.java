/*
 * Stores short strings encrypted on disk, one file per name in the app's files directory, under a
 * 256-bit AES-GCM key held in the Android keystore. write encrypts with an IV the cipher picks,
 * saves IV and ciphertext to a temporary file, and renames it into place. read reverses this and
 * yields null on any failure, and delete removes the file. The public methods are static
 * synchronized, so within one process they hold the class lock and never interleave.
 */
package com.tallavik.app.vpn;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import lombok.SneakyThrows;

import unnamed.ComposedModifierFactory;
import unnamed.FileUtils;
import unnamed.Intrinsics;
import unnamed.TextCharsets;

public final class Sealed {
    private static final String ALIAS = "eagle_shield_profile";

    public static final Sealed INSTANCE = new Sealed();
    public static final int $stable = 0;

    private Sealed() {
    }

    private static File file(Context context, String name) {
        return new File(context.getApplicationContext().getFilesDir(), name + ".sealed");
    }

    private static SecretKey key() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // The keystore needs load(null) before lookups. The key is generated on the first call and
        // found under the alias on later ones, so every sealed file shares one key.
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        instance.load(null);
        Key key = instance.getKey(ALIAS, (char[]) null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is encrypt plus decrypt; GCM, no padding and 256 bits must match the
        // transformation used in read and write.
        instance2.init(new KeyGenParameterSpec.Builder(ALIAS, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build());
        SecretKey generateKey = instance2.generateKey();
        Intrinsics.s(generateKey, "generateKey(...)");
        return generateKey;
    }

    public static synchronized void delete(Context context, String name) {
        Intrinsics.t(context, "context");
        Intrinsics.t(name, "name");
        file(context, name).delete();
    }

    public static synchronized String read(Context context, String name) {
        Intrinsics.t(context, "context");
        Intrinsics.t(name, "name");
        String text = null;
        try {
            // File layout: one byte IV length, the IV, then the ciphertext.
            byte[] sealed = FileUtils.readBytes(file(context, name));
            // Example: a 12-byte IV and 20 bytes of ciphertext with tag make a 33-byte file;
            // decryption starts at offset 13 and covers 20 bytes, with a 128-bit tag.
            int ivLength = sealed[0];
            Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
            instance.init(2, key(), new GCMParameterSpec(128, sealed, 1, ivLength));
            byte[] doFinal = instance.doFinal(sealed, ivLength + 1, (sealed.length - 1) - ivLength);
            Intrinsics.s(doFinal, "doFinal(...)");
            Charset charset = TextCharsets.DEFAULT;
            text = new String(doFinal, charset);
        } catch (Exception e) {
        }
        // Any failure, such as a missing or short file or a failed tag check, leaves text null.
        return text;
    }

    @SneakyThrows
    public static synchronized void write(Context context, String name, String text) {
        Intrinsics.t(context, "context");
        Intrinsics.t(name, "name");
        Intrinsics.t(text, "text");
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is given, so the cipher makes its own, and getIV returns it below for the file
        // header.
        instance.init(1, key());
        Charset charset = TextCharsets.DEFAULT;
        byte[] bytes = text.getBytes(charset);
        Intrinsics.s(bytes, "getBytes(...)");
        byte[] doFinal = instance.doFinal(bytes);
        File file = file(context, name);
        // Written to a temporary file first, then moved over the old one.
        File file2 = new File(file.getPath() + ".tmp");
        FileOutputStream fileOutputStream = new FileOutputStream(file2);
        try {
            // write(int) keeps only the low byte, which read takes back as the IV length.
            fileOutputStream.write(instance.getIV().length);
            fileOutputStream.write(instance.getIV());
            fileOutputStream.write(doFinal);
        } catch (Throwable th) {
            ComposedModifierFactory.closeFinally(fileOutputStream, th);
            throw th;
        }
        fileOutputStream.close();
        // A failed rename throws; @SneakyThrows lets checked exceptions from the key and cipher
        // calls escape undeclared.
        if (!file2.renameTo(file)) {
            throw new IOException("could not save");
        }
    }
}
