/*
 * Reads and writes two media container formats, both marked by a three-byte ASCII prefix: an "XOR"
 * format whose first 128 bytes are XORed with its last 256, and an "AES" format that carries its
 * own AES-CBC key and IV. Encoding enters through xorEncryptFileBytes, which picks an in-memory or
 * cache-file path by size. Decoding enters through decryptFile or decryptStreamBySize, which
 * either buffers the whole input (decryptStreamInMemory) or reads only the prefix and spools the
 * rest to temporary files in the app's external cache directory (decryptStreamByHeader). Input
 * that is too short, has no known prefix or fails to decrypt is mostly handed back unchanged
 * rather than raising an error.
 */
package com.obsarex.jimsdk.utils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.owen.im.internal.cache.file.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XORCipherUtil {
    public static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Expects the whole buffer including the "AES" prefix, as decryptStreamInMemory passes it:
     * bytes 0-2 are the prefix, byte 3 must be 2, bytes 4-35 the key, 36-51 the IV and the rest
     * ciphertext; e.g. a 100-byte input leaves 48 bytes of ciphertext.
     */
    public static byte[] aesDecryptBytes(byte[] data) {
        try {
            // 52 = 4 + 32 + 16, the smallest buffer that can hold the prefix, marker, key and IV.
            if (data.length < 52) return data; // 至少需要 4 字节标识 + 32 字节密钥 + 16 字节 IV

            // 检查第 4 个字节是否为 2
            if (data[3] != 2) return data; // 不是加密文件

            // 提取密钥和 IV
            byte[] keyBytes = ArrayUtils.subArray(data, 4, 4 + 32);
            byte[] ivBytes = ArrayUtils.subArray(data, 4 + 32, 4 + 32 + 16);
            byte[] encryptedData = ArrayUtils.subArray(data, 4 + 32 + 16, data.length);

            // 构建密钥和 IV 对象
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // 解密
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            // Any cipher failure (bad padding, wrong key) returns the input itself, so the caller
            // treats it as plain data.
            return data;
        }
    }

    /**
     * Called after "AES" has already been consumed, so the stream starts at the marker byte and
     * the header is 49 bytes here instead of 52. The whole stream is spooled to a temp file first,
     * then the header is read from that file and a second stream is decrypted lazily through
     * CipherInputStream; null means not AES or a failure, by which point the source stream has
     * been read to its end.
     */
    public static InputStream aesDecryptStream(InputStream contentLengthInputStream, long fileSize) throws IOException {
        try {
            File file = copyStreamToFile(contentLengthInputStream, JIMSdk.getInstance().getConfig().getContext().getExternalCacheDir().getAbsolutePath() + "/temp" + System.currentTimeMillis());
            FileInputStream fileInputStream = new FileInputStream(file);

            byte[] magicBuffer = new byte[1 + 32 + 16]; // 1字节标识 + 32字节密钥 + 16字节IV

            // A single read; fewer than 49 bytes is treated as not encrypted and the temp file is
            // removed.
            int magicLength = fileInputStream.read(magicBuffer);
            fileInputStream.close();

            if (magicLength < magicBuffer.length) {
                FileUtils.delete(file);
                return null;
            }

            // 检查魔数
            if (magicBuffer[0] != 2) {
                FileUtils.delete(file);
                return null;
            }

            // 提取密钥和 IV
            byte[] keyBytes = ArrayUtils.subArray(magicBuffer, 1, 1 + 32);
            byte[] ivBytes = ArrayUtils.subArray(magicBuffer, 1 + 32, 1 + 32 + 16);

            // 构建密钥和 IV 对象
            InputStream rawStream = new FileInputStream(file);
            // The second stream is moved past the header so the cipher sees only ciphertext.
            rawStream.skip(magicBuffer.length); // 跳过头部
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            CipherInputStream cipherInputStream = new CipherInputStream(rawStream, cipher);
            // The returned stream still reads this file, so it cannot be deleted here; removal is
            // left to JVM exit.
            file.deleteOnExit();
            return cipherInputStream;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Swallows close failures and ignores null, so cleanup in finally blocks never replaces the
     * real result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }

    /**
     * 解密文件 - 返回解密后文件的路径
     */
    public static String decryptFile(String sourcePath) throws IOException {
        // Writes the result next to the source as "d_" plus its name (e.g. a.jpg becomes d_a.jpg)
        // and deletes the source on success. A file with no known prefix still yields a d_ copy
        // and loses its source, because the file stream is rewound and returned as is.
        File sourceFile = new File(sourcePath);
        FileInputStream sourceStream = new FileInputStream(sourcePath);

        try {
            // The file length drives the choice between in-memory and temp-file decryption.
            InputStream decryptedStream = decryptStreamBySize(
                    sourceStream,
                    sourceFile.length()
            );

            if (decryptedStream == null) {
                throw new IOException("解密失败，无法创建解密流");
            }

            // 创建解密文件
            File decryptedFile = new File(sourceFile.getParent(), "d_" + sourceFile.getName());
            FileOutputStream fos = new FileOutputStream(decryptedFile);

            byte[] buffer = new byte[8192];

            try {
                while (true) {
                    int bytesRead = decryptedStream.read(buffer);
                    if (bytesRead == -1) break;
                    fos.write(buffer, 0, bytesRead);
                }
            } finally {
                // Closing here flushes the output before its length is checked below.
                closeQuietly(decryptedStream);
                closeQuietly(fos);
            }

            // 验证解密后的文件
            if (!decryptedFile.exists() || decryptedFile.length() == 0) {
                // An empty output counts as failure and the source is kept; this exception is
                // rewrapped by the catch below.
                throw new IOException("解密后的文件无效");
            }

            // 删除原文件
            if (sourceFile.exists()) {
                sourceFile.delete();
            }

            return decryptedFile.getPath();

        } catch (Exception e) {
            // Every failure, including the IOExceptions thrown above, gets a single message prefix
            // for callers.
            throw new IOException("解密文件失败: " + e.getMessage(), e);
        } finally {
            closeQuietly(sourceStream);
        }
    }

    // ========== 智能解密流程 ==========
    public static InputStream decryptStreamBySize(InputStream inputStream,long fileSize) throws IOException {
        // The in-memory path holds the input array and its decrypted copy together, hence twice
        // the file size; e.g. with a pool limit of 20,000,000, a 12,000,000-byte file (24,000,000)
        // goes by header and an 8,000,000-byte file by memory.
        long threshold = Glide.get(Utils.getApp()).getBitmapPool().getMaxSize();
        if (fileSize * 2 > threshold) {
            return decryptStreamByHeader(inputStream, fileSize);
        } else {
            return decryptStreamInMemory(inputStream);
        }
    }

    // ========== 基于文件头的解密策略 ==========

    public static InputStream decryptStreamByHeader(InputStream inputStream, long sourceFileSize) throws IOException {
        // 使用 PushbackInputStream 只缓存头部
        PushbackInputStream pushbackStream = null;
        // Reads only the three-byte prefix and hands the rest to the AES or XOR streaming decoder,
        // which get the stream already past the prefix. Glide's ContentLengthInputStream is
        // wrapped so the prefix can be pushed back; a FileInputStream is rewound by channel
        // position instead.
        byte[] magicBytes = null;

        try {
            if(inputStream instanceof ContentLengthInputStream){
                // 创建足够大的 PushbackInputStream，但只缓存需要的部分
                int bufferSize = Math.min((int) sourceFileSize, 1024 * 1024); // 限制缓存大小
                pushbackStream = new PushbackInputStream(inputStream, bufferSize);
                // 读取头部魔数（最多读取3字节）
                magicBytes = readPushbackHeader(pushbackStream);
            }else{
                // 如果不是 ContentLengthInputStream，直接读取头部
                magicBytes = readStreamHeader(inputStream);
                // Null tells the branches below to use inputStream and not to unread anything.
                pushbackStream = null; // 标记不需要还原
            }
            if (magicBytes == null || magicBytes.length < 3) {
                return pushbackStream != null ? pushbackStream : inputStream;
            }

            // The prefix bytes are compared as text against "AES" and "XOR".
            String magicKey = ConvertUtils.bytes2String(magicBytes);

            // 根据魔数选择解密方式
            if ("AES".equals(magicKey)) {
                InputStream aesStream = aesDecryptStream(pushbackStream != null ? pushbackStream : inputStream, sourceFileSize);
                if (aesStream == null) {
                    if (pushbackStream != null) {
                        // Puts the prefix back so the caller sees the data from its first byte;
                        // only a pushback stream allows this.
                        pushbackStream.unread(magicBytes, 0, magicBytes.length);
                        return pushbackStream;
                    }
                    return inputStream;
                }
                return aesStream;
            } else if ("XOR".equals(magicKey)) {
                InputStream xorStream = xorDecryptStream(pushbackStream != null ? pushbackStream : inputStream, sourceFileSize);
                if (xorStream == null) {
                    if (pushbackStream != null) {
                        pushbackStream.unread(magicBytes, 0, magicBytes.length);
                        return pushbackStream;
                    }
                    return inputStream;
                }
                return xorStream;
            } else {
                // Other streams that are not pushback streams are returned positioned after the
                // three bytes.
                if (inputStream instanceof FileInputStream) {
                    // 文件流：重置到开头
                    ((FileInputStream) inputStream).getChannel().position(0);
                } else if (pushbackStream != null) {
                    // 网络流：将读取的字节放回
                    pushbackStream.unread(magicBytes, 0, magicBytes.length);
                }
                return pushbackStream != null ? pushbackStream : inputStream;
            }

        } catch (Exception e) {
            // 如果出错，尝试恢复并返回原流
            if (pushbackStream != null && magicBytes != null && magicBytes.length > 0) {
                try {
                    pushbackStream.unread(magicBytes, 0, magicBytes.length);
                    return pushbackStream;
                } catch (IOException ioe) {
                    return inputStream;
                }
            }
            return inputStream;
        }
    }

    /**
     * Buffers the whole stream and decides by prefix. AES gets the whole array, prefix included,
     * because aesDecryptBytes looks for its marker at index 3; XOR has the prefix stripped first.
     * An empty decode result falls back to the original bytes.
     */
    public static InputStream decryptStreamInMemory(InputStream inputStream) throws IOException {
        // 在内存中处理小文件
        byte[] data = ConvertUtils.inputStream2Bytes(inputStream);
        if (data == null || data.length == 0) {
            return ConvertUtils.bytes2InputStream(new byte[0]);
        }
        if (data.length < 3) {
            return ConvertUtils.bytes2InputStream(data);
        }
        byte[] magicBytes = ArrayUtils.subArray(data, 0, 3);
        String magicKey = ConvertUtils.bytes2String(magicBytes);

        if ("AES".equals(magicKey)) {
            byte[] decrypted = aesDecryptBytes(data);
            return (decrypted != null && decrypted.length > 0)
                    ? ConvertUtils.bytes2InputStream(decrypted)
                    : ConvertUtils.bytes2InputStream(data);
        } else if ("XOR".equals(magicKey)) {
            // Drops the three prefix bytes so xorDecryptBytes finds the masked head at offset 0.
            byte[] contentBytes = ArrayUtils.subArray(data, ConvertUtils.string2Bytes("XOR").length, data.length);
            byte[] decrypted = xorDecryptBytes(contentBytes);
            return (decrypted != null && decrypted.length > 0)
                    ? ConvertUtils.bytes2InputStream(decrypted)
                    : ConvertUtils.bytes2InputStream(data);
        }
        return ConvertUtils.bytes2InputStream(data);
    }

    /**
     * XOR加密 - 统一接口（自动选择策略）
     */
    public static byte[] xorEncryptFileBytes(File file) throws IOException {
        // Above 10,485,760 bytes the encoding goes through a temp file; both paths still return
        // the whole result as one array.
        if (file.length() > 10 * 1024 * 1024) { // 10MB以上
            return xorEncryptFileViaCache(file);
        }
        return xorEncryptFileInMemory(file);
    }

    /**
     * XOR加密 - 流式写出
     * 文件结构: [XOR标识(3B)][头部128B加密] + [中间部分明文] + [尾部256B明文]
     */
    public static void xorEncryptToStream(File file,FileOutputStream outputStream) throws IOException {
        // For a 1000-byte file the output is 1003 bytes: 3 prefix, 128 masked head, 616 middle
        // (original bytes 128-743) and 256 tail (744-999). Files under 384 bytes are copied
        // unchanged with no prefix, so decoders treat them as plain.
        try {
            long fileLength = file.length();
            // Starts as head plus tail so the first subtraction yields the middle length;
            // afterwards it is the count of bytes just read.
            long step = 128 + 256;
            if (fileLength < 128 + 256) {
                // 文件过小，原样写出
                try (FileInputStream stream = new FileInputStream(file)) {
                    byte[] buffer=new byte[8192];
                    while (true) {
                        int n = stream.read(buffer);
                        if (n==-1){
                            break;
                        }else{
                            outputStream.write(buffer,0,n);
                        }
                    }
                }
                return;
            }
            // 1. 读取头部（最多128字节）
            byte[] headPart = readFileHead(file);

            // 2. 读取尾部（最多256字节）
            byte[] tailPart = readFileTail(file);

            // 3. 用尾部对头部做异或
            byte[] xorPart = xorBytes(headPart, tailPart);

            // 4. 写入XOR标识
            byte[] xorIdentifierBytes = ConvertUtils.string2Bytes("XOR");
            outputStream.write(xorIdentifierBytes);

            // 5. 写入加密后的头部
            outputStream.write(xorPart);

            // 6. 写入中间部分（明文，不加密）
            try (FileInputStream stream = new FileInputStream(file)) {
                // The head was already written in masked form.
                stream.skip(128);
                byte[] buffer=new byte[8192];
                long remainingLength = file.length();
                while (true) {
                    // 首轮扣除头部与尾部长度，之后扣除上次读取的字节数
                    remainingLength -= step;

                    if (remainingLength<=0){
                        break;
                    }
                    // Capping the read at what remains stops exactly where the tail begins; e.g.
                    // for 9000 bytes: 8616 left, read 8192, then 424 left, read 424, then 0 and
                    // stop.
                    int n = stream.read(buffer,0, (int) Math.min(8192,remainingLength));
                    if (n==-1){
                        break;
                    }else{
                        outputStream.write(buffer,0,n);
                    }
                    step = n;
                }
            }

            // 7. 写入原尾部
            outputStream.write(tailPart);
        }catch (Exception e){
            throw new IOException("XOR流式加密失败", e);
        }
    }

    /**
     * The encoding goes to a temp file in the external cache directory, named by current millis,
     * "encrypted." and the source extension; it is read back into memory and then deleted.
     */
    public static byte[] xorEncryptFileViaCache(File file) throws IOException {
        // 创建临时文件
        String outputPath = JIMSdk.getInstance().getConfig().getContext().getExternalCacheDir().getAbsolutePath();
        String extension = FileUtil.getExtension(file.getName());
        if(TextUtils.isEmpty(extension))extension = "tmp";
        File tempFile = new File(outputPath+"/"+System.currentTimeMillis()+"encrypted."+extension);
        try(FileOutputStream outputStream = new FileOutputStream(tempFile)){
            xorEncryptToStream(file,outputStream);
        }
        FileInputStream fileInputStream = new FileInputStream(tempFile);
        byte[] bytes = ConvertUtils.inputStream2Bytes(fileInputStream);
        tempFile.delete();
        return bytes;
    }

    /**
     * 读取文件头部128字节（不足则读取全部）
     */
    public static byte[] readFileHead(File file) throws IOException {
        // Uses one read; a shorter file gives a trimmed copy, and an empty file makes read return
        // -1 so Arrays.copyOf throws NegativeArraySizeException.
        FileInputStream fis = new FileInputStream(file);
        byte[] buffer = new byte[128];
        int bytesRead = fis.read(buffer);
        fis.close();

        if (bytesRead < 128) {
            return Arrays.copyOf(buffer, bytesRead);
        }
        return buffer;
    }

    /**
     * 读取流头部用于检测
     */
    public static byte[] readStreamHeader(InputStream inputStream) throws IOException {
        // On an empty stream read returns -1 and Arrays.copyOf throws NegativeArraySizeException;
        // decryptStreamByHeader catches it and returns the stream.
        byte[] buffer = new byte[3];
        int bytesRead = inputStream.read(buffer);
        if (bytesRead < 3) {
            return Arrays.copyOf(buffer, bytesRead);
        }
        return buffer;
    }

    /**
     * 读取 PushbackInputStream 头部
     */
    public static byte[] readPushbackHeader(PushbackInputStream pushbackStream) throws IOException {
        // The bytes read here are the ones decryptStreamByHeader later unreads.
        byte[] buffer = new byte[3];
        int bytesRead = pushbackStream.read(buffer);
        if (bytesRead < 3) {
            return Arrays.copyOf(buffer, bytesRead);
        }
        return buffer;
    }

    /**
     * 读取文件的两部分（用于解密）
     */
    public static Pair<byte[], byte[]> readXorParts(File file) throws IOException {
        // First is the head and second the tail; xorDecryptFileParts relies on this order.
        byte[] head = readFileHead(file);
        byte[] tail = readFileTail(file);
        return new Pair<>(head, tail);
    }

    /**
     * 读取文件尾部最多256字节
     */
    public static byte[] readFileTail(File file) throws IOException {
        long fileSize = file.length();

        // Under 256 bytes the whole file is the tail; otherwise the last 256 are read, e.g.
        // offsets 744-999 of a 1000-byte file.
        if (fileSize < 256) {
            // 文件太小，读取整个文件
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[(int) fileSize];
            fis.read(buffer);
            fis.close();
            return buffer;
        } else {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            // 定位到倒数256字节处
            long position = Math.max(0, fileSize - 256);
            raf.seek(position);

            byte[] tailBuffer = new byte[256];
            int bytesRead = raf.read(tailBuffer);

            // 如果文件末尾不足256字节，只返回实际读取的部分
            if (bytesRead < 256) {
                // 此时返回的是实际读取的尾部
                return Arrays.copyOf(tailBuffer, bytesRead);
            }
            return tailBuffer;
        }
    }

    /**
     * XOR解密 - 内存方式
     */
    public static byte[] xorDecryptBytes(byte[] data) {
        // Data is the payload after the prefix: masked head, middle, clear tail. XORing the head
        // with the same tail restores it, since (h^t)^t = h, so the result has the payload's
        // length, e.g. 1000 bytes from a 1003-byte file.
        byte[] headPart = ArrayUtils.subArray(data, 0, 128);
        // The last 256 bytes are the unmasked tail the encoder wrote.
        byte[] tailPart =  ArrayUtils.subArray(data, data.length-256, data.length);
        byte [] xorPart = xorBytes(headPart, tailPart);
        // 组合最终结果：解密后的头部 + 其余数据
        return ArrayUtils.add(ArrayUtils.subArray(data, 128, data.length), 0, xorPart);
    }

    /**
     * XOR解密文件部分
     */
    public static byte[] xorDecryptFileParts(File file) throws IOException {
        // The file here holds the payload after the prefix, so the result is the restored 128-byte
        // head.
        Pair<byte[], byte[]> parts = readXorParts(file);
        byte[] headPartxorPart = xorBytes(parts.first, parts.second);
        return headPartxorPart;
    }

    /**
     * Expects the stream already past "XOR". It spools the stream to a temp file, writes the
     * restored head plus everything from offset 128 into a second file whose path adds "temp",
     * opens that file for reading and deletes both.
     */
    public static InputStream xorDecryptStream(InputStream inputStream,long fileSize) throws IOException {
        String outputPath = JIMSdk.getInstance().getConfig().getContext().getExternalCacheDir().getAbsolutePath()+"/temp"+System.currentTimeMillis();
        File file = copyStreamToFile(inputStream, outputPath);
        byte[] headPartxorPart = xorDecryptFileParts(file);

        File f = new File(outputPath+"temp");
        RandomAccessFile randomAccessFile = new RandomAccessFile(f,"rw");
        randomAccessFile.write(headPartxorPart);
        RandomAccessFile accessFile = new RandomAccessFile(file,"r");
        // Skips the masked head; the bytes after it are already in their original form.
        accessFile.seek(128);

        byte[] buffer = new byte[8192];
        while (true) {
            int len = accessFile.read(buffer);
            if (len==-1){
                break;
            }
            randomAccessFile.write(buffer,0, len);
        }
        // The stream is opened before deletion; on Android's Linux filesystem an open descriptor
        // keeps reading an unlinked file's data.
        FileInputStream fileInputStream = new FileInputStream(f);
        accessFile.close();
        randomAccessFile.close();
        FileUtils.delete(file);
        FileUtils.delete(f);

        return fileInputStream;
    }

    /**
     * The key repeats cyclically, so with a 128-byte head and a 256-byte tail only the first 128
     * tail bytes are used. Applying it twice with the same key returns the input, so it both
     * encodes and decodes. A null or empty argument returns sourceBytes itself.
     */
    public static byte[] xorBytes(byte[] sourceBytes, byte[] targetBytes) {
        if (sourceBytes == null || sourceBytes.length == 0 || targetBytes == null || targetBytes.length == 0) {
            return sourceBytes;
        }

        byte[] keyBytes = targetBytes;

        byte[] encryptedData = new byte[sourceBytes.length];
        for (int i = 0; i < sourceBytes.length; i++) {
            // 使用密钥循环加密
            int keyIndex = i % keyBytes.length;
            encryptedData[i] = (byte) (sourceBytes[i] ^ keyBytes[keyIndex]);
        }
        return encryptedData;
    }

    /**
     * Builds the same layout as xorEncryptToStream, entirely in memory; under 384 bytes the file
     * comes back unchanged with no prefix.
     */
    public static byte[] xorEncryptFileInMemory(File file) throws IOException {
        try {
            FileInputStream stream = new FileInputStream(file);
            byte[] fileData = ConvertUtils.inputStream2Bytes(stream);
            if (fileData.length < 128 + 256) {
                return fileData;  // 直接返回原文件
            }

            byte[] headBytes = new byte[128];
            System.arraycopy(fileData, 0, headBytes, 0, 128);

            byte[] tailBytes = new byte[256];
            System.arraycopy(fileData, fileData.length - 256, tailBytes, 0, 256);

            byte[] xorHead = xorBytes(headBytes, tailBytes);

            byte[] xorIdBytes = ConvertUtils.string2Bytes("XOR");
            // Simplifies to prefix plus original length, e.g. 1000 bytes gives 1003.
            byte[] result = new byte[xorIdBytes.length + 128 + (fileData.length-128-256) + 256];

            int offset = 0;
            System.arraycopy(xorIdBytes, 0, result, offset, xorIdBytes.length);
            offset += xorIdBytes.length;

            System.arraycopy(xorHead, 0, result, offset, 128);
            offset += 128;

            int middleLength = fileData.length - 128 - 256;
            // A file of exactly 384 bytes has no middle; the output is the prefix, the masked head
            // and the tail.
            if (middleLength > 0) {
                System.arraycopy(fileData, 128, result, offset, middleLength);
                offset += middleLength;
            }

            System.arraycopy(tailBytes, 0, result, offset, 256);

            return result;
        }catch (Exception e){
            throw new IOException("XOR加密失败", e);
        }
    }

    /**
     * Copies until end of stream with a 1 KB buffer and overwrites any file at the path; it closes
     * the output but leaves the input open for the caller.
     */
    @NonNull
    public static File copyStreamToFile(InputStream inputStream, String outputPath) throws IOException {
        File f = new File(outputPath);
        FileOutputStream fileOutputStream = new FileOutputStream(f);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, len);
        }
        fileOutputStream.close();
        return f;
    }
}
