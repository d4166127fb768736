/*
 * Provides a device identifier that stays the same across calls and, as long as its stores
 * survive, across launches. getDeviceId looks in an in-memory AtomicReference, then a text file in
 * the app's external documents directory, then two SPUtils keys, writing a found value back to the
 * stores that missed it; only when all are empty does it generate and save a new one. Generation
 * hashes Build fields and a serial or ANDROID_ID with SHA-256 into the two halves of a UUID.
 * Failures are logged and replaced by fallback values rather than thrown.
 */
package com.dradario.network.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.drasano.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UnsignedLongParser;
import unnamed.UnsignedLongRadixParser;

public class DeviceIdUtil {

    /**
     * Process-wide cache; once set, later calls return it without touching any storage.
     */
    public static final AtomicReference<String> cachedDeviceId = new AtomicReference<>();

    /**
     * 获取或创建设备唯一标识符（持久化版）
     */
    public static String getDeviceId(Context context) {
        // 1. 检查内存缓存（最快速）
        String memoryCached = cachedDeviceId.get();
        if (memoryCached != null) {
            return memoryCached;
        }

        // 2. 检查文件存储
        String fileDeviceId = readDeviceIdFile(context);
        // A non-empty file value wins over preferences, and the preferences are not updated from
        // it.
        if (!TextUtils.isEmpty(fileDeviceId)) {
            cachedDeviceId.set(fileDeviceId);
            return fileDeviceId;
        }

        // 3. 检查应用私有存储
        String prefDeviceId = SPUtils.getInstance().getString("device_unique_id");
        if (!TextUtils.isEmpty(prefDeviceId)) {
            cachedDeviceId.set(prefDeviceId);
            // 同步到文件存储
            writeDeviceIdFile(context, prefDeviceId);
            return prefDeviceId;
        }

        // 4. 检查备份存储
        String backupDeviceId = SPUtils.getInstance().getString("device_id_backup");
        if (!TextUtils.isEmpty(backupDeviceId)) {
            cachedDeviceId.set(backupDeviceId);
            // 尝试恢复所有位置
            writeDeviceIdFile(context, backupDeviceId);
            SPUtils.getInstance().put("device_unique_id", backupDeviceId);
            return backupDeviceId;
        }

        // 5. 生成新设备ID（首次运行）
        String newDeviceId = generateDeviceId(context);

        // 6. 在所有存储位置保存
        saveDeviceId(context, newDeviceId);

        cachedDeviceId.set(newDeviceId);
        return newDeviceId;
    }

    /**
     * 生成设备唯一标识符
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String generateDeviceId(Context context) {
        // The same hardware string and serial always hash to the same ID, so a lost store can
        // regenerate the same value while Build fields and ANDROID_ID stay unchanged, apart from
        // buildUuid's random fallback.
        String hardwareInfo = buildHardwareInfo();
        String serialNumber = getSerialNumber(context);
        return buildUuid(hardwareInfo, serialNumber);
    }

    /**
     * 构建硬件信息字符串
     */
    public static String buildHardwareInfo() {
        try {
            StringBuilder hardwareInfo = new StringBuilder();
            // Fields are concatenated without separators after the constant prefix and empty ones
            // are skipped, so any change in these Build values or the ABI list changes the
            // resulting ID.
            hardwareInfo.append("35");
            appendIfNotEmpty(hardwareInfo, Build.BOARD);
            appendIfNotEmpty(hardwareInfo, Build.BRAND);
            appendIfNotEmpty(hardwareInfo, Build.DEVICE);
            appendIfNotEmpty(hardwareInfo, Build.DISPLAY);
            appendIfNotEmpty(hardwareInfo, Build.HOST);
            appendIfNotEmpty(hardwareInfo, Build.ID);
            appendIfNotEmpty(hardwareInfo, Build.MANUFACTURER);
            appendIfNotEmpty(hardwareInfo, Build.MODEL);
            appendIfNotEmpty(hardwareInfo, Build.PRODUCT);
            appendIfNotEmpty(hardwareInfo, Build.TAGS);
            appendIfNotEmpty(hardwareInfo, Build.TYPE);
            appendIfNotEmpty(hardwareInfo, Build.USER);

            // 添加支持的ABI（架构）信息
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            for (String abi : supportedAbis) {
                appendIfNotEmpty(hardwareInfo, abi);
            }

            appendIfNotEmpty(hardwareInfo, "public");

            return hardwareInfo.toString();
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error building hardware info, e= " + e);
            // A fixed fallback means every device reaching this path shares the same hardware
            // string, leaving only the serial to tell them apart.
            return "fallback_hardware_info"; // 回退值
        }
    }

    /**
     * 追加非空字符串
     */
    public static void appendIfNotEmpty(StringBuilder sb, String value) {
        if (!TextUtils.isEmpty(value)) {
            sb.append(value);
        }
    }

    /**
     * 构建UUID
     */
    public static String buildUuid(String hardwareInfo, String serialNumber) {
        try {
            // Hardware info sets the high 64 bits and the serial the low 64; each uses its own
            // salt, so equal inputs still give different halves.
            long mostSigBits = hashToLong(hardwareInfo, 0xABCDEF0123456789L);
            long leastSigBits = hashToLong(serialNumber, 0x987654321FEDCBA0L);

            return new UUID(mostSigBits, leastSigBits).toString();
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error generating UUID, e= " + e);
            return UUID.randomUUID().toString(); // 回退方案
        }
    }

    /**
     * 将字符串哈希为long值
     */
    public static long hashToLong(String input, long salt) {
        if (input == null) {
            input = "";
        }

        try {
            // The salt is appended in decimal by string concatenation, e.g. salt 1 turns "abc"
            // into "abc1"; saltedInput is therefore never empty.
            String saltedInput = input + salt;
            String sha256 = digestHex(saltedInput, "SHA-256");

            // 如果SHA-256失败，回退到String.hashCode()
            if (TextUtils.isEmpty(sha256)) {
                // Because saltedInput is never empty, this path runs only when digestHex fails,
                // e.g. an unavailable algorithm; the String hash fills the high 32 bits and the
                // salt's low 32 bits the low half.
                int fallbackHash = saltedInput.hashCode();
                if (fallbackHash == 0) {
                    fallbackHash = 0xBEEFDEAD; // 保证非零
                }
                return packLongs(fallbackHash, (int) (salt & 0xFFFFFFFFL));
            }

            // 从不同位置提取long值
            long hash1 = parseHexLong(sha256, 0);   // 前16字符
            // Takes the first two 16-digit slices, 64 bits each, of the 64-character digest and
            // XORs them, after replacing a zero slice with a fixed seed.
            long hash2 = parseHexLong(sha256, 16);  // 第16-32字符

            // 确保结果非零
            if (hash1 == 0L) {
                hash1 = 0xABCDEF0123456789L; // 默认种子
            }
            if (hash2 == 0L) {
                hash2 = 0x987654321FEDCBA0L; // 默认种子
            }

            return hash1 ^ hash2;
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error in ensureNonZeroHash, e= " + e);
            // In this catch path the hash is of input alone, not of saltedInput.
            int fallbackHash = input.hashCode();
            if (fallbackHash == 0) {
                fallbackHash = 0xBEEFDEAD; // 保证非零
            }
            return packLongs(fallbackHash, (int) (salt & 0xFFFFFFFFL));
        }
    }

    /**
     * 将两个int打包为一个long
     */
    public static long packLongs(int high, int low) {
        // The mask stops sign extension of low: packLongs(0, -1) gives 0x00000000FFFFFFFF, which
        // would be -1 without it.
        return ((long) high << 32) | ((long) low & 0xFFFFFFFFL);
    }

    /**
     * 从十六进制字符串解析long值
     */
    public static long parseHexLong(String hexString, int startIndex) {
        try {
            // 确保字符串足够长
            if (hexString.length() < startIndex + 16) {
                // 不足16字符，使用已有字符
                String fragment = hexString.substring(Math.min(startIndex, hexString.length()));
                // 用fragment填充到16字符
                while (fragment.length() < 16) {
                    // Short input is doubled until it reaches 16 characters and then cut, so "abc"
                    // becomes "abcabcabcabcabca".
                    fragment += fragment;
                }
                fragment = fragment.substring(0, 16);
                return UnsignedLongParser.parseUnsignedLong(fragment, 16);
            }

            // 获取16字符子串
            String hexSubstring = hexString.substring(startIndex, startIndex + 16);
            // Both branches read exactly 16 hex digits, which can exceed 7fffffffffffffff, a value
            // Long.parseLong would reject, hence the unsigned parser calls.
            return UnsignedLongRadixParser.parseUnsignedLongRadix(hexSubstring, 16);
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error extracting long from hex, e= " + e);
            // Any parse error yields a fixed nonzero constant.
            return 0xABCDEF1234567890L; // 默认值
        }
    }

    /**
     * 字符串摘要
     */
    public static String digestHex(String input, String algorithm) {
        // Empty or null input gives "", which hashToLong treats as a failed digest.
        if (TextUtils.isEmpty(input)) {
            return "";
        }

        try {
            byte[] inputBytes = input.getBytes();
            byte[] hashBytes = MessageDigest.getInstance(algorithm).digest(inputBytes);

            StringBuilder hexString = new StringBuilder();
            for (byte b : hashBytes) {
                // "%02x" writes each byte as two lowercase digits, so SHA-256 gives 64 characters,
                // enough for both 16-digit slices.
                hexString.append(String.format("%02x", b));
            }
            return hexString.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备序列号
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber(Context context) {
        String serialNumber = "unknown_serial";

        try {
            // 对于Android P及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 使用ANDROID_ID作为中间方案
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // From Android P, ANDROID_ID is used; if it is empty the default "unknown_serial"
                // stays.
                if (!TextUtils.isEmpty(androidId)) {
                    serialNumber = androidId;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Build.getSerial throws SecurityException without the phone-state permission,
                // which is caught so "unknown_serial" is returned; this branch returns directly
                // and skips the final empty check.
                return Build.getSerial();
            } else {
                serialNumber = Build.SERIAL;
            }
        } catch (SecurityException e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Missing permission for serial access, e= " + e);
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error getting device serial, e= " + e);
        }

        // Guarantees a non-empty result for the branches that assign serialNumber, such as a null
        // Build.SERIAL.
        return !TextUtils.isEmpty(serialNumber) ? serialNumber : "unknown_serial";
    }

    /**
     * 保存设备ID到多个存储位置
     */
    public static void saveDeviceId(Context context, String deviceId) {
        // 1. 保存到文件存储
        boolean fileSaved = writeDeviceIdFile(context, deviceId);

        // 2. 保存到应用私有存储
        SPUtils.getInstance().put("device_unique_id", deviceId);

        // 3. 文件保存失败时保存到备份存储
        if (!fileSaved) {
            // The file and primary key are always written; the backup key only when the file write
            // failed, which is the case getDeviceId's fourth step relies on.
            SPUtils.getInstance().put("device_id_backup", deviceId);
        }
    }

    /**
     * 从文件读取设备ID
     */
    public static String readDeviceIdFile(Context context) {
        File file = getDeviceIdFile(context);
        // A missing, unreachable or empty file returns null so getDeviceId falls through to
        // preferences.
        if (file == null || !file.exists() || file.length() == 0) {
            return null;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            // Only the first line is read and trimmed; a whitespace-only line comes back as "",
            // which getDeviceId's isEmpty check treats as missing.
            return TextUtils.isEmpty(line) ? null : line.trim();
        } catch (IOException e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error reading device ID file, e= " + e);
            return null;
        }
    }

    /**
     * 写入设备ID到文件
     */
    public static boolean writeDeviceIdFile(Context context, String deviceId) {
        File file = getDeviceIdFile(context);
        if (file == null) {
            return false;
        }

        // 确保目录存在
        File parentDir = file.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            // Failure to create the directory reports false, which sends saveDeviceId to the
            // backup key.
            if (!parentDir.mkdirs()) {
                Logger.logTaggedTrace("DeviceIdUtil", "Failed to create directory: " + parentDir);
                return false;
            }
        }

        // FileWriter without append replaces any earlier content of the file.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(deviceId);
            return true;
        } catch (IOException e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error writing device ID file, e= " + e);
            return false;
        }
    }

    /**
     * 获取设备ID文件存储位置
     */
    public static File getDeviceIdFile(Context context) {
        // Points to device_id.txt in the app-specific external documents directory; an exception
        // from the context gives null, which both readers and writers treat as no file.
        try {
            // 使用应用外部存储的文档目录
            return new File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                    "device_id.txt"
            );
        } catch (Exception e) {
            Logger.logTaggedTrace("DeviceIdUtil", "Error accessing external storage, e= " + e);
            return null;
        }
    }

}
