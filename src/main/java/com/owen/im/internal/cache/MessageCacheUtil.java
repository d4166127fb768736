package com.owen.im.internal.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.owen.im.internal.cache.storage.StorageType;
import com.owen.im.internal.cache.storage.StorageUtil;
import com.owen.im.internal.connect.IMCore;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.logger.SDKLogger;

import java.io.File;
import java.util.ArrayList;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps copies of sent and received media files per conversation:
 * &lt;storage type path&gt;/&lt;targetId&gt;/&lt;send|receive&gt;/&lt;cache name&gt;. A cache name is the
 * client message id, "_", then the file's own name.
 */
public class MessageCacheUtil {
    private static final String SEPARATOR = "_";

    public static String getFileFolder(String targetId, StorageType storageType, MessageCacheType cacheType) {
        String folder = StorageUtil.getTypePath(storageType) + targetId + File.separator + cacheType.getFolder() + File.separator;
        new File(folder).mkdirs();
        return folder;
    }

    public static String buildCacheFileName(String clientSeq, String fileName) {
        return clientSeq + SEPARATOR + fileName;
    }

    /**
     * The file's own name, without the client id prefix a cache name carries.
     */
    public static String toNoCacheName(String name) {
        if (TextUtils.isEmpty(name)) return name;
        int i = name.indexOf(SEPARATOR);
        return i > 0 && i < name.length() - 1 ? name.substring(i + 1) : name;
    }

    /**
     * The name a cached file is shown under (its own name, without the client id prefix).
     */
    public static String getDisplayName(String name) {
        return toNoCacheName(name);
    }

    /**
     * The files received in a chat and kept in its file cache.
     */
    public static ArrayList<FileEntity> getReceivedFiles(String targetId) {
        ArrayList<FileEntity> list = new ArrayList<>();
        File[] files = new File(getFileFolder(targetId, StorageType.TYPE_FILE, MessageCacheType.TYPE_RECEIVE)).listFiles();
        if (files == null) return list;
        for (File file : files) {
            if (!file.isFile()) continue;
            String name = file.getName();
            int i = name.indexOf(SEPARATOR);
            list.add(new FileEntity(name, file.getAbsolutePath(), file.length(), i > 0 ? name.substring(0, i) : ""));
        }
        return list;
    }

    /**
     * Whether the cached file exists, and its path.
     */
    public static Pair<Boolean, String> getCachePath(String targetId, String fileName, String format, StorageType storageType, MessageCacheType cacheType) {
        String name = TextUtils.isEmpty(format) || fileName.endsWith("." + format) ? fileName : fileName + "." + format;
        String path = getFileFolder(targetId, storageType, cacheType) + name;
        return new Pair<>(new File(path).exists(), path);
    }

    public static void cacheImage(String targetId, String uid, MsgBean msgBean, IMCore core) {
        cache(targetId, msgBean, StorageType.TYPE_IMAGE);
    }

    public static void cacheVideo(String targetId, String uid, MsgBean msgBean, IMCore core) {
        cache(targetId, msgBean, StorageType.TYPE_VIDEO);
    }

    public static void cacheFile(String targetId, String uid, MsgBean msgBean, IMCore core) {
        cache(targetId, msgBean, StorageType.TYPE_FILE);
    }

    public static void cacheAudio(String targetId, String uid, MsgBean msgBean, IMCore core) {
        cache(targetId, msgBean, StorageType.TYPE_VOICE);
    }

    /**
     * Copies the message's local file into the send cache and points the message at the copy.
     */
    private static void cache(String targetId, MsgBean msgBean, StorageType storageType) {
        String local = msgBean.getLocalFilePath();
        if (TextUtils.isEmpty(local) || !new File(local).exists()) return;
        String target = getFileFolder(targetId, storageType, MessageCacheType.TYPE_SEND)
                + buildCacheFileName(msgBean.getClientSeq(), new File(local).getName());
        if (copy(local, target)) {
            msgBean.setLocalFilePath(target);
        }
    }

    /**
     * After a message changed (withdrawn or deleted both ways), its cached files are dropped.
     */
    public static void updateMessageCache(String targetId, MsgBean msgBean, IMCore core) {
        removeMessage(targetId, msgBean, core);
    }

    public static void removeMessage(String targetId, MsgBean msgBean, IMCore core) {
        if (msgBean == null || TextUtils.isEmpty(msgBean.getLocalFilePath())) return;
        File file = new File(msgBean.getLocalFilePath());
        if (file.getName().startsWith(msgBean.getClientSeq() + SEPARATOR)) {
            file.delete();
        }
    }

    public static void clearCache(String targetId) {
        clear(targetId);
    }

    /**
     * Drops every cached file of the conversation.
     */
    public static void clear(String targetId) {
        for (StorageType type : new StorageType[]{StorageType.TYPE_IMAGE, StorageType.TYPE_VIDEO, StorageType.TYPE_FILE, StorageType.TYPE_VOICE}) {
            deleteDir(new File(StorageUtil.getTypePath(type) + targetId));
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) deleteDir(f);
        }
        dir.delete();
    }

    private static boolean copy(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return true;
        } catch (Exception e) {
            SDKLogger.e("cache file error, e= " + e);
            return false;
        }
    }
}
